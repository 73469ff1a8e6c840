/*
 * Cancels each OkHttp call, queued calls first and then running ones, whose request tag equals a
 * given tag; a null tag returns at once.
 */
package unnamed;

import android.os.Handler;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class CallCanceller {
    public OkHttpClient okHttpClient;
    public CachePolicy callbackHandler;
    public Handler handler;
    public long timeoutMillis;
    public int retryCount;

    public final void cancelByTag(Object tag) {
        if (tag == null) return;
        // The client is checked before each scan, with a message asking for setOkHttpClient to be
        // called in the application first.
        NullChecks.checkNotNull(this.okHttpClient, "please call OkGo.getInstance().setOkHttpClient() first in application!");
        for (Call call : this.okHttpClient.dispatcher().queuedCalls()) {
            // The given tag's equals method decides each match.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        NullChecks.checkNotNull(this.okHttpClient, "please call OkGo.getInstance().setOkHttpClient() first in application!");
        for (Call call : this.okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
