/*
 * Returns the captured Transition's segment each time invoke runs. A caller that defers the call
 * therefore sees the segment at that moment, not the one at construction.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter4 implements Function0 {
    public final Transition transition;

    public TransitionSegmentGetter4(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return transition.getSegment();
    }
}
