/*
 * Produces a value from a captured Transition by calling one of three static functions, chosen by
 * kind, each time invoke runs.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.material3.FloatingActionButtonKt;

import kotlin.jvm.functions.Function0;

public final class TransitionValueSupplier implements Function0 {
    public final int kind;
    public final Transition transition;

    public TransitionValueSupplier(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Transition transition = this.transition;
        // Kind 0 goes to FloatingActionButtonKt.m and 1 to Transition.c; 2 and every other value,
        // negatives included, go to Transition.d.
        switch (kind) {
            case 0:
                return FloatingActionButtonKt.m(transition);
            case 1:
                return Transition.c(transition);
            default:
                return Transition.d(transition);
        }
    }
}
