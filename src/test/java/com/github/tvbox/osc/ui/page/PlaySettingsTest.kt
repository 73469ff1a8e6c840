/*
 * Checks that choices made on the play settings page reach the player of the next title opened.
 * choose hosts SettingsPage alone in a bare activity, clicks its 播放设置 row, pops the started
 * intent, tears the hub down and launches PlaySettingsActivity with that intent to click each row
 * and option. play opens DetailActivity on site b's title 9 and idles until a predicate holds on
 * its player, then runs the checks. LocalSites runs around every test; its recorded hits show
 * which media URL was fetched and appear in wait failure messages.
 */
package com.github.tvbox.osc.ui.page

import android.content.Intent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.player.IjkPlayer
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.mpv.MpvConfig
import com.github.tvbox.osc.player.mpv.MpvSupport
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.LocalSites
import com.github.tvbox.osc.ui.activity.PlaySettingsActivity
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.wav
import `is`.xyz.mpv.MPVLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import unnamed.ExoPlayerWrapper
import java.io.File

/** Settings → 播放设置: the kernel, render, scale and AAC choices reach the next title's player. */
@RunWith(RobolectricTestRunner::class)
class PlaySettingsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val sites = LocalSites()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        sites.start()
    }

    @After
    fun tearDown() {
        sites.stop()
    }

    private fun click(text: String) {
        val node = rule.onNode(hasText(text) and hasClickAction())
        // performScrollTo throws for a node with no scrollable parent; runCatching lets such a
        // node be clicked where it is.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    /** The Settings tab's 播放设置 row opens the page; each pair picks a row and, when given, an option. */
    private fun choose(vararg picks: Pair<String, String?>) {
        // A bare activity showing only SettingsPage: the row's click starts an activity that the
        // test reads from the queue instead of showing.
        val hub = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        hub.get().setContent { AVBoxTheme { SettingsPage(PaddingValues()) } }
        click("播放设置")
        val intent = shadowOf(app).nextStartedActivity
        // Destroyed before the settings activity launches, so the rule's lookups meet only the
        // settings page's nodes.
        hub.pause().stop().destroy()
        ActivityScenario.launch<PlaySettingsActivity>(intent).use {
            // A null option clicks only the row, as for the 优先 AAC 音轨 toggle.
            picks.forEach { (row, option) -> click(row); option?.let { click(it) } }
        }
    }

    /** Opens site b's title, plays it until [ready], runs [check] on the page. */
    private fun play(ready: (DetailActivity) -> Boolean, check: (DetailActivity) -> Unit) {
        val intent = Intent(app, DetailActivity::class.java)
            .putExtra(DetailActivity.EXTRA_SOURCE_KEY, "b").putExtra(DetailActivity.EXTRA_ID, "9")
        ActivityScenario.launch<DetailActivity>(intent).use { scenario ->
            lateinit var page: DetailActivity
            scenario.onActivity { page = it }
            // The first lambda builds the message used if the wait gives up: the current kernel
            // and the server's hits.
            idleUntil({ "kernel=${page.player.kernel}; hits=${sites.hits}" }) { ready(page) }
            check(page)
        }
    }

    /**
     * Depth-first over the view tree, returning the first TextureView found.
     */
    private fun findTexture(v: View): TextureView? =
        v as? TextureView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findTexture(g.getChildAt(it)) } }

    /**
     * Reads IjkPlayer's private mMediaPlayer by reflection to see which decoder was really set.
     */
    private fun ijk(page: DetailActivity) =
        IjkPlayer::class.java.getDeclaredField("mMediaPlayer").apply { isAccessible = true }.get(page.player.kernel) as IjkMediaPlayer

    @Test
    fun ijkKernelPlaysInTextureViewAtFourToThreeWithTheKernelSheetsOptions() {
        choose("播放内核" to "IJK 播放器", "渲染方式" to "TextureView", "画面比例" to "4:3")
        // IJK 播放器 is stored as play_type 1, against a default of 0.
        assertEquals(1, KV.get("play_type", 0))
        play({ it.player.kernel is IjkPlayer && it.player.kernel!!.isPlaying }) { page ->
            assertTrue(sites.hits.contains("media /media/ok.wav http://b.local/"))
            // Before the sheet is used, decoding goes through MediaCodec.
            assertEquals(IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC, ijk(page).videoDecoder)
            rule.waitForIdle()
            val view = findTexture(page.window.decorView)!!
            // 4:3 means width over height near 1.333; the 0.02 margin absorbs pixel rounding.
            assertEquals(4f / 3f, view.width.toFloat() / view.height, 0.02f)
            // The kernel sheet: cache play, then soft decoding, which restarts the kernel with both.
            rule.onNodeWithText("内核").performScrollTo().performClick()
            // onNode fails on several matches, so the open sheet must hold exactly one toggleable
            // node, the cache switch.
            rule.onNode(isToggleable()).performClick()
            rule.onNodeWithText("软解码").performClick()
            // The restart stops playback; this waits until the new kernel plays again.
            idleUntil({ "restart" }) { page.player.kernel!!.isPlaying }
            assertEquals(IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC, ijk(page).videoDecoder)
            // single() demands exactly one .tmp file in ijkcache, and its length must equal the
            // whole served wav.
            val cache = File(app.cacheDir, "ijkcache").listFiles { f -> f.name.endsWith(".tmp") }!!.single()
            assertEquals(wav().size.toLong(), cache.length())
        }
    }

    @Test
    fun mpvGetsTheOneFsrShaderAndExoPrefersAac() {
        // Empty files with the mpv library names go into a directory made the app's
        // nativeLibraryDir, then MpvSupport is reset before MPV is chosen.
        val libs = File(app.cacheDir, "lib").apply { mkdirs() }
        listOf("libmpv.so", "libmpvjni.so").forEach { File(libs, it).createNewFile() }
        app.applicationInfo.nativeLibraryDir = libs.path
        MpvSupport.reset()
        // Stored before the settings page opens, so the MPV player built for the title reads it.
        KV.put("mpv_sharpen", MpvConfig.SHARPEN_FSR)
        choose("播放内核" to "MPV 播放器")
        play({ it.player.kernel is MpvPlayer }) {
            // mpv separates list entries with ':', so a path ending in /shaders/FSR.glsl with no
            // ':' means one shader.
            val shaders = MPVLib.getString("glsl-shaders", "")
            assertTrue(shaders, shaders.endsWith("/shaders/FSR.glsl") && !shaders.contains(':'))
            // The named path must exist on disk with the expected first line.
            assertTrue(File(shaders).readText().startsWith("// STAND-IN for the mpv user shader FSR.glsl"))
        }
        // The second round switches to EXO and flips the AAC toggle, which takes no option.
        choose("播放内核" to "EXO 播放器", "优先 AAC 音轨" to null)
        play({ it.player.kernel is ExoPlayerWrapper && it.player.kernel!!.isPlaying }) { page ->
            val selector = ExoPlayerWrapper::class.java.getDeclaredField("trackSelector").apply { isAccessible = true }
                .get(page.player.kernel) as DefaultTrackSelector
            // The track selector's preferred audio MIME list must be exactly AAC.
            assertEquals(listOf(MimeTypes.AUDIO_AAC), selector.parameters.preferredAudioMimeTypes)
        }
    }
}
