/*
 * A Guava Supplier that calls one of two static AbstractNetwork helpers on the stored target. kind
 * 0 selects d, and any other kind selects e.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class NetworkSupplier2 implements Supplier {
    public final int kind;
    public final Object target;

    public NetworkSupplier2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return AbstractNetwork.d(target);
            default:
                return AbstractNetwork.e(target);
        }
    }
}
