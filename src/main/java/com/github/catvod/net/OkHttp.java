package com.github.catvod.net;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared OkHttp clients for spiders and hosts; timeouts are in milliseconds. */
public class OkHttp {
    private static final long DEFAULT_TIMEOUT = 15_000L;
    private static OkHttpClient base;

    private static synchronized OkHttpClient base() {
        if (base == null) base = new OkHttpClient.Builder().build();
        return base;
    }

    public static OkHttpClient client(long timeout) {
        return base().newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** A client that hands 3xx answers back instead of following them. */
    public static OkHttpClient noRedirect(long timeout) {
        return client(timeout).newBuilder().followRedirects(false).followSslRedirects(false).build();
    }

    /** Spiders and hosts fetch from sites of every kind, so the certificate's host name is not checked. */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return true;
    }

    public static String string(String url) {
        return string(url, DEFAULT_TIMEOUT);
    }

    /** The body of a GET, or "" when the request fails or answers an error. */
    public static String string(String url, long timeout) {
        try (Response r = client(timeout).newCall(new Request.Builder().url(url).build()).execute()) {
            if (!r.isSuccessful() || r.body() == null) return "";
            return r.body().string();
        } catch (Throwable e) {
            return "";
        }
    }
}
