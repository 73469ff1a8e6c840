/*
 * Serves as the Compose content lambda for the danmu API activity. A single class covers three
 * render entry points, and the kind fixed at construction picks which one each invoke runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.DanmuApiActivity;

import kotlin.jvm.functions.Function2;

public final class DanmuApiLambda implements Function2 {
    public final int kind;
    public final DanmuApiActivity activity;

    public DanmuApiLambda(DanmuApiActivity danmuApiActivity, int i) {
        this.kind = i;
        this.activity = danmuApiActivity;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a boxed Integer. Kind 0 renders the
        // sheet host, kind 1 the settings screen, and any other value the theme wrapper.
        int i = this.kind;
        DanmuApiActivity danmuApiActivity = this.activity;
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return DanmuApiActivity.renderSheetHost(danmuApiActivity, composer, iIntValue);
            case 1:
                return DanmuApiActivity.renderSettingsScreen(danmuApiActivity, composer, iIntValue);
            default:
                return DanmuApiActivity.renderTheme(danmuApiActivity, composer, iIntValue);
        }
    }
}
