/*
 * A Function0 that returns the stored transition's current segment each time it is called.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSupplier3 implements Function0 {
    public final Transition transition;

    public TransitionSegmentSupplier3(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
