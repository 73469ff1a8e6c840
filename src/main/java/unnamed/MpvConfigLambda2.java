/*
 * A no-argument function that captures a column scope, a callback, a Context, an int and a
 * MutableState. Each call passes those five values unchanged to MpvConfigPageKt.applyHistoryEntry
 * and returns its result.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.MpvConfigPageKt;

import kotlin.jvm.functions.Function0;

public final class MpvConfigLambda2 implements Function0 {

    public final ColumnScope field;
    public final Function0 second;
    public final Context fourth;
    public final int third;
    public final MutableState fifth;

    public MpvConfigLambda2(ColumnScopeInstance columnScope, Function0 function0, Context context, int i, MutableState mutableState) {
        field = columnScope;
        second = function0;
        fourth = context;
        third = i;
        fifth = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int third = this.third;
        MutableState fifth = this.fifth;
        // Nothing is computed here. The int and state are handed on, so any change to the state
        // happens inside applyHistoryEntry.
        return MpvConfigPageKt.applyHistoryEntry(this.field, this.second, this.fourth, third, fifth);
    }
}
