/*
 * Function0 bound to a PlayContainer that calls one no-argument static PlayContainer handler
 * chosen by kind: 0 onBackPressed, 1 onRetry, 2 onNext, 3 onPrevious, and any other kind
 * onToggleControls.
 */
package unnamed;

import com.github.tvbox.osc.ui.player.PlayContainer;

import kotlin.jvm.functions.Function0;

public final class PlayContainerAccessor
implements Function0 {
    public final int kind;
    public final PlayContainer container;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return PlayContainer.onToggleControls(this.container);
            }
            case 0: {
                return PlayContainer.onBackPressed(this.container);
            }
            case 1: {
                return PlayContainer.onRetry(this.container);
            }
            case 2: {
                return PlayContainer.onNext(this.container);
            }
            // Kind 3 falls out of the switch to onPrevious below.
            case 3: 
        }
        return PlayContainer.onPrevious(this.container);
    }

    public PlayContainerAccessor(PlayContainer playContainer, int kind) {
        this.kind = kind;
        this.container = playContainer;
    }
}
