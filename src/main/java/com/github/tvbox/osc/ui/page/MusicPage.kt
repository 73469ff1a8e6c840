/*
 * Hosts a bundled HTML music player in a WebView on a Compose page, keeps the page's colours in
 * step with the host Material 3 theme, and turns the page's downloads into in-app downloads. The
 * composable remembers one WebView per context, records it in activeMusicPage for song lookups,
 * and tears it down on dispose. MusicThemeState holds the latest theme script so that both
 * onPageFinished and a LaunchedEffect can push it. A download flows from onWebDownload through
 * querySongInfo and parseSongInfo to startDownload, which hands off to MusicDownloader and reports
 * the outcome by toast.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.github.tvbox.osc.download.MusicDownloadPaths
import com.github.tvbox.osc.download.MusicDownloader
import org.json.JSONObject
import org.json.JSONTokener

// Reads title/artist of the song the page is currently playing; returns null when unavailable.
private const val MUSIC_SONG_INFO_JS = "\n(function(){\n" +
    "  try {\n" +
    "    var s = (typeof playlist !== 'undefined' && typeof currentIndex !== 'undefined'\n" +
    "             && currentIndex >= 0) ? playlist[currentIndex] : null;\n" +
    "    if (!s) return null;\n" +
    "    return JSON.stringify({title: s.title || '', artist: s.artist || ''});\n" +
    "  } catch(e) { return null; }\n" +
    "})()\n"

@Composable
fun MusicPage(values: PaddingValues) {
    val ctx = LocalContext.current
    val cs = MaterialTheme.colorScheme
    // The theme counts as dark when the weighted brightness is below one half: a black background
    // gives 0 (dark) and a white one gives 1.0 (light).
    val dark = cs.background.luminance() < 0.5f

    val themeState = remember { MusicThemeState() }
    // Keyed on ctx, so a new context builds a fresh WebView, and the DisposableEffect keyed on the
    // old one then destroys it.
    val webView = remember(ctx) {
        WebView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#0B0B0F"))
            configureForLowTileMemory()
            configureSettings()
            webChromeClient = WebChromeClient()
            // Hand downloads from the page to the in-app MusicDownloader.
            setDownloadListener { url, _, contentDisposition, mimetype, _ ->
                onWebDownload(ctx, url, contentDisposition, mimetype)
            }
            // Re-apply the host theme every time a page finishes loading.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Loading is asynchronous, so the page may finish before or after the
                    // LaunchedEffect fires; applying at both points means whichever comes last
                    // sees the current palette.
                    themeState.applyTo(view)
                }
                // Keep all navigation inside this WebView.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean = false
            }
            // The page is loaded only once, when the view is created, so recompositions do not
            // reload it.
            loadUrl("file:///android_asset/music/index.html")
            // Remembered so downloads can ask the page for the current song.
            activeMusicPage = this
        }
    }

    // Map the host Material 3 palette onto the page's theme through window.applyHostTheme.
    val themeScript = buildThemeScript(cs, dark)

    // This runs on every composition and before the effects below, so applyTo there always sees
    // the script for the current palette.
    themeState.update(themeScript)

    // Re-apply whenever the WebView, the palette or dark/light changes.
    LaunchedEffect(webView, cs, dark) {
        themeState.applyTo(webView)
    }

    DisposableEffect(webView) {
        onDispose {
            // The identity check keeps a newer page that registered since then from being cleared.
            if (activeMusicPage === webView) activeMusicPage = null
            (webView.parent as? ViewGroup)?.removeView(webView)
            // The view is detached from any parent before it is destroyed.
            webView.destroy()
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(values),
        contentAlignment = Alignment.TopStart,
    ) {
        // The remembered WebView may still be attached to an earlier host; detach it first.
        AndroidView(
            factory = {
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Holds the generated theme script and applies it to a WebView.
 */
private class MusicThemeState {
    /**
     * Stays null until the first update, and until then applyTo does nothing.
     */
    @Volatile
    private var script: String? = null

    fun update(newScript: String) {
        script = newScript
    }

    fun applyTo(webView: WebView?) {
        val script = this.script ?: return
        webView ?: return
        // Any exception from evaluateJavascript is dropped, so applying the theme never raises an
        // error to the caller.
        runCatching { webView.evaluateJavascript(script, null) }
    }
}

// Weighted brightness used to decide whether the host theme is dark.
private fun ComposeColor.luminance(): Float = red * 0.299f + green * 0.587f + blue * 0.114f

/**
 * Build a JS call that passes the host Material 3 palette to the page's
 * window.applyHostTheme, if the page defines it.
 */
private fun buildThemeScript(scheme: ColorScheme, dark: Boolean): String {
    // The alpha byte is masked off, so ARGB 0xFF6750A4 becomes "#6750A4".
    fun hex(c: ComposeColor): String = String.format("#%06X", c.toArgb() and 0xFFFFFF)
    fun rgb(c: ComposeColor): String {
        val argb = c.toArgb()
        // The same colour 0xFF6750A4 becomes "103, 80, 164".
        return "${(argb shr 16) and 0xFF}, ${(argb shr 8) and 0xFF}, ${argb and 0xFF}"
    }

    val primary = scheme.primary
    val primaryContainer = scheme.primaryContainer
    val inversePrimary = scheme.inversePrimary
    val secondary = scheme.secondary
    val tertiary = scheme.tertiary
    val surface = scheme.surface
    val surfaceContainerLow = scheme.surfaceContainerLow
    val background = scheme.background
    // When the page has no applyHostTheme, the && short-circuits and nothing happens. In dark mode
    // bg0 uses surfaceContainerLow instead of surface, and dark is emitted as a bare true or
    // false, not a string.
    return "window.applyHostTheme && window.applyHostTheme({brand:'" + hex(primary) +
        "',brandBright:'" + hex(primaryContainer) +
        "',brandDim:'" + hex(inversePrimary) +
        "',brandDeep:'" + hex(secondary) +
        "',brandPale:'" + hex(tertiary) +
        "',brandRgb:'" + rgb(primary) +
        "',brandBrightRgb:'" + rgb(primaryContainer) +
        "',accentRgb:'" + rgb(tertiary) +
        "',bg0:'" + hex(if (dark) surfaceContainerLow else surface) +
        "',bg1:'" + hex(surface) +
        "',bg2:'" + hex(background) +
        "',dark:" + dark + "});"
}

