package com.github.tvbox.osc.ui.page

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import com.github.tvbox.osc.TestHttp
import com.github.tvbox.osc.download.MusicDownloadPaths
import com.github.tvbox.osc.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The Music tab loads its bundled page, themes it, and saves a song link the page hands over. */
@RunWith(RobolectricTestRunner::class)
class MusicPageTest {
    private fun find(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun bundledPageIsThemedAndASongLinkIsSavedUnderTitleAndArtist() {
        // A phone's shared storage is mounted; songs then go to the public Download folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val song = ByteArray(3000) { it.toByte() }
        val web = TestHttp("/song.mp3" to song)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MaterialTheme { MusicPage(PaddingValues()) } }
        shadowOf(Looper.getMainLooper()).idle()

        val view = find(activity.window.decorView)!!
        val page = shadowOf(view)
        assertEquals("file:///android_asset/music/index.html", page.lastLoadedUrl)
        // The bundled page reads no other origin and takes no plain-HTTP content into a secure page.
        assertFalse(view.settings.allowUniversalAccessFromFileURLs)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.settings.mixedContentMode)
        val html = activity.assets.open("music/index.html").reader().readText()
        assertTrue(listOf("window.applyHostTheme = function", "var playlist", "var currentIndex", "setAttribute('download'").all(html::contains))

        page.performSuccessfulPageLoadClientCallbacks()
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.startsWith("window.applyHostTheme && window.applyHostTheme({brand:'#"))

        // The page's download link: the WebView hands it to the listener, the app asks the page for the song.
        page.downloadListener.onDownloadStart(web.url("/song.mp3"), "UA", null, "audio/mpeg", song.size.toLong())
        assertTrue(page.lastEvaluatedJavascript.contains("playlist[currentIndex]"))
        page.lastEvaluatedJavascriptCallback.onReceiveValue("\"{\\\"title\\\":\\\"晴天\\\",\\\"artist\\\":\\\"周杰伦\\\"}\"")

        val saved = File(MusicDownloadPaths.rootDir(activity), "晴天 - 周杰伦.mp3")
        assertEquals(song.size.toLong(), waitFor { shadowOf(Looper.getMainLooper()).idle(); saved.length().takeIf { it > 0 } })
        assertEquals("已保存到 Download/归零音乐下载/晴天 - 周杰伦.mp3", waitFor {
            shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("已保存") }
        })
    }
}
