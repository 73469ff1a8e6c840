/*
 * A no-argument callback that passes the captured event callback and sheet state to
 * selectLocalSubtitle, selectRemoteSubtitle or selectInternalSubtitle, chosen by case index, and
 * returns that call's result.
 */
package unnamed;

import com.github.tvbox.osc.player.state.SubtitleSheetState;
import com.github.tvbox.osc.player.ui.SubtitleSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubtitleSheetThunk implements Function0 {
    public final int caseIndex;
    public final Function1 onEvent;
    public final SubtitleSheetState sheetState;

    public SubtitleSheetThunk(Function1 onEvent, SubtitleSheetState sheetState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onEvent = onEvent;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        SubtitleSheetState sheetState = this.sheetState;
        Function1 onEvent = this.onEvent;
        // Every index above 1, not only 2, takes the selectInternalSubtitle path.
        switch (caseIndex) {
            case 0:
                return SubtitleSheetsKt.selectLocalSubtitle(onEvent, sheetState);
            case 1:
                return SubtitleSheetsKt.selectRemoteSubtitle(onEvent, sheetState);
            default:
                return SubtitleSheetsKt.selectInternalSubtitle(onEvent, sheetState);
        }
    }
}
