/*
 * Binds a context, four mutable states and a callback into a no-argument action that, when
 * invoked, passes them to one of two MpvConfigPageKt save routines. Kind 0 calls saveTextProfile;
 * any other kind calls saveScriptAction. Both calls take the arguments as callback, context, then
 * the four states from first to fourth, which is not the constructor's order. The routine's return
 * value is handed back unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.MpvConfigPageKt;

import kotlin.jvm.functions.Function0;

public final class MpvConfigPageAction implements Function0 {
    /**
     * Fixed at construction, so one instance always runs the same routine; each of the two actions
     * needs its own instance.
     */
    public final int kind;
    public final Function0 callback;
    public final Context context;
    public final MutableState stateFirst;
    public final MutableState stateSecond;
    public final MutableState stateThird;
    public final MutableState stateFourth;

    public MpvConfigPageAction(int kind, Context context, MutableState stateFirst, MutableState stateSecond, MutableState stateThird, MutableState stateFourth, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
        this.context = context;
        this.stateFirst = stateFirst;
        this.stateSecond = stateSecond;
        this.stateThird = stateThird;
        this.stateFourth = stateFourth;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState stateThird = this.stateThird;
                MutableState stateFourth = this.stateFourth;
                return MpvConfigPageKt.saveTextProfile(callback, context, stateFirst, stateSecond, stateThird, stateFourth);
            }
            default: {
                MutableState stateThird = this.stateThird;
                MutableState stateFourth = this.stateFourth;
                return MpvConfigPageKt.saveScriptAction(callback, context, stateFirst, stateSecond, stateThird, stateFourth);
            }
        }
    }
}
