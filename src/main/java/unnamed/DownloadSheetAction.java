/*
 * Compose Function0 that runs a bulk selection change on the download sheet, chosen by kind: 0
 * calls DownloadSheetKt.selectAll and any other kind calls clearSelection. Both calls get the same
 * snapshot state list, list and map.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.github.tvbox.osc.ui.activity.DownloadSheetKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class DownloadSheetAction
implements Function0 {
    public final int kind;
    public final SnapshotStateList state;
    public final List list;
    public final Map map;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                List list = this.list;
                Map map = this.map;
                return DownloadSheetKt.clearSelection(this.state, list, map);
            }
            // Kind 0 falls out of the switch to the selectAll call below.
            case 0: 
        }
        List list = this.list;
        Map map = this.map;
        return DownloadSheetKt.selectAll(this.state, list, map);
    }

    /**
     * kind is the last argument; the list, map and state list are kept as references, so invoke
     * works on whatever they hold when it runs.
     */
    public DownloadSheetAction(SnapshotStateList snapshotStateList, List list, Map map, int kind) {
        this.kind = kind;
        this.state = snapshotStateList;
        this.list = list;
        this.map = map;
    }
}
