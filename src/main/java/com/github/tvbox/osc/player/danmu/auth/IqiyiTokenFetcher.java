/*
 * Gets iQIYI request tokens (authcookie, qyid, dfp, qdsf) by loading the iQIYI home page in a
 * hidden WebView and reading them from query parameters of the requests the page makes. fetch
 * serves a two-minute cache or calls fetchBlocking under a class lock, so only one load runs at a
 * time. fetchBlocking builds the WebView on the main thread, blocks its caller until the tokens
 * arrive or a timeout fires, then posts teardown.
 */
package com.github.tvbox.osc.player.danmu.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.tvbox.osc.base.App;

/**
 * 在隐藏 {@link WebView} 中加载 iqiyi 页，从请求 URL 参数与 Cookie 头拦截 dfp/qyid/authcookie/qdsf
 */
final class IqiyiTokenFetcher {

    private static final String TAG = "echo-danmu-itoken";

    private static final String PAGE = "https://www.iqiyi.com/";
    /**
     * This is the main-thread timeout; the caller waits this plus 3000 ms (23000 ms), so the
     * timeout task normally wakes it first.
     */
    private static final long WAIT_TIMEOUT_MS = 20000L;

    /**
     * 120000 ms; a cached result is served only while it has a non-empty authcookie.
     */
    private static final long CACHE_MS = 2 * 60 * 1000L;

    private static volatile Tokens cached;
    private static volatile long cachedAt;

    public static final class Tokens {
        String authcookie = "";
        String qyid = "";
        String dfp = "";
        String qdsf = "";
    }

    private IqiyiTokenFetcher() {}

    private static final String UA =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
                    + "(KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36";

    /**
     * The first check skips the lock while the cache is fresh; the second, under the lock, lets
     * threads queued behind a running fetch reuse its result instead of loading again. A null
     * result is not cached, so the next call retries.
     */
    public static Tokens fetch(String cookieHeader) {
        Tokens c = cached;
        if (c != null && System.currentTimeMillis() - cachedAt < CACHE_MS
                && !TextUtils.isEmpty(c.authcookie)) {
            return c;
        }
        synchronized (IqiyiTokenFetcher.class) {
            c = cached;
            if (c != null && System.currentTimeMillis() - cachedAt < CACHE_MS
                    && !TextUtils.isEmpty(c.authcookie)) {
                return c;
            }
            Tokens t = fetchBlocking();
            if (t != null) {
                cached = t;
                cachedAt = System.currentTimeMillis();
            }
            return t;
        }
    }

