/*
 * Guava Supplier that, on get, calls one of five static builder helpers with the stored
 * RenderersFactory, chosen by kind: 0 calls DefaultPreloadManager.Builder.e, 1 calls
 * ExoPlayer.Builder.a, 2 calls Builder.f, 3 calls Builder.q, and any other kind calls Builder.n.
 * The call is deferred until get is invoked.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier
implements Supplier {
    public final int kind;
    public final RenderersFactory renderersFactory;

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return ExoPlayer.Builder.n(this.renderersFactory);
            }
            case 0: {
                return DefaultPreloadManager.Builder.e(this.renderersFactory);
            }
            case 1: {
                return ExoPlayer.Builder.a(this.renderersFactory);
            }
            case 2: {
                return ExoPlayer.Builder.f(this.renderersFactory);
            }
            // Kind 3 falls out of the switch to Builder.q below.
            case 3: 
        }
        return ExoPlayer.Builder.q(this.renderersFactory);
    }

    public PlayerBuilderSupplier(RenderersFactory renderersFactory, int kind) {
        this.kind = kind;
        this.renderersFactory = renderersFactory;
    }
}
