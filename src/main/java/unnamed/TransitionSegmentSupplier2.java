/*
 * Reads the current segment of one Transition on each invoke, so the result reflects the
 * transition at call time, not at construction.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSupplier2 implements Function0 {
    public final Transition transition;

    public TransitionSegmentSupplier2(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
