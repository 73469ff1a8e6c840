/*
 * Runnable that defers one of three calls until run. Each of the three constructors fixes kind to
 * 0, 1 or 2 and stores its arguments in the shared index, target, data and extra fields. run casts
 * those fields back to the types its constructor stored and forwards them to the matching call.
 */
package unnamed;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;

import com.github.tvbox.osc.api.PlatformDanmuEngine;
import com.github.tvbox.osc.reader.ComicReaderScreenKt;
import com.github.tvbox.osc.reader.ReaderRepository;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final int index;
    public final Object target;
    public final Object data;
    public final Object extra;

    /**
     * Kind 0 keeps the chapter index in index, the context in target, the book detail in data and
     * the string in extra.
     */
    public DeferredActionRunnable(int i, Context context, ReaderRepository.BookDetail bookDetail, String str) {
        this.kind = 0;
        this.index = i;
        this.target = context;
        this.data = bookDetail;
        this.extra = str;
    }

    /**
     * Kind 1 keeps the loader in target, the plain object in data, the int in index and the
     * completer in extra, and run passes them back in that order.
     */
    public DeferredActionRunnable(HlsInterstitialsAdsLoader hlsInterstitialsAdsLoader, Object obj, int i, CallbackToFutureAdapter.Completer completer) {
        this.kind = 1;
        this.target = hlsInterstitialsAdsLoader;
        this.data = obj;
        this.index = i;
        this.extra = completer;
    }

    /**
     * Kind 2 stores the first string in extra and the second in data; run passes extra before
     * data, so notifyCallback receives str then str2 as given here.
     */
    public DeferredActionRunnable(int i, PlatformDanmuEngine.PlatformCallback platformCallback, String str, String str2) {
        this.kind = 2;
        this.index = i;
        this.target = platformCallback;
        this.extra = str;
        this.data = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind is only set by the constructors, so each cast matches what was stored; the default
        // branch serves kind 2.
        switch (this.kind) {
            case 0:
                ComicReaderScreenKt.prefetchNeighborChapters(this.index, (Context) this.target, (ReaderRepository.BookDetail) this.data, (String) this.extra);
                return;
            case 1:
                HlsInterstitialsAdsLoader.m((HlsInterstitialsAdsLoader) this.target, this.data, this.index, (CallbackToFutureAdapter.Completer) this.extra);
                return;
            default:
                PlatformDanmuEngine.notifyCallback(this.index, (PlatformDanmuEngine.PlatformCallback) this.target, (String) this.extra, (String) this.data);
                return;
        }
    }
}
