/*
 * Composable content bound to one ToggleableAppBarItem, passing it with the Composer and changed
 * flags to one of three static methods of that class chosen by kind.
 */
package unnamed;

import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ToggleAppBarItemLambda implements Function2 {
    public final int kind;
    public final ToggleableAppBarItem item;

    public ToggleAppBarItemLambda(ToggleableAppBarItem toggleableAppBarItem, int kind) {
        this.kind = kind;
        this.item = toggleableAppBarItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 and 1 have their own targets; every other value, negatives included, takes the
        // default case.
        switch (this.kind) {
            case 0:
                return ToggleableAppBarItem.a(this.item, (Composer) composer, (Integer) changed);
            case 1:
                return ToggleableAppBarItem.e(this.item, (Composer) composer, (Integer) changed);
            default:
                return ToggleableAppBarItem.g(this.item, (Composer) composer, (Integer) changed);
        }
    }
}
