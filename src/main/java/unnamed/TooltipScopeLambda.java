/*
 * Binds a TooltipScope into a no-argument Function0. Invoke passes the scope to one of two
 * TooltipKt functions, chosen by the selector fixed at construction.
 */
package unnamed;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;

import kotlin.jvm.functions.Function0;

public final class TooltipScopeLambda implements Function0 {
    public final TooltipScope scope;
    public final int selector;

    public TooltipScopeLambda(TooltipScope scope, int selector) {
        this.selector = selector;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TooltipKt.g(this.scope);
            // Every selector other than 0 reaches TooltipKt.i.
            default:
                return TooltipKt.i(this.scope);
        }
    }
}
