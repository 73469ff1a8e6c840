/*
 * Wraps a Compose State and, when the runtime invokes it with a Composer and a change mask,
 * forwards all three to one of eight composable content functions picked by kind. The chosen
 * function's result is returned unchanged, and the wrapper keeps nothing beyond its two final
 * fields.
 */
package unnamed;

import androidx.compose.material3.AppBarColumnKt;
import androidx.compose.material3.AppBarRowKt;
import androidx.compose.material3.ButtonGroupKt;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.components.SearchSettingsSheetKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher2 implements Function2 {
    /**
     * Values 0 through 6 select the listed cases in order. Every other value, negative ones
     * included, falls to WideNavigationRail_androidKt.c.
     */
    public final int kind;
    public final State state;

    public ComposableDispatcher2(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer; unboxing null throws NullPointerException.
        int changed = (Integer) obj2;
        State state = this.state;
        switch (i) {
            case 0:
                return AndroidDialog_androidKt.a(state, composer, changed);
            case 1:
                return AppBarColumnKt.g(state, composer, changed);
            case 2:
                return AppBarRowKt.a(state, composer, changed);
            case 3:
                return ButtonGroupKt.b(state, composer, changed);
            case 4:
                return DetailScreensKt.detailStateContent(state, composer, changed);
            case 5:
                return ModalBottomSheet_androidKt.g(state, composer, changed);
            case 6:
                return SearchSettingsSheetKt.searchSettingsStateContent(state, composer, changed);
            default:
                return WideNavigationRail_androidKt.c(state, composer, changed);
        }
    }
}
