/*
 * Delays reading the segment of a captured Transition until invoke runs. Every call asks the
 * transition again, so the result follows its current state.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentProvider implements Function0 {
    public final Transition $transition;

    public TransitionSegmentProvider(Transition transition) {
        this.$transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.$transition.getSegment();
    }
}
