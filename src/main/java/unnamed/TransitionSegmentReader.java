/*
 * Holds a Transition and, on every invoke, returns whatever its getSegment reports at that moment,
 * so the caller reads it only when needed.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentReader implements Function0 {
    public final Transition transition;

    public TransitionSegmentReader(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
