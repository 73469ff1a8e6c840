package unnamed;

import android.content.Context;

import com.github.tvbox.osc.player.state.SubtitleSheetState;
import com.github.tvbox.osc.player.ui.SubtitleSheetsKt;

import kotlin.jvm.functions.Function0;

/**
 * Runs a subtitle style "saved" hint for a sheet state and context. The kind set at construction
 * decides which of two style hints is shown.
 */
public final class SubtitleSheetCallback implements Function0 {
    public final int kind;
    public final SubtitleSheetState state;
    public final Context context;

    public SubtitleSheetCallback(SubtitleSheetState state, Context context, int kind) {
        this.kind = kind;
        this.state = state;
        this.context = context;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        SubtitleSheetState state = this.state;
        // Kind 0 shows the style-two hint, and any other value shows the style-one hint, so the
        // numbering does not follow the style names.
        switch (this.kind) {
            case 0:
                return SubtitleSheetsKt.showStyleTwoSavedHint(state, context);
            default:
                return SubtitleSheetsKt.showStyleOneSavedHint(state, context);
        }
    }
}
