/*
 * Runnable that holds a preload manager, a media source and a Guava predicate and passes all three
 * to one of two static BasePreloadManager helpers: kind 0 calls a, and any other kind calls h. The
 * call happens only when run is invoked.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;

import com.google.common.base.Predicate;

public final class PreloadRunnable
implements Runnable {
    public final int kind;
    public final BasePreloadManager manager;
    public final MediaSource source;
    public final Predicate predicate;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                BasePreloadManager.h(this.manager, this.source, this.predicate);
                return;
            }
            // Kind 0 falls out of the switch to BasePreloadManager.a below.
            case 0: 
        }
        BasePreloadManager.a(this.manager, this.source, this.predicate);
    }

    public PreloadRunnable(BasePreloadManager basePreloadManager, MediaSource mediaSource, Predicate predicate, int kind) {
        this.kind = kind;
        this.manager = basePreloadManager;
        this.source = mediaSource;
        this.predicate = predicate;
    }
}
