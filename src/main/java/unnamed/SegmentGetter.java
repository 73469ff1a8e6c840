/*
 * Function0 that reads the Transition's segment each time it is called rather than capturing it
 * once, so each call returns the current segment.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class SegmentGetter implements Function0 {
    public final Transition transition;

    public SegmentGetter(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return this.transition.getSegment();
    }
}
