/*
 * Reads the captured Transition's segment on every invocation, so each call reflects the
 * transition's state at that moment rather than at construction.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
