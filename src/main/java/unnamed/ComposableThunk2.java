/*
 * Defers a composable call that takes one string. The Compose runtime invokes it with a Composer
 * and a boxed change-flag integer. invoke unboxes that integer and forwards the string, composer
 * and flags to one of thirty screen or Material3 functions selected by the variant code, returning
 * that function's result as is. Codes 0 to 28 each pick a distinct target. Every other code,
 * negatives included, falls through to TimePickerDialogDefaults.k.
 */
package unnamed;

import androidx.compose.material3.AppBarDslKt;
import androidx.compose.material3.ButtonGroupDefaults;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.LiveScreensKt;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.components.FilterSheetKt;
import com.github.tvbox.osc.ui.components.SettingsGroupKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.HistoryPageKt;
import com.github.tvbox.osc.ui.page.MainScreenKt;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable content built from a single string; {@link #variant} picks the screen function.
 */
public final class ComposableThunk2 implements Function2 {
    /**
     * Final, so every call made through one instance passes the same string to the target.
     */
    public final String text;
    /**
     * Fixed at construction, so one instance always calls the same target function.
     */
    public final int variant;

    public ComposableThunk2(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        String str = this.text;
        Composer composer = (Composer) composerArg;
        // The second argument arrives boxed; unboxing throws NullPointerException on null and
        // ClassCastException on any type other than Integer.
        int intValue = ((Integer) changedArg).intValue();
        // Matching is by exact code; for example variant 12 calls HistoryPageKt.primaryTextContent
        // and 13 its secondary counterpart, while 29, 100 or -3 all land on the default.
        switch (i) {
            case 0:
                return AppBarDslKt.d(str, composer, intValue);
            case 1:
                return AppBarDslKt.e(str, composer, intValue);
            case 2:
                return ButtonGroupDefaults.f(str, composer, intValue);
            case 3:
                return ButtonGroupDefaults.a(str, composer, intValue);
            case 4:
                return ConfigManagePageKt.primaryTextContent(str, composer, intValue);
            case 5:
                return ConfigManagePageKt.secondaryTextContent(str, composer, intValue);
            case 6:
                return DateInputKt.k(str, composer, intValue);
            case 7:
                return DatePickerKt.s(str, composer, intValue);
            case 8:
                return DateRangeInputKt.h(str, composer, intValue);
            case 9:
                return DateRangeInputKt.j(str, composer, intValue);
            case 10:
                return DetailScreensKt.textContent(str, composer, intValue);
            case 11:
                return FilterSheetKt.textContent(str, composer, intValue);
            case 12:
                return HistoryPageKt.primaryTextContent(str, composer, intValue);
            case 13:
                return HistoryPageKt.secondaryTextContent(str, composer, intValue);
            case 14:
                return LiveScreensKt.textContent(str, composer, intValue);
            case 15:
                return MainScreenKt.textContent(str, composer, intValue);
            case 16:
                return PartitionListActivityKt.textContent(str, composer, intValue);
            case 17:
                return PhpInterfacesPageKt.primaryTextContent(str, composer, intValue);
            case 18:
                return PhpInterfacesPageKt.secondaryTextContent(str, composer, intValue);
            case 19:
                return PluginCenterPageKt.primaryTextContent(str, composer, intValue);
            case 20:
                return PluginCenterPageKt.secondaryTextContent(str, composer, intValue);
            case 21:
                return SettingsGroupKt.textContent(str, composer, intValue);
            case 22:
                return SettingsPageKt.primaryTextContent(str, composer, intValue);
            case 23:
                return SettingsPageKt.secondaryTextContent(str, composer, intValue);
            case 24:
                return SheetDefaultsKt.c(str, composer, intValue);
            case 25:
                return SnackbarKt.q(str, composer, intValue);
            case 26:
                return SnackbarKt.n(str, composer, intValue);
            case 27:
                return ThemeSettingsPageKt.textContent(str, composer, intValue);
            case 28:
                return TimePickerDialogDefaults.a(str, composer, intValue);
            // The default catches every code outside 0 to 28, so an out-of-range code picks this
            // target instead of throwing.
            default:
                return TimePickerDialogDefaults.k(str, composer, intValue);
        }
    }
}
