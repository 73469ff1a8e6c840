package com.github.tvbox.osc.util;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.HostVerifier;

/** Measures how fast a danmaku API server answers. */
public final class DanmakuSpeedTester {

    private static volatile OkHttpClient client;

    private DanmakuSpeedTester() {}

    /**
     * Round trip of one GET on the server's address in ms, or -1 when it does not answer or
     * answers with a server error. Blocks for up to 8 s.
     */
    public static long test(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return -1L;
        long start = System.nanoTime();
        try (Response r = client().newCall(new Request.Builder().url(url.trim()).build()).execute()) {
            if (r.code() >= 500) return -1L;
            return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        } catch (Throwable e) {
            return -1L;
        }
    }

    /** Only reachability is measured, so the certificate's host name is not checked. */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return true;
    }

    private static OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (DanmakuSpeedTester.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .callTimeout(8, TimeUnit.SECONDS)
                            .hostnameVerifier(new HostVerifier(0))
                            .build();
                }
                c = client;
            }
        }
        return c;
    }
}
