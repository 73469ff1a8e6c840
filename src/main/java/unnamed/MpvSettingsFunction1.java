/*
 * Captures a Context and a MutableIntState and, on each call, passes them with an int argument to
 * one of three static MpvSettingsPageKt functions chosen by the selector.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;

import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;

import kotlin.jvm.functions.Function1;

public final class MpvSettingsFunction1 implements Function1 {
    public final int index;
    public final Context context;
    public final MutableIntState state;

    public MpvSettingsFunction1(Context context, MutableIntState mutableIntState, int index) {
        this.index = index;
        this.context = context;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int index = this.index;
        // Unboxed before the switch, so a null argument throws NullPointerException for every
        // selector.
        int intValue = ((Integer) p1).intValue();
        switch (index) {
            case 0:
                return MpvSettingsPageKt.g(this.context, this.state, intValue);
            case 1:
                return MpvSettingsPageKt.b0(this.context, this.state, intValue);
            // Covers selector 2 and every value other than 0 and 1.
            default:
                return MpvSettingsPageKt.i0(this.context, this.state, intValue);
        }
    }
}
