/*
 * Binds a Context, a Function0 callback and four MutableState values into a Function2 over a
 * Composer and an Integer. Invoke forwards all of them, in the same order, to one of two
 * MpvConfigPageKt composables picked by the selector.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.MpvConfigPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MpvConfigLambda implements Function2 {
    public final int selector;
    public final Context context;
    public final Function0 callback;
    public final MutableState state;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;

    /**
     * The parameter order here differs from the forwarding order. The callback comes last here but
     * second when forwarded, and the four states keep their relative order.
     */
    public MpvConfigLambda(int selector, Context context, MutableState state, MutableState state2, MutableState state3, MutableState state4, Function0 callback) {
        this.selector = selector;
        this.context = context;
        this.callback = callback;
        this.state = state;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch, so a wrong argument type fails for either selector.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return MpvConfigPageKt.saveTextButton(this.context, this.callback, this.state, this.state2, this.state3, this.state4, composer, intValue);
            // Any selector other than 0 goes to scriptSaveDialog.
            default:
                return MpvConfigPageKt.scriptSaveDialog(this.context, this.callback, this.state, this.state2, this.state3, this.state4, composer, intValue);
        }
    }
}
