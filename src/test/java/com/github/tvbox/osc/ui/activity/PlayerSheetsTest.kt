/*
 * Opens DetailActivity on LocalSites titles and works the player's sheets and dialogs: the kernel
 * decode choice, speed, and danmaku search, reselect and send. It also checks the mpv kernel with
 * an online subtitle. openPlaying waits for a positive duration before any sheet is touched.
 * waitFor polls through idleUntil and reports the server hits if it times out. The platform tests
 * also start a PlatformStubServer that answers for the named hosts, which use {} closes when the
 * block ends. Some tests write KV settings or saved cookies that the page reads later.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Intent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.until
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.danmu.DanmakuView
import com.github.tvbox.osc.player.danmu.DanmuIconSpan
import com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore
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
import org.robolectric.Shadows.shadowOf
import stubs.PlatformStubServer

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

    /**
     * Title 9 on site b is the default because most tests only need some playing media.
     */
    private fun openPlaying(key: String = "b", id: String = "9"): DetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DetailActivity::class.java)
            .putExtra(DetailActivity.EXTRA_SOURCE_KEY, key).putExtra(DetailActivity.EXTRA_ID, id)
        scenario = ActivityScenario.launch(intent)
        lateinit var page: DetailActivity
        scenario!!.onActivity { page = it }
        waitFor { (page.player.kernel?.duration ?: 0) > 0 }
        return page
    }

    /**
     * Unlike the preferences test, this waitFor does not advance the Compose clock. A test that
     * needs time to pass advances it inside its condition, as the speed test does.
     */
    private fun waitFor(cond: () -> Boolean) = idleUntil({ "hits=${sites.hits}" }, cond)

    @Test
    fun kernelSheetDecodeChoiceIsStoredAndRestartsTheKernel() {
        val page = openPlaying()
        // The speed is set before the switch, so the final check shows that the new kernel
        // inherits it.
        page.player.setSpeed(1.5f)
        val before = page.player.kernel
        rule.onNodeWithText("内核").performScrollTo().performClick()
        // Choosing 软解码 stores that label under exo_decode and replaces the kernel object straight
        // away. The replacement must load media and keep 1.5x.
        rule.onNodeWithText("软解码").performClick()
        assertEquals("软解码", KV.get("exo_decode", ""))
        assertNotSame(before, page.player.kernel)
        waitFor { (page.player.kernel?.duration ?: 0) > 0 }
        assertEquals(1.5f, page.player.kernel!!.speed)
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
        // The clock moves 100 ms per poll until the UI state reads paused. From then on, the speed
        // change alone must relabel the button as 2.0x.
        waitFor { rule.mainClock.advanceTimeBy(100); !page.player.ui.playing }
        page.player.setSpeed(2f)
        rule.onNodeWithText("2.0x").assertExists()
    }

    @Test
    fun danmuSearchFromTheDanmuButtonLoadsTheEpisodesDanmaku() {
        val page = openPlaying()
        rule.onNodeWithContentDescription("弹幕").performClick()
        rule.onNodeWithText("搜索弹幕").performClick()
        // The match rows are built from LocalSites' search answer and labelled with title and
        // episode.
        waitFor { rule.onAllNodesWithText("测试片 第1话").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("测试片 第1话").performClick()
        waitFor { page.danmuFile != null }
        // The episode lookup must carry episode=1 for the first episode being played.
        assertTrue(sites.hits.any { it.contains("/api/v2/search/episodes?anime=") && it.contains("episode=1") })
        val xml = java.io.File(page.danmuFile!!).readText()
        // The danmaku are saved as XML, so a '<' in a comment's text has to be stored escaped, as
        // the a&lt;b check requires.
        assertTrue(xml, xml.contains("<d p=\"1.5,1,25,16777215\">好看</d>") && xml.contains("a&lt;b"))

        // Shown over the video once due (1.5 s), the emoji as its icon, gone after a pause and seek back, hidden by the 显示弹幕 switch.
        val shown = { danmakuView(page)?.text?.toString().orEmpty() }
        // The emoji keyword sits on its own line above the comment text.
        rule.until { shown() == "[哈哈]\n好看" }
        // The emoji keyword is drawn as its icon (the room is the icon's width plus a small gap).
        val text = danmakuView(page)!!.text as android.text.Spanned
        // The first four characters, [哈哈], must carry exactly one icon span.
        assertTrue(text.getSpans(0, 4, DanmuIconSpan::class.java).single().iconRoom > 10)
        page.player.pause()
        // Seeking back to 0 puts the time before the comment's 1.5 s mark, so nothing is due and
        // the view must empty.
        page.player.seekTo(0)
        rule.until { shown() == "" }
        rule.onNodeWithContentDescription("弹幕").performClick()
        // onNode requires a single match, so the 显示弹幕 switch must be the sheet's only toggleable
        // node. Turning it off removes the view entirely.
        rule.onNode(isToggleable()).performClick()
        rule.until { danmakuView(page) == null }
        // With auto-loading off, the next play item (episode or line) drops them.
        page.vm.play("线B", 0)
        waitFor { page.danmuFile == null }
    }

    /**
     * A depth-first search of the window's view tree returns the first DanmakuView found, or null
     * when none is attached.
     */
    private fun danmakuView(page: DetailActivity): DanmakuView? {
        fun find(v: android.view.View): DanmakuView? = v as? DanmakuView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(page.window.decorView)
    }

    @Test
    fun reselectOnAPlatformLineLoadsThatPlatformsDanmaku() {
        PlatformStubServer.start().use { stub ->
            stub.json("www.bilibili.com", "/bangumi/play/ep100", """{"id":100,"title":"1","cid":5555}""")
                .bytes("comment.bilibili.com", "/5555.xml", """<i><d p="0.5,1,25,16777215">bili</d></i>""".toByteArray())
            // Title c/5 is used for the platform cases. Its reselect fetches the stubbed bilibili
            // episode page, which gives cid 5555, then reads the comment XML for that cid.
            val page = openPlaying("c", "5")
            rule.onNodeWithContentDescription("弹幕").performClick()
            rule.onNodeWithText("重新匹配").performClick()
            waitFor { page.danmuFile != null }
            assertTrue(java.io.File(page.danmuFile!!).readText().contains(">bili</d>"))
            // No request starting with "danmu " reaches LocalSites, so the platform alone supplied
            // the comments.
            assertTrue(sites.hits.none { it.startsWith("danmu ") })
        }
    }

    @Test
    fun sendingOnABilibiliLinePostsWithTheEpisodesCid() {
        PlatformStubServer.start().use { stub ->
            stub.json("www.bilibili.com", "/bangumi/play/ep100", """{"id":100,"title":"1","cid":5555}""")
                .json("api.bilibili.com", "/x/v2/dm/post", """{"code":0}""")
            val page = openPlaying("c", "5")
            // Unsigned, the send opens the Bilibili sign-in page.
            page.runOnUiThread { page.sendDanmu("你好") }
            waitFor { shadowOf(page).peekNextStartedActivity()?.getStringExtra("platform") == "bilibili" }
            assertEquals(DanmuLoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
            // With SESSDATA and bili_jct saved, the second send must post exactly once. oid
            // carries the cid from the episode page and msg carries the text.
            DanmuCookieStore.save("bilibili", "SESSDATA=s; bili_jct=t")
            page.runOnUiThread { page.sendDanmu("你好") }
            waitFor { stub.requestsTo("api.bilibili.com", "/x/v2/dm/post").isNotEmpty() }
            val post = stub.requestsTo("api.bilibili.com", "/x/v2/dm/post").single()
            assertEquals("5555", post.param("oid"))
            assertEquals("你好", post.param("msg"))
        }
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
        // mpv must receive the line's media URL together with site b's Referer as an HTTP header.
        assertTrue(MPVLib.getString("path", "").endsWith("/media/ok.wav"))
        assertEquals("Referer: http://b.local/", MPVLib.getString("http-header-fields", ""))
        rule.onNodeWithText("字幕").performScrollTo().performClick()
        rule.onNodeWithText("在线搜索").performClick()
        // Online search lists an archive entry. Opening it lists the files inside, and picking the
        // .srt must add a subtitle track to mpv.
        waitFor { rule.onAllNodesWithText("测试片 简中(压缩包)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("测试片 简中(压缩包)").performClick()
        waitFor { rule.onAllNodesWithText("测试片.srt(文件)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("测试片.srt(文件)").performClick()
        waitFor { (page.player.kernel as MpvPlayer).trackInfo.subtitle.isNotEmpty() }
        // The search request must carry a q= query.
        assertTrue(sites.hits.any { it.contains("/v1/sub/search?") && it.contains("q=") })
    }
}