private fun WebView.configureForLowTileMemory() {}

/**
 * JavaScript must be on for the theme script and for MUSIC_SONG_INFO_JS, which reads the page's
 * playlist and currentIndex. With mediaPlaybackRequiresUserGesture off, the page can start audio
 * without a tap.
 */
private fun WebView.configureSettings() {
    with(settings) {
        javaScriptEnabled = true
        domStorageEnabled = true
        allowFileAccess = false
        allowUniversalAccessFromFileURLs = false
        allowFileAccessFromFileURLs = false
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        loadWithOverviewMode = true
        useWideViewPort = true
        cacheMode = WebSettings.LOAD_DEFAULT
        mediaPlaybackRequiresUserGesture = false
    }
}

/**
 * Only one page is tracked at a time, and querySongInfo falls back to the default names whenever
 * this is null.
 */
@Volatile private var activeMusicPage: WebView? = null

private fun onWebDownload(ctx: Context, url: String, contentDisposition: String?, mimetype: String?) {
    // data: and blob: URLs are turned away with a toast that points the user to the page's own
    // download button.
    if (url.startsWith("data:") || url.startsWith("blob:")) {
        toast(
            ctx,
            "这种下载方式暂不支持，请用页面里的「下载」按钮"
        )
        return
    }
    // Look up the current song's title/artist first, then start the download with them.
    val appCtx = ctx.applicationContext
    querySongInfo { title, artist ->
        startDownload(url, contentDisposition, mimetype, appCtx, title, artist)
    }
}

private fun startDownload(url: String, contentDisposition: String?, mimetype: String?, appCtx: Context, title: String, artist: String) {
    val ext = guessMusicExt(url, contentDisposition, mimetype)
    toast(appCtx, "开始下载：$title - $artist")
    MusicDownloader.download(appCtx, url, title, artist, ext, mimetype, null) { result -> onDownloadResult(appCtx, result) }
}

private fun guessMusicExt(url: String, contentDisposition: String?, mimetype: String?): String {
    // For example, `attachment; filename="Song.FLAC"` yields "flac". Any extension outside the six
    // listed ones falls through to the MIME checks.
    contentDisposition?.substringAfter("filename=")?.trim()?.removeSurrounding("\"")?.substringAfterLast('.')?.lowercase()?.takeIf { it in setOf("mp3", "flac", "m4a", "aac", "wav", "ogg") }?.let { return it }
    // A type such as "audio/mpeg" maps to mp3 and "audio/mp4" to m4a. When no check matches, the
    // extension is guessed from the URL.
    if (mimetype?.contains("flac") == true) return "flac"
    if (mimetype?.contains("mpeg") == true) return "mp3"
    if (mimetype?.contains("mp4") == true) return "m4a"
    return MusicDownloader.guessExt(url)
}


private fun querySongInfo(onResult: (String, String) -> Unit) {
    val page = activeMusicPage
    // With no live page, the default names are returned at once and synchronously.
    if (page == null) { onResult("未知歌曲", "未知歌手"); return }
    // Read the currently playing song from the page; anything unusable falls back to the defaults.
    page.evaluateJavascript(MUSIC_SONG_INFO_JS) { raw -> parseSongInfo(raw, onResult) }
}

private fun parseSongInfo(raw: String?, onResult: (String, String) -> Unit) {
    val title: String
    val artist: String
    try {
        // evaluateJavascript hands back the result JSON-encoded, so a returned string arrives
        // quoted and JSONTokener unwraps it to the inner object text. A null result arrives as
        // "null", which is not a String, so the text becomes "", JSONObject throws, and the
        // defaults are used.
        val jsonText = raw
            ?.let { JSONTokener(it).nextValue() as? String }
            ?: ""
        val obj = JSONObject(jsonText)
        // Missing or blank fields fall back to the default names one by one.
        title = obj.optString("title").ifBlank { "未知歌曲" }
        artist = obj.optString("artist").ifBlank { "未知歌手" }
    } catch (_: Throwable) {
        // onResult is called outside the try on success, so an exception thrown by the callback is
        // not caught here and never causes a second call.
        onResult("未知歌曲", "未知歌手")
        return
    }
    onResult(title, artist)
}

private fun onDownloadResult(ctx: Context, r: MusicDownloader.Result) {
    if (r.ok) {
        val dir = MusicDownloadPaths.describeDir(ctx)
        // The file name is appended straight after the described directory, and when there is no
        // file only the directory is shown.
        toast(ctx, "已保存到 $dir${r.file?.name ?: ""}")
        r.file?.absolutePath
        return
    }
    toast(ctx, "下载失败：${r.error ?: "未知原因"}")
}

private fun toast(ctx: Context, msg: String) {
    try {
        // Any failure to show the toast is ignored, such as Toast.makeText being called on a
        // thread without a Looper.
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show()
    } catch (_: Throwable) {}
}
