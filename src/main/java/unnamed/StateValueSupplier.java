/*
 * Wraps a captured Compose State as a zero-argument function. invoke passes that State to a helper
 * chosen by kind and returns the helper's result: WavyProgressIndicatorKt.b for 0,
 * WideNavigationRailKt.r for 1, m for 2, and g for any other value.
 */
package unnamed;

import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateValueSupplier implements Function0 {
    public final int kind;
    public final State state;

    public StateValueSupplier(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                return WideNavigationRailKt.r(this.state);
            }
            if (kind != 2) {
                return WideNavigationRailKt.g(this.state);
            }
            return WideNavigationRailKt.m(this.state);
        }
        return WavyProgressIndicatorKt.b(this.state);
    }
}
