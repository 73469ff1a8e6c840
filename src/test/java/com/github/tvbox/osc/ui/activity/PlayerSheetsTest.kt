package com.github.tvbox.osc.ui.activity

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.util.KV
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

    private fun waitFor(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("hits=${sites.hits}", cond())
    }

    @Test
    fun kernelSheetDecodeChoiceIsStoredAndRestartsTheKernel() {
        val page = openPlaying()
        val before = page.player.kernel
        rule.onNodeWithText("内核").performClick()
        rule.onNodeWithText("软解码").performClick()
        assertEquals("软解码", KV.get("exo_decode", ""))
        assertNotSame(before, page.player.kernel)
        waitFor { (page.player.kernel?.duration ?: 0) > 0 }
    }

    @Test
    fun speedDialogSetsTheKernelSpeed() {
        val page = openPlaying()
        rule.onNodeWithText("倍速").performClick()
        rule.onNodeWithText("1.5x").performClick()
        assertEquals(1.5f, page.player.kernel!!.speed)
        rule.onNodeWithText("1.5x").assertExists()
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
}
