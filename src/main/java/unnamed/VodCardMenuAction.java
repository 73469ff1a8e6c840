/*
 * One-argument function bound to a VodCardMenuState. It casts its argument to Movie.Video and
 * passes both to one of six screen-specific static menu handlers chosen by kind, returning that
 * handler's result.
 */
package unnamed;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.components.VodCardMenuState;
import com.github.tvbox.osc.ui.page.HomePageKt;

import kotlin.jvm.functions.Function1;

public final class VodCardMenuAction implements Function1 {
    public final int kind;
    public final VodCardMenuState menuState;

    public VodCardMenuAction(VodCardMenuState vodCardMenuState, int i) {
        this.kind = i;
        this.menuState = vodCardMenuState;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        VodCardMenuState vodCardMenuState = this.menuState;
        // The cast happens before the switch, so a non-Video argument throws ClassCastException
        // whatever the kind; null passes the cast.
        Movie.Video video = (Movie.Video) item;
        // Kinds 0 to 4 each pick a handler, while 5 and every other value, negatives included, go
        // to SearchActivityKt.showVodMenu.
        switch (kind) {
            case 0:
                return DetailScreensKt.openVodCardMenu(vodCardMenuState, video);
            case 1:
                return HomePageKt.openVodCardMenu(vodCardMenuState, video);
            case 2:
                return HomePageKt.showVodCardMenu(vodCardMenuState, video);
            case 3:
                return PartitionListActivityKt.openVodCardMenu(vodCardMenuState, video);
            case 4:
                return PartitionListActivityKt.openVodCardMenuOnLongClick(vodCardMenuState, video);
            default:
                return SearchActivityKt.showVodMenu(vodCardMenuState, video);
        }
    }
}
