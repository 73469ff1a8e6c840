/*
 * Drives the launcher activity under Robolectric through the boot outcomes, the tabs, the settings
 * hub, a PHP-served config, the back-to-exit gesture and auto-opening live playback. Each test
 * stores a config URL in KV, waits on AppBootstrap's state flow for Ready or Error, then launches
 * MainActivity by class name and queries the Compose tree. setUp serves a two-site config from a
 * loopback HTTP server, turns the music tab and default live off, and empties the application
 * shadow's queue of started activities; tearDown stops the server. Activity starts are read from
 * that queue, so what a test pops must be what it caused.
 */
package com.github.tvbox.osc.ui.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.server.ControlManager
import com.github.tvbox.osc.util.PhpInterfaces
import kotlinx.coroutines.flow.MutableStateFlow
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** Boot, the tabs, the settings hub and the exit, through the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+w411dp-h891dp-xhdpi")
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Held as a string; setUp checks it with Class.forName and every launch goes through
     * Intent.setClassName with it.
     */
    private val main = "com.github.tvbox.osc.ui.activity.MainActivity"
    private lateinit var server: HttpServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // MainScreen joins the build once the Collect, Music and settings pages compile.
        assumeTrue(runCatching { Class.forName(main) }.isSuccess)
        // Port 0 lets the system pick a free port; tests read it back from server.address.port
        // when they build the config URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Two sites of type 3; the first, 站点A, is the one Home shows as current once this config
        // boots.
        server.createContext("/config.json") { ex ->
            val body = """{"sites":[{"key":"a","name":"站点A","type":3,"api":"csp_A"},
                {"key":"b","name":"站点B","type":3,"api":"csp_B"}]}""".toByteArray()
            // The length is the byte count of the UTF-8 body, which differs from the string length
            // because the site names are multibyte.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Stored before any launch, so the music tab stays hidden and no live activity starts
        // unless a test turns these on.
        KV.put("music_tab_enabled", false)
        KV.put("DEFAULT_LOAD_LIVE", false)
        // Each read of nextStartedActivity pops one queued intent; looping until null leaves the
        // queue empty, so later reads see only this test's starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() {
        // The guard covers setUp stopping at assumeTrue before the server exists.
        if (::server.isInitialized) server.stop(0)
    }

    /** Loads the config now set in KV, as a launch does, and waits for the outcome. */
    private fun boot(url: String): AppBootstrap.Boot {
        // The URL must be in KV before retry, which loads from there.
        KV.put(ApiConfig.API_URL, url)
        AppBootstrap.retry()
        // Waits up to 10 s for either end state; any other state keeps it waiting, and a timeout
        // fails the test.
        compose.waitUntil(10_000) { AppBootstrap.state.value.let { it is AppBootstrap.Boot.Ready || it is AppBootstrap.Boot.Error } }
        // Returns the state read after the wait, so callers can assert which outcome it was.
        return AppBootstrap.state.value
    }

    private fun launch(): ActivityScenario<Activity> =
        ActivityScenario.launch(Intent().setClassName(app, main))

    /**
     * Requiring a click action keeps the match on the tab itself and off plain text carrying the
     * same label.
     */
    private fun tab(label: String) = compose.onNode(hasText(label) and hasClickAction())

    @Test
    fun noSubscriptionShowsBootErrorWhoseButtonsRetryAndContinueOffline() {
        // An empty URL ends in Error before the activity exists, so the launch opens straight onto
        // the boot error.
        assertTrue(boot("") is AppBootstrap.Boot.Error)
        launch()
        compose.onNodeWithText("未设置配置地址").assertExists()
        // Retry loads again: still no URL, so the error comes back.
        compose.onNodeWithText("重试").performClick()
        compose.waitUntil(10_000) { AppBootstrap.state.value is AppBootstrap.Boot.Error }
        compose.waitForIdle()
        compose.onNodeWithText("未设置配置地址").assertExists()
        // 取消 continues offline: the state turns Ready without any config and the error leaves the
        // screen.
        compose.onNodeWithText("取消").performClick()
        compose.waitForIdle()
        assertEquals(AppBootstrap.Boot.Ready, AppBootstrap.state.value)
        compose.onNodeWithText("未设置配置地址").assertDoesNotExist()
    }

    @Test
    fun subscriptionServedLocallyShowsItsSitesOnHome() {
        assertEquals(AppBootstrap.Boot.Ready, boot("http://127.0.0.1:${server.address.port}/config.json"))
        launch()
        // 站点A is the current site's name in the header, which opens the list of sites.
        compose.onAllNodesWithText("站点A").onFirst().assertExists()
        // The header's site switch is found by its content description, not its text.
        compose.onNode(hasContentDescription("切换站点") and hasClickAction()).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("站点B").assertExists()
    }

    @Test
    fun eachTabOpensAndMusicShowsOnlyWhenEnabled() {
        boot("http://127.0.0.1:${server.address.port}/config.json")
        launch().use {
            compose.waitForIdle()
            // Here the flag is still false from setUp; fetchSemanticsNodes yields an empty list
            // when no clickable 音乐 node exists.
            assertTrue(compose.onAllNodes(hasText("音乐") and hasClickAction()).fetchSemanticsNodes().isEmpty())
            tab("历史").performClick()
            compose.onNodeWithText("观看历史").assertExists()
        }
        // Set between two launches; the first activity was closed by use, and the second one shows
        // the tab.
        KV.put("music_tab_enabled", true)
        launch().use {
            // Each tab is clicked and asserted selected before the next, ending back on 首页.
            for (label in listOf("音乐", "历史", "收藏", "设置", "首页")) {
                tab(label).performClick()
                compose.waitForIdle()
                tab(label).assertIsSelected()
            }
        }
    }

    @Test
    fun settingsTabReachesEverySettingsScreen() {
        boot("http://127.0.0.1:${server.address.port}/config.json")
        val scenario = launch()
        tab("设置").performClick()
        val pkg = "com.github.tvbox.osc.ui.activity."
        // linkedMapOf keeps insertion order, so rows are visited as listed; two rows open the same
        // KernelSettingsActivity.
        val rows = linkedMapOf(
            "主题设置" to "ThemeSettingsActivity",
            "下载管理" to "DownloadActivity",
            "IJK 内核设置" to "KernelSettingsActivity",
            "EXO 内核设置" to "KernelSettingsActivity",
            "MPV 设置" to "MpvSettingsActivity",
            "预加载设置" to "PreloadSettingsActivity",
            "解析接口" to "ParseListActivity",
            "PHP 接口" to "PhpInterfacesActivity",
            "插件中心" to "PluginCenterActivity",
            "弹幕接口" to "DanmuApiActivity",
            "弹幕账号登录" to "DanmuLoginActivity",
        )
        for ((row, activity) in rows) {
            // Clicked through its action: a row scrolled just into view may sit under the floating bar.
            compose.onNode(hasText(row) and hasClickAction()).performScrollTo()
                .performSemanticsAction(SemanticsActions.OnClick)
            // Popping the intent means each row's check sees only its own start; a row that starts
            // nothing yields null and fails with its text as the message.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(row, pkg + activity, started?.component?.className)
        }
        // Preferences open in place and back returns to the hub.
        compose.onNode(hasText("偏好设置") and hasClickAction()).performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        // 语言 appears only once the preferences page has replaced the hub in place.
        compose.onNodeWithText("语言").assertExists()
        // The 音乐标签 switch turned on there shows the 音乐 tab on the way back.
        compose.onNode(hasText("音乐标签") and hasClickAction()).performScrollTo().performClick()
        // Back here returns to the hub instead of leaving, which the 解析接口 row and the still
        // selected 设置 tab confirm.
        scenario.onActivity { it.onBackPressed() }
        compose.onNode(hasText("解析接口") and hasClickAction()).assertExists()
        tab("音乐").assertExists()
        tab("设置").assertIsSelected()
    }

    @Test
    fun configAtTheLocalServersPhpAddressBootsAtStart() {
        // Stores a script named cfg.php that echoes a one-site config as JSON.
        PhpInterfaces.save(app, "cfg.php", "<?php echo json_encode(['sites' => [['key' => 'p', 'name' => '站点P', 'type' => 3, 'api' => 'csp_P']]]);".toByteArray())
        // The address the server gets; the launcher starts it again on a fresh start, before the boot.
        ControlManager.get().startServer()
        // The stored URL is the server's address plus php/cfg.php; the server is stopped right
        // after, so the launch has to bring it up again.
        KV.put(ApiConfig.API_URL, ControlManager.get().getAddress(true) + "php/cfg.php")
        ControlManager.get().stopServer()
        (AppBootstrap::class.java.getDeclaredField("_state").apply { isAccessible = true }.get(null) as MutableStateFlow<AppBootstrap.Boot>).value = AppBootstrap.Boot.Idle
        launch()
        // A longer wait than elsewhere, as this boot goes through the local server and runs the
        // PHP script.
        compose.waitUntil(20_000) { AppBootstrap.state.value.let { it is AppBootstrap.Boot.Ready || it is AppBootstrap.Boot.Error } }
        assertEquals(AppBootstrap.Boot.Ready, AppBootstrap.state.value)
        compose.onAllNodesWithText("站点P").onFirst().assertExists()
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        boot("http://127.0.0.1:${server.address.port}/config.json")
        val scenario = launch()
        compose.waitForIdle()
        // Captured inside onActivity so isFinishing can be read after each press.
        var activity: Activity? = null
        scenario.onActivity { it.onBackPressed(); activity = it }
        // The first press only shows the toast and keeps the activity open.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(activity!!.isFinishing)
        // A second press right after, well inside two seconds, finishes it.
        scenario.onActivity { it.onBackPressed() }
        assertTrue(activity!!.isFinishing)
    }

    @Test
    fun defaultLiveOpensLiveAfterBoot() {
        boot("http://127.0.0.1:${server.address.port}/config.json")
        // Set after the boot but before the launch; the launcher's first started intent is then
        // the live activity.
        KV.put("DEFAULT_LOAD_LIVE", true)
        launch()
        compose.waitForIdle()
        assertEquals(
            "com.github.tvbox.osc.ui.activity.LivePlayActivity",
            shadowOf(app).nextStartedActivity?.component?.className,
        )
    }
}
