/*
 * Guava Supplier over a stored TrackSelector that returns ExoPlayer.Builder.s of it for kind 0 and
 * ExoPlayer.Builder.m for any other kind. Each get calls again; nothing is cached.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier {
    public final int kind;
    public final TrackSelector trackSelector;

    public TrackSelectorSupplier(TrackSelector trackSelector, int i) {
        this.kind = i;
        this.trackSelector = trackSelector;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.s(this.trackSelector);
            default:
                return ExoPlayer.Builder.m(this.trackSelector);
        }
    }
}
