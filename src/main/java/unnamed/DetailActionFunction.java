/*
 * Turns one action on a captured DetailViewModel into a no-argument callback, such as a click
 * handler. The mode set at construction picks which of seven handlers runs, and the handler's
 * return value is passed back unchanged.
 */
package unnamed;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.DetailViewModel;
import com.github.tvbox.osc.ui.activity.DownloadSheetKt;

import kotlin.jvm.functions.Function0;

public final class DetailActionFunction implements Function0 {
    /**
     * Values 0 to 5 map to the detail screen handlers in switch order: play, favourite, sources,
     * episodes, dismiss, retry. Any other value runs the download sheet's download-all handler.
     */
    public final int mode;
    public final DetailViewModel viewModel;

    public DetailActionFunction(DetailViewModel detailViewModel, int i) {
        this.mode = i;
        this.viewModel = detailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return DetailScreensKt.onPlayClick(this.viewModel);
            case 1:
                return DetailScreensKt.onToggleFavorite(this.viewModel);
            case 2:
                return DetailScreensKt.onShowSources(this.viewModel);
            case 3:
                return DetailScreensKt.onShowEpisodes(this.viewModel);
            case 4:
                return DetailScreensKt.onDismissSheet(this.viewModel);
            case 5:
                return DetailScreensKt.onRetryLoad(this.viewModel);
            default:
                return DownloadSheetKt.onDownloadAll(this.viewModel);
        }
    }
}
