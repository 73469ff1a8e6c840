/*
 * Captures a target and three arguments as plain Objects so one of six static calls can run later
 * as a Runnable. run() casts them to whatever types the chosen call expects. Cases 0 and 1 go to
 * BasePreloadManager, 2 to the danmu search error poster, 3 to the HLS interstitials loader, and 4
 * and any other value to PythonLoader spider tasks.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;

import com.github.tvbox.osc.player.ui.DanmuSheetsKt$DanmuSearchSheet$search$1$1$1;
import com.google.common.base.Predicate;
import com.undcover.freedom.pyramid.PythonLoader;
import com.undcover.freedom.pyramid.PythonSpider;

import java.util.concurrent.Future;

public final class PreloadDispatchRunnable implements Runnable {
    // Selects which captured call runs.
    public final int classId;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Slot types depend on classId; a mismatch is not caught here and only surfaces as a
     * ClassCastException when run() executes.
     */
    public PreloadDispatchRunnable(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.classId = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        switch (this.classId) {
            case 0:
                BasePreloadManager.i((BasePreloadManager) target, (MediaItem) firstArg, (Predicate) secondArg, (PreloadException) thirdArg);
                break;
            case 1:
                BasePreloadManager.j((BasePreloadManager) target, (MediaSource) firstArg, (Predicate) secondArg, (PreloadException) thirdArg);
                break;
            case 2:
                // In this case the target slot holds a String rather than an object to act on, and
                // all three arguments are MutableState holders.
                DanmuSheetsKt$DanmuSearchSheet$search$1$1$1.postError((String) target, (MutableState) firstArg, (MutableState) secondArg, (MutableState) thirdArg);
                break;
            case 3:
                // firstArg is passed without a cast, so any object is accepted in that slot.
                HlsInterstitialsAdsLoader.h((HlsInterstitialsAdsLoader) target, firstArg, (String) secondArg, (CallbackToFutureAdapter.Completer) thirdArg);
                break;
            case 4:
                PythonLoader.runSpiderTask((PythonLoader) target, (PythonSpider) firstArg, (String) secondArg, (String) thirdArg);
                break;
            // Any classId above 4, and any negative one, lands here. The Future sits in the first
            // slot and the spider in the second, the reverse of case 4's layout.
            default:
                PythonLoader.runSpiderFutureTask((PythonLoader) target, (Future) firstArg, (PythonSpider) secondArg, (String) thirdArg);
                break;
        }
    }
}
