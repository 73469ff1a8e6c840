/*
 * Runs the cache and update rows of SettingsPage, hosted in a bare activity, against a 2048-byte
 * cache file and a loopback server serving update metadata and a 50,000-byte APK. The update URL
 * goes into KV before the page is shown. Each wait polls the rule through stepUntil for text or a
 * started activity, and the server is stopped in finally whether or not a step fails.
 */
package com.github.tvbox.osc.ui.page

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.stepUntil
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.util.AppUpdater
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Settings tab's cache row empties the cache; the update row checks, downloads and installs. */
@RunWith(RobolectricTestRunner::class)
class SettingsMaintenanceTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The label names what was awaited when the wait fails.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = rule.stepUntil(what, 100, 30, cond)

    /**
     * Substring matching, so sizes and the version number are found inside longer labels.
     */
    private fun shown(text: String) = rule.shown(text, substring = true)

    private fun click(text: String) {
        val node = rule.onNode(hasText(text) and hasClickAction())
        runCatching { node.performScrollTo() }
        // Unlike the other tests' helpers, no idle wait follows; each click here is followed by an
        // explicit waitFor.
        node.performClick()
    }

    @Test
    fun clearCacheThenUpdate() {
        val apk = ByteArray(50_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        // The metadata names version 99 and points url at the APK on this same server.
        server.createContext("/latest.json") { ex ->
            val body = """{"versionCode":99,"url":"$base/app.apk"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.createContext("/app.apk") { ex -> ex.sendResponseHeaders(200, apk.size.toLong()); ex.responseBody.use { it.write(apk) } }
        server.start()
        KV.put(AppUpdater.KEY_UPDATE_URL, "$base/latest.json")
        // 2048 bytes in a subfolder of the cache, so clearing has to reach nested files.
        val cached = File(app.cacheDir, "img/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        try {
            val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            host.get().setContent { AVBoxTheme { SheetHostScaffold { SettingsPage(PaddingValues()) } } }
            // 2048 bytes shows as 2.00KB, so a KB here is 1024 bytes.
            waitFor("the cache size") { shown("2.00KB") }
            click("清除缓存")
            // 0B once the cache is emptied; the file itself must be gone too.
            waitFor("the cleared cache") { shown("0B") }
            assertFalse(cached.exists())
            assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())

            click("检查更新")
            waitFor("the update dialog") { shown("版本号 99") }
            click("下载")
            // Installing needs the user's permission first: its settings page opens.
            waitFor("the permission page") { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
            // The APK was saved byte for byte to files/update/update.apk before the permission
            // page opened.
            assertArrayEquals(apk, File(app.filesDir, "update/update.apk").readBytes())

            // Back with the permission granted, the downloaded APK goes to the installer.
            shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            // Pausing and resuming stands for coming back from the permission page; the resume is
            // what sends the APK to the installer.
            host.pause().resume()
            rule.waitForIdle()
            val install = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            // The file is handed over through the app's FileProvider authority under
            // update/update.apk.
            assertEquals("content://com.github.tvbox.osc.fileprovider/update/update.apk", install.data.toString())
        } finally {
            // Stops at once, with no grace period, whatever the try block did.
            server.stop(0)
        }
    }
}
