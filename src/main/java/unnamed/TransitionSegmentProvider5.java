/*
 * Defers reading a transition's segment: each invoke calls getSegment, so the result reflects the
 * state at call time.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentProvider5 implements Function0 {
    public final Transition transition;

    public TransitionSegmentProvider5(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
