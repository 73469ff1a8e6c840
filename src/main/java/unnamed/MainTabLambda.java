/*
 * A two-argument function that renders one of two tab composables from captured values. Each
 * constructor fixes kind, and the generic fields first through fourth hold different types for
 * each kind. invoke casts them back according to kind, so kind must stay paired with the
 * constructor that set it.
 */
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.ui.navbar.GlassTabItem;
import com.github.tvbox.osc.ui.page.MainScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MainTabLambda implements Function2 {

    public final int kind;
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Object third;
    public final boolean checked;
    public final Function0 callback;
    public final Object fourth;

    /**
     * Sets kind 1. The fields hold the modifier, interaction source, indication factory and
     * content lambda for TabKt.d.
     */
    public MainTabLambda(Modifier modifier, boolean enabled, MutableInteractionSource mutableInteractionSource, IndicationNodeFactory indicationNodeFactory, boolean checked, Function0 function0, Function3 function3) {
        this.kind = 1;
        this.first = modifier;
        this.enabled = enabled;
        this.second = mutableInteractionSource;
        this.third = indicationNodeFactory;
        this.checked = checked;
        this.callback = function0;
        this.fourth = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // kind 0 casts first to the tab list, second to the PagerState, third to the
                    // Function1 and fourth to the GlassTabItem. These match what the second
                    // constructor stored.
                    return MainScreenKt.glassTabContent(this.enabled, this.checked, (List) this.first, this.callback, (PagerState) this.second, (Function1) this.third, (GlassTabItem) this.fourth, composer, intValue);
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Any other kind forwards the values stored by the Modifier constructor to
                    // TabKt.d, in their stored order, with the Composer and the unboxed int.
                    return TabKt.d((Modifier) this.first, this.enabled, (MutableInteractionSource) this.second, (IndicationNodeFactory) this.third, this.checked, this.callback, (Function3) this.fourth, composer2, intValue);
                }
        }
    }

    /**
     * Sets kind 0 and reuses the generic fields for the list, pager state, callback and tab item.
     */
    public MainTabLambda(boolean enabled, boolean checked, List list, Function0 function0, PagerState pagerState, Function1 function1, GlassTabItem glassTabItem) {
        this.kind = 0;
        this.enabled = enabled;
        this.checked = checked;
        this.first = list;
        this.callback = function0;
        this.second = pagerState;
        this.third = function1;
        this.fourth = glassTabItem;
    }
}
