/*
 * A Function0 that returns the stored transition's current segment, not its state, each time it is
 * called.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionStateSupplier implements Function0 {
    public final Transition transition;

    public TransitionStateSupplier(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
