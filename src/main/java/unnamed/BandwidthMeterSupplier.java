/*
 * Supplies a value built from one captured BandwidthMeter, computed afresh on each get call. The
 * mode chooses whether the preload-manager builder or one of two ExoPlayer builder helpers
 * produces it.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class BandwidthMeterSupplier implements Supplier {
    /**
     * Mode 0 uses the preload manager builder. Mode 1 uses ExoPlayer's t, and any other value uses
     * its i.
     */
    public final int mode;
    public final BandwidthMeter meter;

    public BandwidthMeterSupplier(BandwidthMeter bandwidthMeter, int i) {
        this.mode = i;
        this.meter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return DefaultPreloadManager.Builder.b(this.meter);
            case 1:
                return ExoPlayer.Builder.t(this.meter);
            default:
                return ExoPlayer.Builder.i(this.meter);
        }
    }
}
