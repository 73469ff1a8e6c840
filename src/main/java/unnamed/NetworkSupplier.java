/*
 * Defers a lookup on a Guava graph network until get is called, holding the network and a key.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class NetworkSupplier implements Supplier {
    public final int kind;
    public final AbstractNetwork network;
    public final Object key;

    public NetworkSupplier(AbstractNetwork abstractNetwork, Object obj, int i) {
        this.kind = i;
        this.network = abstractNetwork;
        this.key = obj;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Kind 0 calls helper a and any other kind calls b; the result is not cached, so each get
        // calls the helper again.
        int i = this.kind;
        Object obj = this.key;
        AbstractNetwork abstractNetwork = this.network;
        switch (i) {
            case 0:
                return AbstractNetwork.a(abstractNetwork, obj);
            default:
                return AbstractNetwork.b(abstractNetwork, obj);
        }
    }
}
