/*
 * A Function0 that calls one of two static ScrollableNode functions on the stored node, chosen by
 * kind.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableNode;

import kotlin.jvm.functions.Function0;

public final class ScrollableNodeSupplier implements Function0 {
    public final int kind;
    public final ScrollableNode node;

    /**
     * The node comes first and the kind second.
     */
    public ScrollableNodeSupplier(ScrollableNode scrollableNode, int i) {
        this.kind = i;
        this.node = scrollableNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScrollableNode.g(this.node);
            // Any kind other than 0 calls ScrollableNode.f.
            default:
                return ScrollableNode.f(this.node);
        }
    }
}
