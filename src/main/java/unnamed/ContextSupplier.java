/*
 * Guava Supplier that turns one Context into a media object by calling a factory chosen by kind,
 * from AudioFocusManager, DefaultPreloadManager.Builder or ExoPlayer.Builder. Nothing is cached
 * here: every get calls the factory again.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.audio.AudioFocusManager;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class ContextSupplier implements Supplier {
    public final int kind;
    public final Context context;

    public ContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.kind;
        Context context = this.context;
        // Kinds 0 to 7 map to fixed factories; any other kind falls to ExoPlayer.Builder.k. The
        // same context is passed to each.
        switch (i) {
            case 0:
                return AudioFocusManager.b(context);
            case 1:
                return DefaultPreloadManager.Builder.a(context);
            case 2:
                return DefaultPreloadManager.Builder.d(context);
            case 3:
                return ExoPlayer.Builder.b(context);
            case 4:
                return ExoPlayer.Builder.e(context);
            case 5:
                return ExoPlayer.Builder.d(context);
            case 6:
                return ExoPlayer.Builder.u(context);
            case 7:
                return ExoPlayer.Builder.l(context);
            default:
                return ExoPlayer.Builder.k(context);
        }
    }
}
