package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.github.tvbox.osc.ui.page.DanmuLoginPageKt;
import com.github.tvbox.osc.ui.page.MusicPageKt;
import com.github.tvbox.osc.ui.page.ServiceWebScreenKt;

import kotlin.jvm.functions.Function1;

/**
 * Applies one of three page helpers to a captured WebView and a Context, for use as a Kotlin
 * one-argument function.
 */
public final class WebViewContextFunction implements Function1 {
    public final int kind;
    public final WebView view;

    public WebViewContextFunction(WebView webView, int i) {
        this.kind = i;
        this.view = webView;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        WebView webView = this.view;
        Context context = (Context) obj;
        // Kind 0 uses the danmu login page helper, kind 1 the music page helper, and any other
        // value the service web screen helper; each receives the same WebView and the Context
        // argument.
        switch (i) {
            case 0:
                return DanmuLoginPageKt.detachWebView(webView, context);
            case 1:
                return MusicPageKt.detachFromParent(webView, context);
            default:
                return ServiceWebScreenKt.detachWebView(webView, context);
        }
    }
}
