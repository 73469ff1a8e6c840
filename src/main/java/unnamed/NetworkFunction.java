/*
 * Adapts a Guava Network into a one-argument function over its elements. Mode 0 returns the
 * incident nodes of the given edge through the Network API. Other modes pass the network and the
 * argument to one of two ImmutableNetwork helpers.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;

public final class NetworkFunction implements Function {
    public final int mode;
    public final Network network;

    public NetworkFunction(Network network, int mode) {
        this.mode = mode;
        this.network = network;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Guava's incidentNodes expects an edge of this network and throws
                // IllegalArgumentException for anything else.
                return this.network.incidentNodes(obj);
            case 1:
                return ImmutableNetwork.h(this.network, obj);
            default:
                return ImmutableNetwork.g(this.network, obj);
        }
    }
}
