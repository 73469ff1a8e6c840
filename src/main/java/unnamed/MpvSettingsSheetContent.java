/*
 * Three-argument composable slot lambda that shares one MutableIntState and one Function0 across
 * four mpv settings pieces chosen by kind. Kinds 0 and 1 render into a ColumnScope through
 * MpvSettingsPageKt, and kinds 2 and 3 render into a RowScope through MpvSheetsKt.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class MpvSettingsSheetContent implements Function3 {
    public final int kind;
    public final Function0 onAction;
    public final MutableIntState state;

    /**
     * The constructor takes the action first, but every target receives the state first.
     */
    public MpvSettingsSheetContent(Function0 function0, MutableIntState mutableIntState, int i) {
        this.kind = i;
        this.state = mutableIntState;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind fixes the expected scope type: a ColumnScope for 0 and 1, and a RowScope otherwise.
        // Kinds above 3 also go to buildHdrRow.
        switch (kind) {
            case 0:
                return MpvSettingsPageKt.hdrRow(this.state, this.onAction, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return MpvSettingsPageKt.hdrGroupCard(this.state, this.onAction, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return MpvSheetsKt.buildColorRow(this.state, this.onAction, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return MpvSheetsKt.buildHdrRow(this.state, this.onAction, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
