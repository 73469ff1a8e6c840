/*
 * No-argument function bound to one SelectionManager. The kind fixed at construction picks one of
 * twelve static calls spread over four selection helper classes, each taking the manager as its
 * only argument, and invoke returns that call's result.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;

import kotlin.jvm.functions.Function0;

public final class SelectionManagerInvoker implements Function0 {
    public final int kind;
    /**
     * Already typed as SelectionManager, so the casts in invoke cannot fail; the receiver is final
     * and stays the same for the instance's life.
     */
    public final SelectionManager $tmp1_rcvr;

    public SelectionManagerInvoker(SelectionManager selectionManager, int i) {
        this.kind = i;
        this.$tmp1_rcvr = selectionManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        // Kinds 0 and 1 go to the container helpers, 2 to 6 to SelectionManager's own statics, 7
        // and 8 to the Kt helpers, and 9 onward to the Android helpers.
        return switch (this.kind) {
            case 0 -> {
            yield SelectionContainerKt.l((SelectionManager) this.$tmp1_rcvr);
            }
            case 1 -> {
            yield SelectionContainerKt.d((SelectionManager) this.$tmp1_rcvr);
            }
            case 2 -> {
            yield SelectionManager.p((SelectionManager) this.$tmp1_rcvr);
            }
            case 3 -> {
            yield SelectionManager.l((SelectionManager) this.$tmp1_rcvr);
            }
            case 4 -> {
            yield SelectionManager.o((SelectionManager) this.$tmp1_rcvr);
            }
            case 5 -> {
            yield SelectionManager.a((SelectionManager) this.$tmp1_rcvr);
            }
            case 6 -> {
            yield SelectionManager.e((SelectionManager) this.$tmp1_rcvr);
            }
            case 7 -> {
            yield SelectionManagerKt.c((SelectionManager) this.$tmp1_rcvr);
            }
            case 8 -> {
            yield SelectionManagerKt.a((SelectionManager) this.$tmp1_rcvr);
            }
            case 9 -> {
            yield SelectionManager_androidKt.i((SelectionManager) this.$tmp1_rcvr);
            }
            case 10 -> {
            yield SelectionManager_androidKt.g((SelectionManager) this.$tmp1_rcvr);
            }
            // Kind 11 and every value outside 0 to 10, negative ones included, end here.
            default -> {
            yield SelectionManager_androidKt.a((SelectionManager) this.$tmp1_rcvr);
            }
        };
    }
}
