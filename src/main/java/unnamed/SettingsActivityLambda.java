/*
 * Lets a PreferenceSettingsActivity supply three composable slots as Function2 callbacks of
 * composer and changed flags. classId 0 composes the screen content, 1 the top bar title, and any
 * other value the navigation icon. Each goes through a static activity method that is given the
 * captured activity.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.PreferenceSettingsActivity;

import kotlin.jvm.functions.Function2;

public final class SettingsActivityLambda implements Function2 {
    public final PreferenceSettingsActivity activity;
    // Selects which part of the settings screen is composed.
    public final int classId;

    public SettingsActivityLambda(PreferenceSettingsActivity preferenceSettingsActivity, int i) {
        this.classId = i;
        this.activity = preferenceSettingsActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxes the caller's flags; a null here would throw NullPointerException before any
        // branch runs.
        int changed = (Integer) obj2;
        PreferenceSettingsActivity preferenceSettingsActivity = this.activity;
        switch (this.classId) {
            case 0:
                return PreferenceSettingsActivity.screenContent(preferenceSettingsActivity, composer, changed);
            case 1:
                return PreferenceSettingsActivity.topBarTitle(preferenceSettingsActivity, composer, changed);
            default:
                return PreferenceSettingsActivity.navigationIcon(preferenceSettingsActivity, composer, changed);
        }
    }
}
