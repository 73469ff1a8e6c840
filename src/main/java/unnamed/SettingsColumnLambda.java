/*
 * A three-argument Compose content lambda for settings pages. It captures a Context and, when
 * called with a ColumnScope, a Composer and an int, passes those three with the Context to one of
 * fifteen composable functions chosen by kind. Kinds 0 and 1 reach DanmuSettingsPageKt, kinds 2
 * and 3 reach MpvSettingsPageKt, and the rest reach SettingsPageKt.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;

import kotlin.jvm.functions.Function3;

public final class SettingsColumnLambda implements Function3 {
    public final int kind;
    /**
     * The only captured value, passed first by every branch. All callbacks built from this class
     * therefore rely on this Context still being usable when they run.
     */
    public final Context context;

    public SettingsColumnLambda(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public Object invoke(Object o, Object o2, Object o3) {
        // All three arguments are cast and unboxed before the switch. A wrong type or a null int
        // fails the same way whichever kind is set.
        ColumnScope columnScope = (ColumnScope) o;
        Composer composer = (Composer) o2;
        int intValue = ((Integer) o3).intValue();
        switch (this.kind) {
            case 0:
                return DanmuSettingsPageKt.e(this.context, columnScope, composer, intValue);
            case 1:
                return DanmuSettingsPageKt.g0(this.context, columnScope, composer, intValue);
            case 2:
                return MpvSettingsPageKt.S(this.context, columnScope, composer, intValue);
            case 3:
                return MpvSettingsPageKt.F(this.context, columnScope, composer, intValue);
            case 4:
                return SettingsPageKt.k0(this.context, columnScope, composer, intValue);
            case 5:
                return SettingsPageKt.y(this.context, columnScope, composer, intValue);
            case 6:
                return SettingsPageKt.e(this.context, columnScope, composer, intValue);
            case 7:
                return SettingsPageKt.K(this.context, columnScope, composer, intValue);
            case 8:
                return SettingsPageKt.L(this.context, columnScope, composer, intValue);
            case 9:
                return SettingsPageKt.Y(this.context, columnScope, composer, intValue);
            case 10:
                return SettingsPageKt.m0(this.context, columnScope, composer, intValue);
            case 11:
                return SettingsPageKt.g(this.context, columnScope, composer, intValue);
            case 12:
                return SettingsPageKt.l(this.context, columnScope, composer, intValue);
            case 13:
                return SettingsPageKt.q(this.context, columnScope, composer, intValue);
            default:
                // Default covers kind 14 and any other value. An unlisted kind still calls
                // SettingsPageKt.n0 instead of failing.
                return SettingsPageKt.n0(this.context, columnScope, composer, intValue);
        }
    }

}
