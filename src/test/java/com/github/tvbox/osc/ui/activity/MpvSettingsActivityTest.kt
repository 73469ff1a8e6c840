/*
 * Covers the mpv settings page and the mpv config page through their UIs, checking the results in
 * KV, in the user mpv.conf and in MpvConfigStore. The first test writes a user config before
 * launching, so the page starts with a key that overrides its own settings. It then checks the
 * deband/passthrough rule and the conflict banner as the user config is edited. The second test
 * adds a custom button and imports a config from a loopback HttpServer, polling until the fetched
 * file is written.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.github.tvbox.osc.player.mpv.MpvConfig
import com.github.tvbox.osc.player.mpv.MpvConfigStore
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mpv settings (deband/passthrough rule, mpv.conf conflicts) and the full config page. */
@RunWith(RobolectricTestRunner::class)
class MpvSettingsActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Used for the config files on disk and to read which activity was started.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Clicks the clickable node with the text, scrolled into view first when it is in the page. */
    private fun click(text: String) {
        // onNode needs exactly one match, so only the clickable node with this text is used.
        val node = rule.onNode(hasText(text) and hasClickAction())
        // performScrollTo throws when the node has no scrollable parent, so the click then goes
        // ahead without scrolling.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    /**
     * A text field is found by its label and its ability to take text.
     */
    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    @Test
    fun settingsAndUserConfConflicts() {
        // Written before launch so the page opens knowing the file sets deband; the comment line
        // is not a key.
        MpvConfig.writeUserConfig(app, "deband=yes\n# comment\n")
        ActivityScenario.launch(MpvSettingsActivity::class.java).use {
            click("去色带")
            assertEquals(true, KV.get("mpv_deband", false))
            // Passthrough and deband exclude each other: turning passthrough on turns deband off.
            click("硬解直通")
            assertEquals(true, KV.get("mpv_hwdec_passthrough", false))
            assertEquals(false, KV.get("mpv_deband", true))

            click("手动填写 mpv 参数")
            // The banner lists the keys in the user file that override the page's settings.
            rule.onNodeWithText("以下参数会覆盖界面设置：deband").assertExists()
            // The typed text goes in before the existing deband line, and the banner follows the
            // file's order of keys.
            type("mpv 参数", "hwdec=auto\n")
            rule.onNodeWithText("以下参数会覆盖界面设置：hwdec, deband").assertExists()
            click("确定")
            // The edited text is saved to the user config only on 确定.
            assertTrue(MpvConfig.readUserConfig(app).startsWith("hwdec=auto"))

            click("管理配置文件、脚本和自定义按钮")
            assertEquals(MpvConfigActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun configPageButtonsAndImport() {
        // Port 0 on loopback lets the system choose a free port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/mpv.conf") { ex ->
            val body = "profile=fast\n".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            ActivityScenario.launch(MpvConfigActivity::class.java).use {
                click("添加按钮")
                type("按钮名称", "截图")
                type("短按执行（Lua）", "mp.command(\"screenshot\")")
                click("确定")
                // The first button's short press becomes the script binding custom-button-0-short.
                val script = File(MpvConfig.configDir(app), "scripts/custom_buttons.lua").readText()
                assertTrue(script.contains("custom-button-0-short") && script.contains("screenshot"))
                assertEquals("截图", MpvConfigStore.customButtons(app).single().title)

                click("导入配置")
                type("显示名称", "远程")
                // An address rather than pasted content, so the page fetches the file from the
                // local server.
                type("配置文件地址，或直接粘贴配置内容", "http://127.0.0.1:${server.address.port}/mpv.conf")
                click("确定")
                // Each round checks whether the fetched file has been written; otherwise it moves
                // the compose clock 100 ms, idles, and gives the fetch 20 ms of real time.
                repeat(100) {
                    if (MpvConfig.readUserConfig(app) == "profile=fast\n") return@repeat
                    rule.mainClock.advanceTimeBy(100); rule.waitForIdle(); Thread.sleep(20)
                }
                assertEquals("profile=fast\n", MpvConfig.readUserConfig(app))
                // The newest import heads the history under the name it was given.
                assertEquals("远程", MpvConfigStore.configHistory().first().name)
            }
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop(0)
        }
        // Checked after the page has closed.
        if (MpvConfigStore.currentConfigName() != "远程") fail("the imported config is not the current one")
    }
}
