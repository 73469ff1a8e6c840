package com.github.tvbox.osc.plugin

import android.content.Intent
import com.github.tvbox.osc.TestHttp
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.activity.PluginCenterActivity
import com.github.tvbox.osc.ui.page.buildRows
import com.github.tvbox.osc.ui.page.performAction
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.MD5
import com.github.tvbox.osc.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J23 and J24 (Node part): the plug-in market, Node services run by ServiceManager under Debian's nodejs, cat-source configs. */
@RunWith(RobolectricTestRunner::class)
class PluginCenterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() {
        // The app ships its node runner in nativeLibraryDir; here that is the stand-in folder.
        app.applicationInfo.nativeLibraryDir = File("../stubs/node").absolutePath
        resetManagers()
    }

    /** Each test is a new app process: no manager kept from an earlier one. */
    private fun resetManagers() {
        for (c in listOf(ServiceManager::class.java, PluginManager::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun stopServices() {
        ServiceManager.get(app).stopAll()
        // Later tests start a new app, whose start must not meet this test's auto-start services.
        resetManagers()
    }

    @Test
    fun marketListsPluginsAndInstallsAndUninstallsAZip() {
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("danmu_api/server.js")); it.write("1".toByteArray()) }
        }.toByteArray()
        val web = TestHttp("/danmu-api.zip" to zip)
        val pm = PluginManager.get(app)
        val loaded = CountDownLatch(1)
        pm.refreshMarket { _, _ -> loaded.countDown() }
        assertTrue(loaded.await(20, TimeUnit.SECONDS))

        val row = buildRows(app, 0).first.first()
        assertEquals("danmu-api" to "安装", row.id to row.action)
        pm.marketItem("danmu-api")!!.url = web.url("/danmu-api.zip")
        assertEquals("「弹幕 API 服务」安装完成", performAction(app, row) { _, _ -> })
        assertTrue(File(pm.dir("danmu-api"), "danmu_api/server.js").isFile)

        val installed = buildRows(app, 0).first.first()
        assertEquals("卸载", installed.action)
        performAction(app, installed) { _, _ -> }
        assertFalse(pm.dir("danmu-api").exists())
    }

    @Test
    fun nodeServiceStartsFromTheExtraAnswersLogsAndStopsFromThePage() {
        val port = addEchoService(autoStart = false)
        val intent = Intent(app, PluginCenterActivity::class.java).putExtra("start_service", "echo")
        Robolectric.buildActivity(PluginCenterActivity::class.java, intent).setup()

        assertEquals("pong", waitFor { URL("http://127.0.0.1:$port/").readText() })
        val sm = ServiceManager.get(app)
        assertTrue(sm.tail("echo", 20).contains("listening on $port"))
        val row = buildRows(app, 1).first.single { it.id == "echo" }
        assertEquals("停止", row.action)
        assertEquals("已停止「Echo」", performAction(app, row) { _, _ -> })
        assertFalse(sm.isRunning("echo") || ServiceManager.probePortOnce(port))
    }

    @Test
    fun autoStartServiceComesUpAtTheAppsStart() {
        val port = addEchoService(autoStart = true)
        resetManagers()
        app.onCreate()
        assertEquals("pong", waitFor { URL("http://127.0.0.1:$port/").readText() })
    }

    @Test
    fun catSourceConfigRunsAsAServiceAndItsSitesBrowse() {
        val js = javaClass.getResourceAsStream("/node/index.js")!!.readBytes()
        val tmp = File.createTempFile("index", ".js").apply { writeBytes(js) }
        val web = TestHttp("/cat/index.js" to js, "/cat/index.js.md5" to MD5.getFileMd5(tmp).toByteArray())
        KV.put(ApiConfig.API_URL, web.url("/cat/index.js.md5"))
        ApiConfig.get().loadConfig()

        val site = ApiConfig.get().sourceBeanList.single()
        assertTrue(site.api, Regex("http://127\\.0\\.0\\.1:\\d+/spider/demo/3").matches(site.api))
        assertEquals("""{"class":[{"type_id":"1","type_name":"猫片"}]}""", ApiConfig.get().getCSP(site).homeContent(true))
    }

    private fun addEchoService(autoStart: Boolean): Int {
        val dir = File(app.filesDir, "echo").apply { mkdirs() }
        File(dir, "server.js").writeBytes(javaClass.getResourceAsStream("/node/server.js")!!.readBytes())
        val p = ServerSocket(0).use { it.localPort }
        ServiceManager.get(app).put(ServiceManager.ServiceConfig().apply {
            id = "echo"; name = "Echo"; runtime = ServiceManager.ServiceConfig.RT_NODE
            workDir = dir.path; args = "server.js"; port = p; envJson = """{"PORT":"$p"}"""
            this.autoStart = autoStart
        })
        return p
    }
}
