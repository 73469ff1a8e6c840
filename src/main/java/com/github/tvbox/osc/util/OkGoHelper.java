/*
 * Lazily builds one OkHttpClient with 15-second connect, read and write timeouts and returns that
 * same instance to every caller; the method is synchronized so concurrent first calls cannot build
 * two.
 */
package com.github.tvbox.osc.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The app's default HTTP client, shared so connections are pooled. */
public class OkGoHelper {
    private static OkHttpClient defaultClient;

    public static synchronized OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return defaultClient;
    }
}
