/*
 * Captures three MutableState holders and, when invoked, passes them in order to one of two reset
 * routines chosen by mode. Mode 0 clears config inputs, and any other mode resets a QR login.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.ConfigManagePageKt;
import com.github.tvbox.osc.ui.page.DanmuLoginPageKt;

import kotlin.jvm.functions.Function0;

public final class StateHolderSupplier implements Function0 {
    public final int mode;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * The states are forwarded in the order given here, first, second, third, so swapping
     * arguments changes which state each routine resets.
     */
    public StateHolderSupplier(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int mode) {
        this.mode = mode;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MutableState mutableState = this.secondState;
                return ConfigManagePageKt.clearConfigInputs(this.firstState, mutableState, this.thirdState);
            default:
                MutableState mutableState2 = this.secondState;
                return DanmuLoginPageKt.resetQrLogin(this.firstState, mutableState2, this.thirdState);
        }
    }
}
