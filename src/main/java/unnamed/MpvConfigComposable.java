/*
 * Binds an MpvConfigActivity to one of three static composable bodies, chosen by a selector, so
 * each can be passed as a two-argument content lambda taking a Composer and an int.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.MpvConfigActivity;

import kotlin.jvm.functions.Function2;

public final class MpvConfigComposable implements Function2 {
    public final int index;
    public final MpvConfigActivity activity;

    public MpvConfigComposable(MpvConfigActivity mpvConfigActivity, int index) {
        this.index = index;
        this.activity = mpvConfigActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int index = this.index;
        MpvConfigActivity mpvConfigActivity = this.activity;
        Composer composer = (Composer) p1;
        // Unboxed before the switch, so a null p2 throws NullPointerException whatever the
        // selector.
        int intValue = ((Integer) p2).intValue();
        switch (index) {
            case 0:
                return MpvConfigActivity.t(mpvConfigActivity, composer, intValue);
            case 1:
                return MpvConfigActivity.w(mpvConfigActivity, composer, intValue);
            // Serves selector 2 and any other value outside 0 and 1.
            default:
                return MpvConfigActivity.u(mpvConfigActivity, composer, intValue);
        }
    }
}
