/*
 * Posted to the main thread after a token fetch ends, it passes the shared one-slot WebView array
 * to the chosen fetcher's destroyViews, which stops and destroys the view created there.
 */
package com.github.tvbox.osc.player.danmu.auth;

import android.webkit.WebView;

/** Runnable that destroys a token fetcher's WebView; mode 0 is iQIYI, any other Tencent. */
public final class WebViewStopTask implements Runnable {
    /**
     * Read when the task runs, so a view stored after posting is still found.
     */
    public final WebView[] wv;
    public final int mode;

    public WebViewStopTask(final WebView[] wv, int mode) {
        this.mode = mode;
        this.wv = wv;
    }

    @Override public void run() {
        int m = this.mode;
        WebView[] wv = this.wv;
        switch (m) {
            case 0:
                IqiyiTokenFetcher.destroyViews(wv);
                return;
            default:
                TencentTokenFetcher.destroyViews(wv);
                return;
        }
    }
}
