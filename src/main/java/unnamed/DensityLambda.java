/*
 * A no-argument Function0 that holds a Density and, on each call, computes a value from it through
 * the function chosen by kind. Six of the seven branches box a float result with Float.valueOf;
 * kind 1 returns the result of NavigationRailKt.o as it comes.
 */
package unnamed;

import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

public final class DensityLambda implements Function0 {
    public final int kind;
    public final Density density;

    public DensityLambda(Density density, int kind) {
        this.kind = kind;
        this.density = density;
    }

    /**
     * The value is computed again from the stored density on every invoke, not cached, so repeated
     * calls repeat the work.
     */
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(AnchoredDraggableKt.d(this.density));
            case 1:
                return NavigationRailKt.o(this.density);
            case 2:
                return Float.valueOf(SheetState.b(this.density));
            case 3:
                return Float.valueOf(SheetState.e(this.density));
            case 4:
                return Float.valueOf(((SheetState.Companion) null).a(this.density));
            case 5:
                return Float.valueOf(((SheetState.Companion) null).d(this.density));
            // Default covers kind 6 and any other value.
            default:
                return Float.valueOf(SwipeToDismissBoxState.a(this.density));
        }
    }

}
