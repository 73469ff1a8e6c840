/*
 * A Function3 whose three invoke arguments mean different things per kind. Kind 0 receives a
 * MeasureScope, a Measurable and Constraints and forwards them to FloatingActionButtonMenuKt.b.
 * Kinds 1 and 2 receive a layout scope, a Composer and a boxed int and forward them to page
 * content functions. Each constructor fixes the kind and spreads its values over generically named
 * fields. Those names do not describe the contents, and invoke's casts depend on each constructor
 * storing the matching types.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class MenuContentLambda implements Function3 {
    public final int kind;
    public final Object first;
    /**
     * Declared as MutableState, but kind 2 stores and later casts a MutableIntState here.
     */
    public final MutableState countState;
    public final Object callback;
    public final Object second;
    public final MutableState stateHolder;
    public final Object third;

    /**
     * Builds kind 0 from two animation specs, a MenuAnimationScope and three states.
     */
    public MenuContentLambda(MutableState stateHolder, MenuAnimationScope callback, FiniteAnimationSpec second, MutableState first, FiniteAnimationSpec third, MutableState countState) {
        this.kind = 0;
        this.stateHolder = stateHolder;
        this.callback = callback;
        this.second = second;
        this.first = first;
        this.third = third;
        this.countState = countState;
    }

    /**
     * Builds kind 1 for the settings column. The Context goes into second and the MutableIntState
     * into callback.
     */
    public MenuContentLambda(MutableState stateHolder, MutableState first, MutableIntState callback, Context second, MutableState countState, MutableState third) {
        this.kind = 1;
        this.stateHolder = stateHolder;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.countState = countState;
        this.third = third;
    }

    /**
     * Builds kind 2 for the sheet row. The Context goes into first and a Function1 into callback.
     */
    public MenuContentLambda(Context first, MutableIntState countState, Function1 callback, MutableIntState second, MutableState stateHolder, MutableIntState third) {
        this.kind = 2;
        this.first = first;
        this.countState = countState;
        this.callback = callback;
        this.second = second;
        this.stateHolder = stateHolder;
        this.third = third;
    }

    @Override
    public final Object invoke(Object other, Object object, Object constraints) {
        switch (this.kind) {
            case 0:
                FiniteAnimationSpec secondAnim = (FiniteAnimationSpec) second;
                FiniteAnimationSpec thirdAnim = (FiniteAnimationSpec) third;
                // Kind 0 is a measure call, so the result is whatever FloatingActionButtonMenuKt.b
                // returns for these constraints.
                return FloatingActionButtonMenuKt.b(stateHolder, (MenuAnimationScope) callback, secondAnim, (MutableState) first, thirdAnim, countState, (MeasureScope) other, (Measurable) object, (Constraints) constraints);
            case 1:
                Context ctx = (Context) second;
                // The third invoke argument must be a boxed Integer, and it is unboxed before the
                // call.
                return MpvSettingsPageKt.settingsColumnContent(stateHolder, (MutableState) first, (MutableIntState) callback, ctx, countState, (MutableState) third, (ColumnScope) other, (Composer) object, ((Integer) constraints).intValue());
            // Any kind other than 0 or 1 is handled as the sheet row.
            default:
                return MpvSheetsKt.sheetRowContent((Context) first, (MutableIntState) countState, (Function1) callback, (MutableIntState) second, stateHolder, (MutableIntState) third, (RowScope) other, (Composer) object, ((Integer) constraints).intValue());
        }
    }
}
