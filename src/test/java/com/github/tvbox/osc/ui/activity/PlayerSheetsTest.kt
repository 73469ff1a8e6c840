package com.github.tvbox.osc.ui.activity

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.mpv.MpvSupport
import com.github.tvbox.osc.util.KV
import `is`.xyz.mpv.MPVLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's sheets as the detail page opens them; their settings are written and take effect. */
@RunWith(RobolectricTestRunner::class)
class PlayerSheetsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val sites = LocalSites()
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

    private fun openPlaying(): DetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DetailActivity::class.java)
            .putExtra(DetailActivity.EXTRA_SOURCE_KEY, "b").putExtra(DetailActivity.EXTRA_ID, "9")
        scenario = ActivityScenario.launch(intent)
        lateinit var page: DetailActivity
        scenario!!.onActivity { page = it }
        waitFor { (page.player.kernel?.duration ?: 0) > 0 }
        return page
    }

    private fun waitFor(cond: () -> Boolean) = idleUntil({ "hits=${sites.hits}" }, cond)

    @Test
    fun kernelSheetDecodeChoiceIsStoredAndRestartsTheKernel() {
        val page = openPlaying()
        val before = page.player.kernel
        rule.onNodeWithText("内核").performScrollTo().performClick()
        rule.onNodeWithText("软解码").performClick()
        assertEquals("软解码", KV.get("exo_decode", ""))
        assertNotSame(before, page.player.kernel)
        waitFor { (page.player.kernel?.duration ?: 0) > 0 }
    }

    @Test
    fun speedDialogSetsTheKernelSpeed() {
        val page = openPlaying()
        rule.onNodeWithText("倍速").performScrollTo().performClick()
        rule.onNodeWithText("1.5x").performClick()
        assertEquals(1.5f, page.player.kernel!!.speed)
        rule.onNodeWithText("1.5x").assertExists()
        // Paused, nothing else redraws the controls: the button follows the speed itself.
        page.player.pause()
        waitFor { rule.mainClock.advanceTimeBy(100); !page.player.ui.playing }
        page.player.setSpeed(2f)
        rule.onNodeWithText("2.0x").assertExists()
    }

    @Test
    fun danmuSearchFromTheDanmuButtonLoadsTheEpisodesDanmaku() {
        val page = openPlaying()
        rule.onNodeWithContentDescription("弹幕").performClick()
        rule.onNodeWithText("搜索弹幕").performClick()
        waitFor { rule.onAllNodesWithText("测试片 第1话").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("测试片 第1话").performClick()
        waitFor { page.danmuFile != null }
        assertTrue(sites.hits.any { it.contains("/api/v2/search/episodes?anime=") && it.contains("episode=1") })
        val xml = java.io.File(page.danmuFile!!).readText()
        assertTrue(xml, xml.contains("<d p=\"1.5,1,25,16777215\">好看</d>") && xml.contains("a&lt;b"))
    }

    @Test
    fun mpvKernelGetsTheLineAndLoadsAnOnlineSubtitle() {
        // The mpv kernel is chosen when its native libraries are where the app looks for them.
        val app = RuntimeEnvironment.getApplication()
        val libs = java.io.File(app.cacheDir, "lib").apply { mkdirs() }
        listOf("libmpv.so", "libmpvjni.so").forEach { java.io.File(libs, it).createNewFile() }
        app.applicationInfo.nativeLibraryDir = libs.path
        MpvSupport.reset()
        KV.put("play_type", 3)
        val intent = Intent(app, DetailActivity::class.java)
            .putExtra(DetailActivity.EXTRA_SOURCE_KEY, "b").putExtra(DetailActivity.EXTRA_ID, "9")
        scenario = ActivityScenario.launch(intent)
        lateinit var page: DetailActivity
        scenario!!.onActivity { page = it }
        waitFor { page.player.kernel is MpvPlayer }
        // mpv loads once it has a surface; Robolectric's SurfaceView never makes one, so the test does.
        page.runOnUiThread { page.player.kernel!!.setSurface(android.view.Surface(android.graphics.SurfaceTexture(0))) }
        waitFor { (page.player.kernel as MpvPlayer).isPlaying }
        assertTrue(MPVLib.getString("path", "").endsWith("/media/ok.wav"))
        assertEquals("Referer: http://b.local/", MPVLib.getString("http-header-fields", ""))
        rule.onNodeWithText("字幕").performScrollTo().performClick()
        rule.onNodeWithText("在线搜索").performClick()
        waitFor { rule.onAllNodesWithText("测试片 简中(压缩包)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("测试片 简中(压缩包)").performClick()
        waitFor { rule.onAllNodesWithText("测试片.srt(文件)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("测试片.srt(文件)").performClick()
        waitFor { (page.player.kernel as MpvPlayer).trackInfo.subtitle.isNotEmpty() }
        assertTrue(sites.hits.any { it.contains("/v1/sub/search?") && it.contains("q=") })
    }
}
