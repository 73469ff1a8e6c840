/*
 * Defers one of three MpvConfigPageKt actions over the same four MutableState holders. invoke
 * calls the primary action for variant 0, the secondary for 1, and the tertiary for any other
 * code, passing the states in constructor order. The holders themselves are passed, not snapshot
 * values, so the action sees their current contents when it runs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.MpvConfigPageKt;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the MPV config page callbacks over four shared states; {@link #variant} picks which one.
 */
public final class MpvConfigStateAction implements Function0 {
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final int variant;

    public MpvConfigStateAction(MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // All three targets take the states in order first, second, third, fourth, so
                // swapping constructor arguments swaps their meaning for every variant.
                return MpvConfigPageKt.primaryStateAction(this.firstState, this.secondState, this.thirdState, this.fourthState);
            case 1:
                return MpvConfigPageKt.secondaryStateAction(this.firstState, this.secondState, this.thirdState, this.fourthState);
            default:
                return MpvConfigPageKt.tertiaryStateAction(this.firstState, this.secondState, this.thirdState, this.fourthState);
        }
    }
}
