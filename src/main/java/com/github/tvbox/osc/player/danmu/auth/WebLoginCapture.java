package com.github.tvbox.osc.player.danmu.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView on a platform's login page. After each page load and every 2 s it reads the page
 * cookies; once a login cookie of the spec is there, the whole cookie header is handed over once.
 * All calls are made on the main thread.
 */
public class WebLoginCapture {

    public interface Callback2 {
        void onSuccess(String cookie);

        void onStillWaiting();
    }

    private static final long CHECK_MS = 2000L;

    private final PlatformLoginSpecs.Spec spec;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebView view;
    private Callback2 callback;
    private boolean done;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            checkNow();
            if (!done && view != null) main.postDelayed(this, CHECK_MS);
        }
    };

    public WebLoginCapture(PlatformLoginSpecs.Spec spec) {
        this.spec = spec;
    }

    public WebView create(Context context, Callback2 cb) {
        callback = cb;
        WebView wv = new WebView(context);
        WebSettings s = wv.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.setAcceptThirdPartyCookies(wv, true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                checkNow();
            }
        });
        wv.loadUrl(spec.loginUrl);
        view = wv;
        main.postDelayed(tick, CHECK_MS);
        return wv;
    }

    /** Reads the cookies now; reports success once, or that the login is still awaited. */
    public void checkNow() {
        if (done || callback == null) return;
        String cookie = "";
        CookieManager cm = CookieManager.getInstance();
        for (String url : spec.cookieUrls) cookie = DanmuCookieStore.merge(cookie, cm.getCookie(url));
        for (String name : spec.loginCookies) {
            if (!TextUtils.isEmpty(DanmuCookieStore.pick(cookie, name))) {
                done = true;
                callback.onSuccess(cookie);
                return;
            }
        }
        callback.onStillWaiting();
    }

    public void release() {
        done = true;
        main.removeCallbacks(tick);
        WebView wv = view;
        view = null;
        if (wv != null) {
            try {
                CookieManager.getInstance().flush();
                wv.stopLoading();
                wv.destroy();
            } catch (Throwable ignored) {
            }
        }
    }
}
