/*
 * Checks that stored player preferences change what DetailActivity's player does, using titles and
 * media served by LocalSites. Each test writes its KV settings before opening a page through
 * open(), which returns only once the kernel reports a positive duration. Tests then act on the
 * page and poll with waitFor, which advances the Compose clock 50 ms per step inside idleUntil.
 * tearDown closes the scenario and stops the server. The settings covered are m3u8 purify,
 * long-press speed, mpv buffer times, next-episode preload, and local or internal subtitles.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.mpv.MpvSupport
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.util.KV
import `is`.xyz.mpv.MPVLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The preference settings as the detail page's player honours them, on the titles of [LocalSites]. */
@RunWith(RobolectricTestRunner::class)
class PlayerPreferencesTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Started in setUp and stopped in tearDown. Its hits list records each request the page makes.
     */
    private val sites = LocalSites()
    /**
     * Kept so tearDown can close whichever page a test launched. It stays null if none was.
     */
    private var scenario: ActivityScenario<DetailActivity>? = null

    @Before
    fun setUp() {
        sites.start()
    }

    @After
    fun tearDown() {
        scenario?.close()
        sites.stop()
    }

    /**
     * key and id pick a site and title on LocalSites. page is filled by onActivity before waitFor
     * runs. A positive duration means the media is loaded, so callers can seek or read tracks at
     * once.
     */
    private fun open(key: String, id: String): DetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)
            .putExtra(DetailActivity.EXTRA_SOURCE_KEY, key).putExtra(DetailActivity.EXTRA_ID, id)
        scenario = ActivityScenario.launch(intent)
        lateinit var page: DetailActivity
        scenario!!.onActivity { page = it }
        waitFor { (page.player.kernel?.duration ?: 0) > 0 }
        return page
    }

    /** Steps the looper and the page's Compose clock (its half-second tick, the long-press timeout) until [cond]. */
    private fun waitFor(cond: () -> Boolean) = idleUntil({ "hits=${sites.hits}" }) { rule.mainClock.advanceTimeBy(50); cond() }

    @Test
    fun purifyPlaysTheListWithoutItsAdRun() {
        KV.put("m3u8_purify", true)
        val page = open("h", "3")
        // The expected 12 000 ms duration and the absence of any /ad/ request together check that
        // the ad run was cut from the playlist.
        waitFor { sites.hits.contains("hls /hls/m0.mp3") }
        assertEquals(12_000L, page.player.kernel!!.duration)
        assertFalse(sites.hits.toString(), sites.hits.any { it.contains("/ad/") })
    }

    @Test
    fun holdingAPressPlaysAtTheLongPressSpeed() {
        KV.put("long_press_speed", 4)
        val page = open("e", "6")
        // A press is held 50 px from the top, centred horizontally. waitFor then steps the clock
        // past the long-press timeout until the speed reads 4.
        rule.onRoot().performTouchInput { down(Offset(centerX, 50f)) }
        waitFor { page.player.kernel!!.speed == 4f }
        // On release the speed must drop back to 1x while playback continues rather than pausing.
        rule.onRoot().performTouchInput { up() }
        rule.waitForIdle()
        assertEquals(1f, page.player.kernel!!.speed)
        assertTrue(page.player.kernel!!.isPlaying)
    }

    @Test
    fun bufferTimesReachTheKernel() {
        // The mpv kernel is chosen when its native libraries are where the app looks for them.
        val app = RuntimeEnvironment.getApplication()
        // The library files are created empty in a cache directory that then becomes
        // nativeLibraryDir.
        val libs = File(app.cacheDir, "lib").apply { mkdirs() }
        listOf("libmpv.so", "libmpvjni.so").forEach { File(libs, it).createNewFile() }
        app.applicationInfo.nativeLibraryDir = libs.path
        // reset() comes after the directory change, so the kernel choice made when the page opens
        // sees the new directory.
        MpvSupport.reset()
        // play_type 3 selects the kernel that the wait below expects to be an MpvPlayer.
        // buffer_times 2 doubles the cache sizes checked after it.
        KV.put("play_type", 3)
        KV.put("buffer_times", 2)
        val intent = Intent(app, DetailActivity::class.java)
            .putExtra(DetailActivity.EXTRA_SOURCE_KEY, "b").putExtra(DetailActivity.EXTRA_ID, "9")
        scenario = ActivityScenario.launch(intent)
        lateinit var page: DetailActivity
        scenario!!.onActivity { page = it }
        waitFor { page.player.kernel is MpvPlayer }
        // The standard demuxer cache, 192 MiB and 30 s of read-ahead, twice over.
        assertEquals("384MiB", MPVLib.getString("demuxer-max-bytes", ""))
        assertEquals("60", MPVLib.getString("demuxer-readahead-secs", ""))
    }

    @Test
    fun preloadAsksForTheNextEpisodeBeforeTheEndAndTheSwitchAsksNothingMore() {
        KV.put("preload_next_episode", true)
        // Preloading starts 30 s before the end of the current episode.
        KV.put("preload_duration", 30)
        val page = open("e", "6")
        // This counts play requests for episode 2. It must reach exactly one and stay there
        // through the switch.
        val asked = { sites.hits.count { it.startsWith("e/play") && it.contains("e-ep2") } }
        assertEquals(0, asked())
        // A seek to 175 000 ms falls inside the 30 s lead window. One request for episode 2 must
        // follow while playIndex is still 0.
        page.player.seekTo(175_000)
        waitFor { asked() == 1 }
        assertEquals(0, page.vm.vodInfo!!.playIndex)
        // A seek to 199 000 ms runs out the episode. The switch must reuse the preloaded answer,
        // so asked() stays 1, and the new item must start near its beginning, under 100 s.
        page.player.seekTo(199_000)
        waitFor { page.vm.vodInfo!!.playIndex == 1 && page.player.kernel!!.isPlaying && page.player.kernel!!.currentPosition < 100_000 }
        assertEquals(1, asked())
        rule.onNodeWithText("第2集").assertIsSelected()
    }

    @Test
    fun anSrtPickedOnExoShowsItsLinesBiggerAfterTheSizeAction() {
        val srt = File(RuntimeEnvironment.getApplication().cacheDir, "a.srt")
        // This single cue spans 0 to 10 minutes, so the line is on screen whenever the checks run.
        srt.writeText("1\n00:00:00,000 --> 00:10:00,000\n你好\n")
        val page = open("e", "6")
        rule.onNodeWithText("字幕").performScrollTo().performClick()
        rule.onNodeWithText("本地字幕").performClick()
        // The file picker is never really shown. Its pending request is answered with the SRT's
        // file URI as if the user had chosen it.
        val picker = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(srt)))
        waitFor { rule.shown("你好") }
        // The small player keeps its controls shown: the line sits above their bar.
        assertTrue(rule.onNodeWithText("你好").getBoundsInRoot().bottom <= rule.onNodeWithContentDescription("弹幕").getBoundsInRoot().top)
        // Sizes are compared only before and after 放大, so the test does not depend on the starting
        // font size.
        val before = subtitleFontSize()
        rule.onNodeWithText("放大").performClick()
        waitFor { subtitleFontSize() > before }
    }

    @Test
    fun internalSubtitlesOnExoShowTheirLines() {
        val page = open("s", "4")
        // Once the position moves, the media's tracks (its subtitle rendition among them) are known.
        waitFor { page.player.kernel!!.currentPosition > 0 }
        rule.onNodeWithText("字幕").performScrollTo().performClick()
        rule.onNodeWithText("内置字幕").performClick()
        waitFor { rule.shown("片中的台词") }
    }

    /** The font size (sp) that the shown line is laid out with. */
    private fun subtitleFontSize(): Float {
        val layouts = mutableListOf<TextLayoutResult>()
        // The action appends the node's layout to the list, and the first entry supplies the
        // style's font size.
        rule.onNodeWithText("你好").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts[0].layoutInput.style.fontSize.value
    }
}
