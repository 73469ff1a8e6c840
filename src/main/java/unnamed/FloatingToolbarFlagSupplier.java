/*
 * Turns one FloatingToolbarScrollBehavior into a no-argument supplier. Its result comes from
 * FloatingToolbarKt.x when kind is 0 and from FloatingToolbarKt.Q for any other kind, and it is
 * computed again on every invoke.
 */
package unnamed;

import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.FloatingToolbarScrollBehavior;

import kotlin.jvm.functions.Function0;

public final class FloatingToolbarFlagSupplier implements Function0 {
    public final int kind;
    public final FloatingToolbarScrollBehavior behavior;

    public FloatingToolbarFlagSupplier(FloatingToolbarScrollBehavior scrollBehavior, int kind) {
        this.kind = kind;
        this.behavior = scrollBehavior;
    }

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> FloatingToolbarKt.x(this.behavior);
            default -> FloatingToolbarKt.Q(this.behavior);
        };
    }
}
