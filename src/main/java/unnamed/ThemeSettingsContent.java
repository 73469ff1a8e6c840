/*
 * Composable content bound to one ThemeSettingsActivity: kind 0 forwards to themeModeContent, 1 to
 * colorSchemeContent and any other value to previewContent. Each call passes the activity, the
 * Composer and the changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.ThemeSettingsActivity;

import kotlin.jvm.functions.Function2;

public final class ThemeSettingsContent implements Function2 {
    public final int kind;
    public final ThemeSettingsActivity activity;

    public ThemeSettingsContent(ThemeSettingsActivity themeSettingsActivity, int kind) {
        this.kind = kind;
        this.activity = themeSettingsActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The casts fail with ClassCastException unless the arguments are a Composer and an
        // Integer.
        switch (this.kind) {
            case 0:
                return ThemeSettingsActivity.themeModeContent(this.activity, (Composer) composer, (Integer) changed);
            case 1:
                return ThemeSettingsActivity.colorSchemeContent(this.activity, (Composer) composer, (Integer) changed);
            default:
                return ThemeSettingsActivity.previewContent(this.activity, (Composer) composer, (Integer) changed);
        }
    }
}
