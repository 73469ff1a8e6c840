/*
 * Wraps a Transition so that each invoke returns the segment reported by getSegment at call time,
 * letting callers read it lazily.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter2 implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter2(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
