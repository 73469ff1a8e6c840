/*
 * Shows a service's web page inside an embedded WebView, with native overlays for loading and for
 * a failed main-frame load. One WebView is built per url in remember. Its client callbacks write
 * two state values, isLoading and loadError, and those values decide which overlay is drawn over
 * the view. A DisposableEffect keyed on that instance stops, detaches and destroys it when the url
 * yields a new instance or the screen leaves composition. Retry clears the error and reloads, and
 * both browser buttons hand the url to another app through an ACTION_VIEW intent.
 */
package com.github.tvbox.osc.ui.page

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * 服务网页控制台:用 WebView 在 App 内打开服务监听的地址,无需跳系统浏览器。
 *
 * - WebViewClient.onReceivedError 捕获主框架加载失败 →
 *   原生页面显示错误原因 + 重试/用系统浏览器打开。
 * - onPageFinished 隐藏 loading。
 * - mixedContentMode = MIXED_CONTENT_COMPATIBILITY_MODE。
 * - 顶部操作栏:返回 / 用系统默认浏览器打开。
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ServiceWebScreen(title: String, url: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // Starts true so the spinner shows until the first onPageFinished or main-frame error arrives.
    val isLoading = remember { mutableStateOf(true) }
    // Null means no error. Non-null text both shows the error panel and hides the WebView through
    // alpha(0f).
    val loadError = remember { mutableStateOf<String?>(null) }

    // 用 remember(url) 持有唯一的 WebView 实例，url 不变就复用。
    val webView = remember(url) {
        android.webkit.WebView(context).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Same colour as the Box background below, 0xFF0B0B0F.
            setBackgroundColor(android.graphics.Color.parseColor("#0B0B0F"))
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                    // Only clears loading and leaves loadError untouched, so an error panel stays
                    // up until Retry clears it.
                    isLoading.value = false
                }
                override fun onReceivedError(
                    view: android.webkit.WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    // Only main-frame failures count. A failed image or script leaves the page
                    // visible and the error state untouched.
                    if (request?.isForMainFrame == true) {
                        isLoading.value = false
                        // When the error or its description is null, the fallback text "无法连接" is
                        // shown instead.
                        loadError.value = error?.description?.toString() ?: "无法连接"
                    }
                }
                // Returning false keeps every followed link inside this WebView rather than
                // passing it to another app.
                override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?) = false
            }
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // Every load, including Retry's reload, goes to the network instead of the cache.
            settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            // Lets the WebView decide, per resource type, whether insecure content inside a secure
            // page may load.
            settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Runs inside remember, so the page is requested once per url, not on every
            // recomposition.
            loadUrl(url)
        }
    }
    // The safe cast yields null for a view with no parent, which makes this a no-op.
    fun detach(v: android.webkit.WebView) {
        // 已挂到别的父 view 时先脱离,避免 IllegalStateException。
        (v.parent as? android.view.ViewGroup)?.removeView(v)
    }
    // Keyed on the instance, so onDispose runs for the old WebView when a new url builds a new
    // one, and again when the screen leaves. Loading is stopped first, and destroy comes last,
    // after the view is out of its parent.
    DisposableEffect(webView) {
        onDispose {
            webView.stopLoading()
            detach(webView)
            webView.destroy()
        }
    }
    // runCatching swallows a failed startActivity, for example when no app handles the url. The
    // trailing Unit gives the lambda the () -> Unit type that onClick expects.
    val openInBrowser = {
        runCatching {
            context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }
        Unit
    }

    AppTopBarScaffold(
        title = {
            Column {
                Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
                Text(url, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        },
        navigationIcon = {
            TopBarActionBox(
                iconRes = R.drawable.ic_arrow_left,
                contentDescription = stringResource(R.string.common_back),
                onClick = onBack,
            )
        },
        actions = {
            // 用系统浏览器打开当前地址。
            TextButton(
                onClick = openInBrowser,
                modifier = Modifier.tvControlFocus(20.dp),
            ) { Text("用系统浏览器打开") }
        },
    ) { top, bottom ->
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0B0B0F))
            .padding(top = top, bottom = bottom)
        ) {
            // 同一个 WebView 永远在场，loading/error 作为浮层盖上去。
            key(webView) {
                // The factory returns the remembered instance instead of building a new view, so
                // it detaches it first in case a previous container still holds it. On error the
                // view stays in place with alpha 0, so a reload can run behind the panel.
                AndroidView(
                    factory = { detach(webView); webView },
                    modifier = Modifier.fillMaxSize().let { if (loadError.value != null) it.alpha(0f) else it },
                )
            }
            // An error always wins over loading. For example, isLoading true with loadError
            // "timeout" shows only the panel.
            if (isLoading.value && loadError.value == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary)
            }
            loadError.value?.let { err ->
                Column(
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("打不开这个页面", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
                    Text(err, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    Text(
                        "常见原因：\n" +
                            "· 服务还没启动 —— 回到插件中心把它启动\n" +
                            "· 这个服务本来就不提供网页（有些只是纯接口）\n" +
                            "· 端口被占用，进程起不来（看「查看日志」）",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        // Clearing the error makes the WebView visible again and brings back the
                        // spinner. onPageFinished or onReceivedError then settles both values
                        // again.
                        TextButton(
                            onClick = {
                                loadError.value = null
                                isLoading.value = true
                                webView.reload()
                            },
                            modifier = Modifier.tvControlFocus(20.dp),
                        ) { Text("重试加载") }
                        // Runs the same action as the top-bar button.
                        TextButton(
                            onClick = openInBrowser,
                            modifier = Modifier.tvControlFocus(20.dp),
                        ) { Text("用浏览器打开") }
                    }
                }
            }
        }
    }
}
