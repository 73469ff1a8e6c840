/*
 * Returns the current segment of the captured Transition, read again through getSegment each time
 * invoke runs; nothing is stored between calls.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSupplier4 implements Function0 {
    public final Transition transition;

    public TransitionSegmentSupplier4(Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
