/*
 * Supplier that returns the transition's segment on each call, reading it fresh rather than
 * capturing it at construction.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSupplier implements Function0 {
    public final Transition $transition;

    public TransitionSegmentSupplier(Transition transition) {
        this.$transition = transition;
    }

    @Override
    public final java.lang.Object invoke() {
        return this.$transition.getSegment();
    }
}
