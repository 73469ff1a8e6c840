/*
 * One callback over a BoundsAnimation whose argument type depends on kind: kind 0 expects a
 * Transition.Segment for BoundsAnimation.a, any other kind a Boolean for BoundsAnimation.b.
 */
package unnamed;

import androidx.compose.animation.BoundsAnimation;
import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function1;

public final class BoundsAnimationCallback implements Function1 {
    public final int kind;
    public final BoundsAnimation animation;

    public BoundsAnimationCallback(BoundsAnimation boundsAnimation, int i) {
        this.kind = i;
        this.animation = boundsAnimation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Passing the other kind's argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BoundsAnimation.a(this.animation, (Transition.Segment) obj);
            default:
                return BoundsAnimation.b(this.animation, (Boolean) obj);
        }
    }
}
