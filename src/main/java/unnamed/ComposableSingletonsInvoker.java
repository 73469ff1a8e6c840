/*
 * Composable lambda shared by many screens: each instance is built with a kind, and when Compose
 * calls it with a Composer and an Integer it forwards both to the singleton content function that
 * kind maps to, returning that result. Kinds 0 to 28 are explicit, and everything else goes to the
 * default branch.
 */
package unnamed;

import androidx.compose.material3.ComposableSingletons$ListItemKt;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.ComposableSingletons$DetailScreensKt;
import com.github.tvbox.osc.ui.activity.ComposableSingletons$DownloadActivityKt;
import com.github.tvbox.osc.ui.activity.ComposableSingletons$LiveScreensKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$DanmuApiSettingsPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$DanmuLoginPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$DanmuSettingsPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$DownloadPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$HistoryPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$HomeGridLayoutKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsInvoker implements Function2 {
    /**
     * Never changes after construction, so an instance always draws the same content; callers
     * depend on this numbering, so renumbering a case changes what every existing caller draws.
     */
    public final int kind;

    public ComposableSingletonsInvoker(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Compose passes the Composer first and the changed-flags Integer second; the wrong types
        // fail with ClassCastException before any branch runs. The Integer is not unboxed here, so
        // a null reaches the target unchecked.
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (this.kind) {
            // Kinds 0 and 1 go to the config management page, kinds 2 to 5 to the danmu API
            // settings page, in the order title, icon, action, label.
            case 0:
                return ComposableSingletons$ConfigManagePageKt.renderScanHeader(composer, integer);
            case 1:
                return ComposableSingletons$ConfigManagePageKt.renderDisabledTagText(composer, integer);
            case 2:
                return ComposableSingletons$DanmuApiSettingsPageKt.drawApiTitle(composer, integer);
            case 3:
                return ComposableSingletons$DanmuApiSettingsPageKt.drawApiIcon(composer, integer);
            case 4:
                return ComposableSingletons$DanmuApiSettingsPageKt.drawApiAction(composer, integer);
            case 5:
                return ComposableSingletons$DanmuApiSettingsPageKt.drawApiLabel(composer, integer);
            // Kinds 6 to 9 cover the danmu login and settings pages; the settings entries follow
            // the same title, icon, action order as the API page.
            case 6:
                return ComposableSingletons$DanmuLoginPageKt.drawLoginTitle(composer, integer);
            case 7:
                return ComposableSingletons$DanmuSettingsPageKt.drawSettingsTitle(composer, integer);
            case 8:
                return ComposableSingletons$DanmuSettingsPageKt.drawSettingsIcon(composer, integer);
            case 9:
                return ComposableSingletons$DanmuSettingsPageKt.drawSettingsAction(composer, integer);
            // Kinds 10 to 15 are the detail screen content, the longest run for one source.
            case 10:
                return ComposableSingletons$DetailScreensKt.drawDetailTitle(composer, integer);
            case 11:
                return ComposableSingletons$DetailScreensKt.drawDetailIcon(composer, integer);
            case 12:
                return ComposableSingletons$DetailScreensKt.drawDetailAction(composer, integer);
            case 13:
                return ComposableSingletons$DetailScreensKt.drawDetailLabel(composer, integer);
            case 14:
                return ComposableSingletons$DetailScreensKt.drawDetailButton(composer, integer);
            case 15:
                return ComposableSingletons$DetailScreensKt.drawDetailPlaceholder(composer, integer);
            // Kinds 16 to 22 go to the download activity, download page, history page and home
            // grid placeholder.
            case 16:
                return ComposableSingletons$DownloadActivityKt.drawDownloadTitle(composer, integer);
            case 17:
                return ComposableSingletons$DownloadActivityKt.drawDownloadIcon(composer, integer);
            case 18:
                return ComposableSingletons$DownloadPageKt.drawCacheTitle(composer, integer);
            case 19:
                return ComposableSingletons$DownloadPageKt.drawDeleteTitle(composer, integer);
            case 20:
                return ComposableSingletons$HistoryPageKt.drawHistoryTitle(composer, integer);
            case 21:
                return ComposableSingletons$HistoryPageKt.drawDismissButton(composer, integer);
            case 22:
                return ComposableSingletons$HomeGridLayoutKt.placeholderContent(composer, integer);
            case 23:
                // Kinds 23 to 26 call the ListItem singletons out of letter order, c, a, d, b;
                // callers rely on the kind number, not on the letter.
                return ComposableSingletons$ListItemKt.c(composer, integer);
            case 24:
                return ComposableSingletons$ListItemKt.a(composer, integer);
            case 25:
                return ComposableSingletons$ListItemKt.d(composer, integer);
            case 26:
                return ComposableSingletons$ListItemKt.b(composer, integer);
            case 27:
                return ComposableSingletons$LiveScreensKt.drawLiveTitle(composer, integer);
            case 28:
                return ComposableSingletons$LiveScreensKt.drawLiveIcon(composer, integer);
            // Kind 29 and any value outside 0 to 28 land here, so a bad kind draws the live action
            // content instead of failing.
            default:
                return ComposableSingletons$LiveScreensKt.drawLiveAction(composer, integer);
        }
    }
}
