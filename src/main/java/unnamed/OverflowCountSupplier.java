/*
 * Defers a call on one FlowRowOverflowScopeImpl: with kind 0 each invoke returns
 * FlowRowOverflowScopeImpl.b of the stored scope, and any other kind returns
 * FlowRowOverflowScopeImpl.a. Nothing is cached between calls.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowRowOverflowScopeImpl;

import kotlin.jvm.functions.Function0;

public final class OverflowCountSupplier implements Function0 {
    public final int kind;
    public final FlowRowOverflowScopeImpl scope;

    public OverflowCountSupplier(FlowRowOverflowScopeImpl scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> FlowRowOverflowScopeImpl.b(this.scope);
            default -> FlowRowOverflowScopeImpl.a(this.scope);
        };
    }
}
