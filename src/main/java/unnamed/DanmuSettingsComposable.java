/*
 * Two-argument function bound to a DanmuSettingsActivity. On invoke it casts its arguments to a
 * Composer and an Integer, then calls one of three static composition methods of the activity,
 * chosen by kind, and returns the result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.DanmuSettingsActivity;

import kotlin.jvm.functions.Function2;

public final class DanmuSettingsComposable implements Function2 {
    public final int kind;
    public final DanmuSettingsActivity activity;

    public DanmuSettingsComposable(DanmuSettingsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 and 1 pick composeRoot and composeBody; any other value goes to composeSection.
        // A null second argument fails when it is unboxed.
        switch (this.kind) {
            case 0:
                return DanmuSettingsActivity.composeRoot(this.activity, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return DanmuSettingsActivity.composeBody(this.activity, (Composer) composer, ((Integer) changed).intValue());
            default:
                return DanmuSettingsActivity.composeSection(this.activity, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
