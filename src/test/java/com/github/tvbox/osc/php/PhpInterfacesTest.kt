/*
 * Checks PHP interface scripts run through PhpInterfaces.test. That call returns the status line,
 * the headers, a blank line and then the body as one string. One script is imported from a
 * TestHttp server through PhpInterfacesActivity's import-from-link flow; the other two are saved
 * directly. ControlManager's server is stopped after each test.
 */
package com.github.tvbox.osc.php

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.TestHttp
import com.github.tvbox.osc.server.ControlManager
import com.github.tvbox.osc.ui.activity.PhpInterfacesActivity
import com.github.tvbox.osc.util.PhpInterfaces
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PHP interface scripts, served by the app's local server through the PHP CLI. */
@RunWith(RobolectricTestRunner::class)
class PhpInterfacesTest {
    /**
     * An empty rule, since ActivityScenario launches the activity and the rule only finds and
     * drives its Compose nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = ControlManager.get().stopServer()

    @Test
    fun importedScriptIsServedAndTestedWithItsRedirect() {
        // The escaped \$ keeps $_GET as PHP text; the script redirects to a URL that carries the
        // hy query value.
        val web = TestHttp("/live_test.php" to "<?php header('Location: http://example.com/a.m3u8?hy=' . \$_GET['hy']);".toByteArray())
        ActivityScenario.launch(PhpInterfacesActivity::class.java).use {
            rule.onNodeWithText("从链接导入").performClick()
            // The target is the text field labelled with this text, found by its set-text action.
            rule.onNode(hasSetTextAction() and hasText("链接")).performTextInput(web.url("/live_test.php"))
            rule.onNodeWithText("导入").performClick()
            // The import runs in the background, so the test waits up to 10 s for the success
            // text.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("导入成功").fetchSemanticsNodes().isNotEmpty() }
        }
        assertEquals(listOf("live_test.php"), PhpInterfaces.list(app).map { it.name })
        // The imported script is expected to be typed live; setType changes it, and isVodSource
        // follows the new type.
        assertEquals(PhpInterfaces.TYPE_LIVE, PhpInterfaces.typeOf("live_test.php"))
        PhpInterfaces.setType("live_test.php", PhpInterfaces.TYPE_VOD)
        assertTrue(PhpInterfaces.isVodSource("live_test.php"))

        val out = PhpInterfaces.test("live_test.php", "?hy=11342412")
        // The query given to test reaches the script, which echoes it into the Location header of
        // the 302.
        assertTrue(out, out.startsWith("HTTP 302\nLocation: http://example.com/a.m3u8?hy=11342412"))
    }

    @Test
    fun scriptOutputAndErrorsComeBack() {
        // The script echoes the id parameter, or "-" when there is none.
        PhpInterfaces.save(app, "m3u.php", "<?php header('Content-Type: audio/x-mpegurl'); echo \"#EXTM3U\\n\", \$_GET['id'] ?? '-';".toByteArray())
        PhpInterfaces.save(app, "boom.php", "<?php\necho 'start';\nundefined_fn();\n".toByteArray())

        assertEquals("HTTP 200\nContent-Type: audio/x-mpegurl\n\n#EXTM3U\n7", PhpInterfaces.test("m3u.php", "id=7"))
        // The next request on the kept-alive connection has no query, and the script sees none.
        assertEquals("HTTP 200\nContent-Type: audio/x-mpegurl\n\n#EXTM3U\n-", PhpInterfaces.test("m3u.php"))
        val out = PhpInterfaces.test("boom.php")
        // Calling an undefined function is expected to give a 500 that contains PHP's error text.
        assertTrue(out, out.startsWith("HTTP 500") && out.contains("Call to undefined function undefined_fn()"))
    }
}
