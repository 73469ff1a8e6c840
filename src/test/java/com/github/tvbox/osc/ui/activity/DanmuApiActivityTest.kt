/*
 * Drives DanmuApiActivity against a local HTTP server and PlatformStubServer. The local server
 * answers 200 to any path, so latency can be measured for a server added through the page. The
 * stub serves the remote default list that restore defaults loads. Each step waits on shown text
 * or on the selected server in KV. The end checks what was saved after the page closes.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.stepUntil
import com.github.tvbox.osc.util.DanmakuSpeedTester
import com.github.tvbox.osc.util.DanmuSourceStore
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PlatformStubServer

/** Add a server (measured at once), measure all, sort by latency, restore the defaults. */
@RunWith(RobolectricTestRunner::class)
class DanmuApiActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Matches text as a substring, so latency figures and row labels can be found inside longer
     * strings.
     */
    private fun shown(text: String) = rule.shown(text, substring = true)

    private fun waitFor(what: String, cond: () -> Boolean) = rule.stepUntil(what, 150, 50, cond)

    @Test
    fun addMeasureSortAndRestoreDefaults() {
        // Binds the loopback address on a free port. sendResponseHeaders with -1 sends 200 with no
        // body, which is enough for a latency measurement.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        server.start()
        val mine = "http://127.0.0.1:${server.address.port}"
        PlatformStubServer.start().use { stub ->
            stub.json("danmu-sources.example.com", "/danmu_api.json",
                """[{"name":"远程","url":"https://dm.example.com/api"},"https://dm2.example.com"]""")
            ActivityScenario.launch(DanmuApiActivity::class.java).use {
                // Before anything is saved the list holds the local danmu-api service.
                waitFor("the built-in server") { shown(DanmuSourceStore.LOCAL_SERVICE) }
                rule.onNodeWithText("添加").performClick()
                waitFor("the dialog") { shown("添加弹幕 API 源") }
                rule.onNode(hasSetTextAction() and hasText("服务器地址")).performTextInput(mine)
                rule.onNodeWithText("确定").performClick()
                // Adding a server measures it at once, so its row shows a latency in ms.
                waitFor("the new server's latency") { shown(" ms") }

                rule.onNodeWithText("测速").performClick()
                waitFor("the measurement") { shown("不可用") }
                rule.onNodeWithText("按延迟排序").performClick()
                // Sorting by latency must make the added server the selected danmu_api, as the
                // only reachable one.
                waitFor("the sort") { KV.get("danmu_api", "") == mine }

                rule.onNodeWithText("恢复默认").performClick()
                // Restore defaults replaces the list with the remote one from the stub.
                waitFor("the remote defaults") { shown("远程") }
            }
            // The stub's certificate does not name this host; the speed test skips the host name check.
            assertTrue(DanmakuSpeedTester.test("https://dm.example.org/") >= 0)
        }
        server.stop(0)
        // After restore, the first remote entry is selected, and the plain string entry becomes an
        // item with that URL.
        assertEquals("https://dm.example.com/api", KV.get("danmu_api", ""))
        assertEquals(listOf("https://dm.example.com/api", "https://dm2.example.com"), DanmuSourceStore.load().map { it.url })
    }
}
