/*
 * Exposes two composable bodies of a PreloadSettingsActivity as one two-argument Kotlin function.
 * invoke passes the activity, the Composer and the unboxed Integer to renderTheme when kind is 0,
 * and to renderScreen for every other kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.PreloadSettingsActivity;

import kotlin.jvm.functions.Function2;

// Composable content of PreloadSettingsActivity, selected by kind.
public final class PreloadSettingsContent implements Function2 {
    public final int kind;
    public final PreloadSettingsActivity activity;

    public PreloadSettingsContent(PreloadSettingsActivity preloadSettingsActivity, int i) {
        this.kind = i;
        this.activity = preloadSettingsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return PreloadSettingsActivity.renderTheme(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            // Every kind except 0 lands here.
            default:
                return PreloadSettingsActivity.renderScreen(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
