/*
 * A two-argument Compose callback that captures three MutableState values. When called with a
 * Composer and an int, it forwards all five to one of three composable functions in two settings
 * pages, chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;

import kotlin.jvm.functions.Function2;

public final class MutableStateLambda implements Function2 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    public MutableStateLambda(MutableState first, MutableState second, MutableState third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // The second argument is unboxed before the switch, so a null throws NullPointerException
        // and a non-Integer throws ClassCastException before any branch runs.
        int intValue = ((Integer) o2).intValue();
        switch (this.kind) {
            case 0:
                return MpvConfigPageKt.i0(this.first, this.second, this.third, composer, intValue);
            case 1:
                return MpvConfigPageKt.P(this.first, this.second, this.third, composer, intValue);
            // Default serves kind 2 and any other value.
            default:
                return ParseListSettingsPageKt.m(this.first, this.second, this.third, composer, intValue);
        }
    }

}
