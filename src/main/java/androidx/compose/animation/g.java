/*
 * Carries no captured state, only a kind. Kind 0 casts the argument to a placement scope for
 * CapturedAnimatedEnterExitMeasurePolicy.a, and any other kind casts it to Transition.Segment for
 * EnterExitTransitionModifierNode.f.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class g implements Function1 {
    public final int c;

    public g(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.c) {
            case 0: {
                return CapturedAnimatedEnterExitMeasurePolicy.a((Placeable.PlacementScope) arg);
            }
            default: {
                return EnterExitTransitionModifierNode.f((Transition.Segment) arg);
            }
        }
    }
}
