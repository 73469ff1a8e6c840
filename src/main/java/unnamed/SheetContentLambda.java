/*
 * Column- or row-scoped composable content that closes over a MutableIntState and a Function1. It
 * forwards both, with the scope, Composer and changed flags, to one settings helper chosen by
 * kind. Kinds 0 to 7 expect a ColumnScope and call DanmuSettingsPageKt, while kind 8 and above,
 * and negatives, expect a RowScope and call DanmuSheetsKt. Every case passes the same two captured
 * values, so one state and callback pair feeds whichever option group the kind names.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import com.github.tvbox.osc.player.ui.DanmuSheetsKt;
import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SheetContentLambda implements Function3 {
    public final int kind;
    public final MutableIntState state;
    public final Function1 onChange;

    /**
     * The kind is stored as given, with no range check; values outside 0 to 11 select the default
     * lineSelector case.
     */
    public SheetContentLambda(Function1 function1, MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.state = mutableIntState;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The scope argument must match the kind: a RowScope given to kinds 0 to 7, or a
        // ColumnScope given to the row kinds, fails with ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    // Unboxing the changed flags throws NullPointerException if the third argument
                    // is null, and the same applies in every case.
                    int changed = (Integer) changedArg;
                    // By the names of their targets, kinds 0 and 8 share the size topic, 1 and 9
                    // speed, 2 and 10 opacity, 3 and 11 density, and 4 and the default lines.
                    return DanmuSettingsPageKt.sizeOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 1:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSettingsPageKt.speedOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 2:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSettingsPageKt.opacityOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 3:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSettingsPageKt.densityOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 4:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSettingsPageKt.lineOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 5:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Kinds 5 to 7 (style, area, duration) exist only in the column form, with no
                    // row counterpart among the cases.
                    return DanmuSettingsPageKt.styleOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 6:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSettingsPageKt.areaOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 7:
                {
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSettingsPageKt.durationOptions(this.state, this.onChange, scope, composer, changed);
                }
            case 8:
                {
                    RowScope scope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // From kind 8 onward the content runs in a row scope, feeding the same state
                    // and callback to the DanmuSheetsKt selectors.
                    return DanmuSheetsKt.sizeSelector(this.state, this.onChange, scope, composer, changed);
                }
            case 9:
                {
                    RowScope scope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSheetsKt.speedSelector(this.state, this.onChange, scope, composer, changed);
                }
            case 10:
                {
                    RowScope scope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSheetsKt.opacitySelector(this.state, this.onChange, scope, composer, changed);
                }
            case 11:
                {
                    RowScope scope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return DanmuSheetsKt.densitySelector(this.state, this.onChange, scope, composer, changed);
                }
            default:
                {
                    RowScope scope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Reached by kind 12 and by any other value outside 0 to 11.
                    return DanmuSheetsKt.lineSelector(this.state, this.onChange, scope, composer, changed);
                }
        }
    }
}