    /**
     * Must not run on the main thread: setup is posted to the main looper, so a main-thread caller
     * would block before setup ever runs, wait the full 23000 ms and get null.
     */
    private static Tokens fetchBlocking() {
        final Object lock = new Object();
        final boolean[] done = {false};
        final Tokens t = new Tokens();

        final Handler h = new Handler(Looper.getMainLooper());
        final WebView[] holder = new WebView[1];

        h.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final WebView wv = new WebView(App.getInstance());
                    holder[0] = wv;
                    WebSettings s = wv.getSettings();
                    s.setJavaScriptEnabled(true);
                    s.setDomStorageEnabled(true);
                    s.setUserAgentString(UA);
                    try {
                        CookieManager cm = CookieManager.getInstance();
                        cm.setAcceptCookie(true);
                        cm.setAcceptThirdPartyCookies(wv, true);
                    } catch (Throwable ignored) {}

                    wv.setWebViewClient(new WebViewClient() {
                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                            if (request == null || request.getUrl() == null) return null;
                            String url = request.getUrl().toString();

                            // shouldInterceptRequest runs off the UI thread for each request; each
                            // of the four parameters that is found overwrites the stored one, so
                            // later requests can refresh earlier values.
                            if (url.contains("dfp=") || url.contains("qyid=")
                                    || url.contains("authcookie=") || url.contains("qdsf=")) {
                                String idfp = param(url, "dfp");
                                String iqyid = param(url, "qyid");
                                String iac = param(url, "authcookie");
                                String iqdsf = param(url, "qdsf");
                                if (!TextUtils.isEmpty(idfp)) t.dfp = idfp;
                                if (!TextUtils.isEmpty(iqyid)) t.qyid = iqyid;
                                if (!TextUtils.isEmpty(iac)) t.authcookie = iac;
                                if (!TextUtils.isEmpty(iqdsf)) t.qdsf = iqdsf;
                                // Completion needs authcookie, dfp and qyid; qdsf is optional and
                                // may still be empty when the waiter wakes.
                                if (!TextUtils.isEmpty(t.authcookie) && !TextUtils.isEmpty(t.dfp) && !TextUtils.isEmpty(t.qyid) && !done[0]) {
                                    done[0] = true;
                                    t.authcookie.length(); t.qyid.length();
                                    t.dfp.length(); t.qdsf.length();
                                    synchronized (lock) { lock.notifyAll(); }
                                }
                            }

                            // Cookie 中的 QC005 可作为 qyid 兜底
                            java.util.Map<String, String> rh = request.getRequestHeaders();
                            // QC005 fills qyid only when no parameter supplied it, and it never
                            // signals completion by itself; that still takes a later request
                            // carrying the other parameters.
                            String cookie = rh == null ? null : rh.get("Cookie");
                            if (!TextUtils.isEmpty(cookie)) {
                                String qc005 = DanmuCookieStore.pick(cookie, "QC005");
                                if (!TextUtils.isEmpty(qc005) && TextUtils.isEmpty(t.qyid)) {
                                    t.qyid = qc005;
                                }
                            }
                            return null;
                        }
                    });

                    wv.loadUrl(PAGE);

                    // The timeout is scheduled only after setup succeeds; if setup throws, the
                    // catch below wakes the waiter at once.
                    h.postDelayed(new LockNotifyTask(done, lock, 0), WAIT_TIMEOUT_MS);
                } catch (Throwable e) {
                    done[0] = true;
                    synchronized (lock) { lock.notifyAll(); }
                }
            }
        });

        synchronized (lock) {
            if (!done[0]) {
                // Interruption ends the wait early and restores the flag; whatever tokens were
                // gathered by then are still used.
                try { lock.wait(WAIT_TIMEOUT_MS + 3000L); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
            }
        }
        // Teardown is posted to the main thread whether the fetch succeeded, timed out or failed.
        h.post(new WebViewStopTask(holder, 0));

        // Without authcookie the fetch counts as failed, even if qyid or dfp were found.
        if (TextUtils.isEmpty(t.authcookie)) return null;
        return t;
    }

    /** Wakes the thread waiting in fetchBlocking, once; run by LockNotifyTask as the timeout. */
    static void notifyWaiter(boolean[] done, Object lock) {
        if (!done[0]) { done[0] = true; synchronized (lock) { lock.notifyAll(); } }
    }

    static void destroyViews(WebView[] holder) {
        WebView wv = holder[0];
        if (wv != null) { try { wv.stopLoading(); wv.loadUrl("about:blank");
            wv.destroy(); } catch (Throwable ignored) {} }
    }

    /**
     * Same scan as DanmuEpisodeRef.queryParam, but a missing key or empty value gives null instead
     * of an empty string; "x?dfp=a1&y=2" gives "a1" for "dfp".
     */
    public static String param(String url, String key) {
        if (url == null || url.isEmpty() || key == null || key.isEmpty()) return null;
        String token = key + "=";
        int from = url.indexOf(token);
        if (from < 0) return null;
        int start = from + token.length();
        int end = start;
        while (end < url.length()) {
            char c = url.charAt(end);
            if (c == '&' || c == '#' || c == ' ') break;
            end++;
        }
        return end > start ? url.substring(start, end) : null;
    }
}
