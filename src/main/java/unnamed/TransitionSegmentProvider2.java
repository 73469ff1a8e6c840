/*
 * Returns the captured Transition's segment through getSegment on every invoke, so callers see the
 * segment current at call time, not at construction.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentProvider2 implements Function0 {
    public final Transition transition;

    public TransitionSegmentProvider2(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
