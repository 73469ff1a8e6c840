/*
 * Wraps an AnimatedContentMeasurePolicy as a one-argument Kotlin function. Invoke casts its
 * argument to Placeable.PlacementScope and hands it, with the stored policy, to one of two static
 * helpers on the policy class.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class a implements Function1 {
    public final int c;
    public final AnimatedContentMeasurePolicy d;

    public a(AnimatedContentMeasurePolicy policy, int kind) {
        this.c = kind;
        this.d = policy;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        AnimatedContentMeasurePolicy t = this.d;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
        switch (f) {
            case 0: {
                return AnimatedContentMeasurePolicy.a(t, placementScope);
            }
            // Every kind other than 0 falls here, not just 1.
            default: {
                return AnimatedContentMeasurePolicy.b(t, placementScope);
            }
        }
    }
}
