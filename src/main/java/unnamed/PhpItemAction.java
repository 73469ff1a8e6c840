/*
 * No-argument action bound to one PHP interface item that calls into the page code with the item,
 * a coroutine scope and two mutable states. Kind 0 runs PhpInterfacesPageKt.onStartRequest, and
 * any other kind runs onShowTestDialog; both receive the same four values in the same order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.util.PhpInterfaces;

import kotlin.jvm.functions.Function0;

public final class PhpItemAction implements Function0 {
    public final int kind;

    public final CoroutineScope scope;

    public final MutableState loadingState;

    public final MutableState resultState;

    public final PhpInterfaces.Item item;

    public PhpItemAction(PhpInterfaces.Item item, CoroutineScope scope, MutableState loadingState, MutableState resultState, int kind) {
        this.kind = kind;
        this.item = item;
        this.scope = scope;
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    /**
     * Returns whatever the chosen page function returns.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PhpInterfacesPageKt.onStartRequest(this.item, this.scope, this.loadingState, this.resultState);
            default:
                return PhpInterfacesPageKt.onShowTestDialog(this.item, this.scope, this.loadingState, this.resultState);
        }
    }
}
