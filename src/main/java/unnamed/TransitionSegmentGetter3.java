/*
 * Wraps a Transition so that each invoke reads its segment afresh instead of keeping one,
 * returning whatever getSegment gives at call time.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter3 implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter3(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
