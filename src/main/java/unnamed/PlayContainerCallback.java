/*
 * Function1 bound to a PlayContainer that casts its single argument to the type the chosen handler
 * needs. Kind 0 passes a Context to DetailScreensKt.createPlayerView. Kinds 1 and 2 pass a String
 * to onSourceSelected and onUrlSelected, and kind 3 passes an Integer to onIndexSelected. Kind 4
 * passes a String to onTrackSelected, and any other kind passes a Subtitle to onSubtitleSelected.
 */
package unnamed;

import android.content.Context;

import com.github.tvbox.osc.bean.Subtitle;
import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.player.PlayContainer;

import kotlin.jvm.functions.Function1;

public final class PlayContainerCallback
implements Function1 {
    public final int kind;
    public final PlayContainer container;

    /**
     * The argument must match the kind's cast, or invoke throws ClassCastException.
     */
    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            default: {
                return PlayContainer.onSubtitleSelected(this.container, (Subtitle)argument);
            }
            case 0: {
                return DetailScreensKt.createPlayerView(this.container, (Context)argument);
            }
            case 1: {
                return PlayContainer.onSourceSelected(this.container, (String)argument);
            }
            case 2: {
                return PlayContainer.onUrlSelected(this.container, (String)argument);
            }
            case 3: {
                return PlayContainer.onIndexSelected(this.container, (Integer)argument);
            }
            // Kind 4 falls out of the switch to onTrackSelected below.
            case 4: 
        }
        return PlayContainer.onTrackSelected(this.container, (String)argument);
    }

    public PlayContainerCallback(PlayContainer playContainer, int kind) {
        this.kind = kind;
        this.container = playContainer;
    }
}
