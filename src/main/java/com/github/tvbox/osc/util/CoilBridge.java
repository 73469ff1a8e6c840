package com.github.tvbox.osc.util;

import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import unnamed.DismissAction;
import unnamed.LazyFactoryEntry;

/**
 * Java bridge that builds Coil's OkHttp fetcher entry from a lazily supplied
 * {@link Call.Factory}.
 */
public final class CoilBridge {

    /**
     * Static helpers only; no instances are created.
     */
    private CoilBridge() {
    }

    /**
     * @param okhttpFactory supplier of the {@link Call.Factory}
     * @return fetcher entry wrapping the supplier
     */
    public static LazyFactoryEntry okhttpFetcher(Function0<Call.Factory> okhttpFactory) {
        // The supplier is passed along as is, so this method never invokes it or builds the
        // Call.Factory.
        return new LazyFactoryEntry(new DismissAction(29, okhttpFactory));
    }
}
