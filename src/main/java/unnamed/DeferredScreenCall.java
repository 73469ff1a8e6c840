/*
 * Binds a callback and an integer index so that a later no-argument invoke can hand both to one of
 * eight functions chosen by the variant. Codes 0 through 6 each select a distinct function, across
 * date picker, navigation bar, main screen, option menu and player sheet code. Every other code
 * goes to ThemeSettingsPageKt.indexAction. Every target receives the callback first and the index
 * second.
 */
package unnamed;

import androidx.compose.material3.DatePickerKt;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;
import com.github.tvbox.osc.ui.components.OptionMenuKt;
import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;
import com.github.tvbox.osc.ui.page.MainScreenKt;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Deferred call that hands an index to a callback through the screen function chosen by {@link #variant}.
 */
public final class DeferredScreenCall implements Function0 {
    public final Function1 callback;
    /**
     * A primitive copied at construction, so a later invoke passes the value from that moment,
     * even if the caller's variable has changed since.
     */
    public final int index;
    public final int variant;

    public DeferredScreenCall(int index, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DatePickerKt.w(this.callback, this.index);
            case 1:
                return FloatingNavBarKt.primaryIndexAction(this.callback, this.index);
            case 2:
                return FloatingNavBarKt.secondaryIndexAction(this.callback, this.index);
            case 3:
                return MainScreenKt.primaryIndexAction(this.callback, this.index);
            case 4:
                return MainScreenKt.secondaryIndexAction(this.callback, this.index);
            case 5:
                return OptionMenuKt.indexAction(this.callback, this.index);
            case 6:
                return PlayerSheetsKt.indexAction(this.callback, this.index);
            // For example variant 3 calls MainScreenKt.primaryIndexAction, while 7, 8 or any
            // negative code ends here.
            default:
                return ThemeSettingsPageKt.indexAction(this.callback, this.index);
        }
    }
}
