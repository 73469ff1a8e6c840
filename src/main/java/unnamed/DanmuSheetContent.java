/*
 * Adapts the danmu settings sheet functions to Compose's three-argument slot lambda shape of
 * scope, Composer and changed flags. Kind 0 renders the row variant with a RowScope, and kind 1
 * the column variant with a ColumnScope.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.state.DanmuSettingSheetState;
import com.github.tvbox.osc.player.ui.DanmuSheetsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DanmuSheetContent implements Function3 {
    public final int kind;
    public final DanmuSettingSheetState state;
    public final Function1 callback;

    /**
     * The order of the two arguments alone picks the variant: state first gives kind 1, the column
     * content.
     */
    public DanmuSheetContent(DanmuSettingSheetState state, Function1 callback) {
        this.kind = 1;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Callback first gives kind 0, the row content.
     */
    public DanmuSheetContent(Function1 function1, DanmuSettingSheetState danmuSettingSheetState) {
        this.kind = 0;
        this.callback = function1;
        this.state = danmuSettingSheetState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0:
                // The scope argument must match the kind, RowScope here and ColumnScope below;
                // obj3 is unboxed from Integer.
                return DanmuSheetsKt.danmuSettingRowContent(callback, state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return DanmuSheetsKt.danmuSettingColumnContent(state, callback, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
