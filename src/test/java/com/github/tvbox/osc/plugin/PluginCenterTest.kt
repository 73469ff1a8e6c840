/*
 * Covers the plug-in center from a fresh app process to running Node services. Each test clears
 * the static instance fields of ServiceManager and PluginManager, so the next get builds a new
 * manager. Before each test, nativeLibraryDir points at the node runner folder the tests ship. One
 * test installs two services from MarketStub through the page, starts both, and then uses them for
 * danmaku search and as a Home config before uninstalling one. The other tests register an echo
 * service directly and start it from an intent extra or at app start, or load a cat-source config
 * whose site runs as a service.
 */
package com.github.tvbox.osc.plugin

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ActivityScenario
import com.github.catvod.net.OkHttp
import com.github.tvbox.osc.TestHttp
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.api.DanmakuApi
import com.github.tvbox.osc.bean.DanmuSearchResult
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.stepUntil
import com.github.tvbox.osc.ui.activity.PluginCenterActivity
import com.github.tvbox.osc.ui.page.AppBootstrap
import com.github.tvbox.osc.ui.page.HomeViewModel
import com.github.tvbox.osc.ui.page.buildRows
import com.github.tvbox.osc.ui.page.performAction
import com.github.tvbox.osc.util.DanmuSourceStore
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.MD5
import com.github.tvbox.osc.waitFor
import com.github.tvbox.osc.wav
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.MarketStub

/** The plug-in market, Node services run by ServiceManager under Debian's nodejs, cat-source configs. */
@RunWith(RobolectricTestRunner::class)
class PluginCenterTest {
    /**
     * An empty compose rule lets the tests launch their own activities with ActivityScenario or
     * Robolectric.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun shown(text: String) = rule.shown(text)

    /**
     * Every wait in this class goes through stepUntil, labelled with what it waits for and using
     * the same fixed arguments 300 and 50.
     */
    private fun step(what: String, cond: () -> Boolean) = rule.stepUntil(what, 300, 50, cond)

    @Before
    fun freshProcess() {
        // The app ships its node runner in nativeLibraryDir; here that is the stand-in folder.
        app.applicationInfo.nativeLibraryDir = File("../stubs/node").absolutePath
        // Clearing the managers before each test matches the start of a new process.
        resetManagers()
    }

    /** Each test is a new app process: no manager kept from an earlier one. */
    private fun resetManagers() {
        // Reflection sets the private static instance field to null on both classes, so the next
        // get builds a new manager from stored state.
        for (c in listOf(ServiceManager::class.java, PluginManager::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun stopServices() {
        // Services must be stopped before the managers are cleared, because after the reset no
        // manager holds the running processes.
        ServiceManager.get(app).stopAll()
        // Later tests start a new app, whose start must not meet this test's auto-start services.
        resetManagers()
    }

    @Test
    fun marketStandInInstallsBothServicesThatRunUnderNode() {
        // A new process: the app's shared client is made while the stand-in's trust store is set.
        OkHttp::class.java.getDeclaredField("base").apply { isAccessible = true }.set(null, null)
        // Takes the manager before the market page opens, so that port settings put on it are the
        // ones the page's install and start use.
        val sm = ServiceManager.get(app)
        // ServerSocket(0) takes a free port and closes at once, giving a number for each service.
        // Each config gets that port both as its port and as PORT in its environment JSON.
        val ports = listOf("danmu-api", "drpy-node").map { id ->
            ServerSocket(0).use { it.localPort }.also { p -> sm.put(sm.get(id).apply { port = p; envJson = """{"PORT":"$p"}""" }) }
        }
        val pm = PluginManager.get(app)
        MarketStub.start().use {
            ActivityScenario.launch(PluginCenterActivity::class.java).use {
                // Waits until both market entries are listed.
                step("the market") { shown("弹幕 API 服务") && shown("drpy-node 源服务") }
                // Each round clicks the first 安装 button. It then waits for the install message and
                // for the 已安装 1.0.0 labels to reach i + 1, so the second round needs a second
                // install.
                listOf("弹幕 API 服务", "drpy-node 源服务").forEachIndexed { i, name ->
                    rule.onAllNodesWithText("安装").onFirst().performScrollTo().performClick()
                    step("$name installed") {
                        shown("「$name」安装完成") && rule.onAllNodesWithText("已安装 1.0.0").fetchSemanticsNodes().size == i + 1
                    }
                }
                // Switches to the services tab.
                rule.onNodeWithText("服务").performClick()
                // Ports are started in order: each round clicks the first 启动 and waits until i + 1
                // rows read 运行中 · 端口 as a substring.
                ports.forEachIndexed { i, p ->
                    step("a stopped service") { shown("启动") }
                    rule.onAllNodesWithText("启动").onFirst().performScrollTo().performClick()
                    step("service ${i + 1}") { rule.onAllNodesWithText("运行中 · 端口", true).fetchSemanticsNodes().size == i + 1 }
                }
                step("the ports") { shown("运行中 · 端口 ${ports[0]}") && shown("运行中 · 端口 ${ports[1]}") }
            }
        }
        // The drpy-node log must show it listening on the second port, which proves its PORT
        // variable was used.
        assertTrue(sm.tail("drpy-node", 20).contains("listening on ${ports[1]}"))

        // The danmu service answers the player's danmaku search from a file put in its data folder.
        File(pm.dir("danmu-api"), "danmu_api/data/某剧/第1集.xml").apply { parentFile!!.mkdirs() }
            .writeText("""<i><d p="1.5,1,25,16777215,0,0,u1,1">好看</d></i>""")
        // Makes the danmu service on the first port the only danmaku source.
        DanmuSourceStore.save(listOf(DanmuSourceStore.Item("http://127.0.0.1:${ports[0]}", "", -1)))
        // The queue receives either a result or an error string. The cast on poll then fails with
        // that error's type, and a timeout gives null, which also fails.
        val found = LinkedBlockingQueue<Any>()
        DanmakuApi.search("某剧", "1", object : DanmakuApi.SearchListCallback {
            override fun onSuccess(items: List<DanmuSearchResult>?) { found.add(items!!.single()) }
            override fun onError(message: String?) { found.add(message.orEmpty()) }
        })
        val item = found.poll(20, TimeUnit.SECONDS) as DanmuSearchResult
        DanmakuApi.loadSearchResult(item, object : DanmakuApi.SearchResultCallback {
            override fun onSuccess(danmu: String?) { found.add(File(danmu!!).readText()) }
            override fun onError(message: String?) { found.add(message.orEmpty()) }
        })
        assertEquals("某剧 第1集", item.name)
        // The file's p attribute has eight fields, "1.5,1,25,16777215,0,0,u1,1", but the loaded
        // danmaku must have only the first four.
        assertTrue(found.poll(20, TimeUnit.SECONDS).toString().contains("""<d p="1.5,1,25,16777215">好看</d>"""))

        // The source service's config gives a site of its data folder that browses on Home.
        File(pm.dir("drpy-node"), "data/本地/电影/片A.wav").apply { parentFile!!.mkdirs() }.writeBytes(wav())
        // Points the app config at the drpy-node service, and retry reloads it.
        KV.put(ApiConfig.API_URL, "http://127.0.0.1:${ports[1]}/config")
        AppBootstrap.retry()
        val home = ViewModelProvider.create(ViewModelStore(), ViewModelProvider.NewInstanceFactory())[HomeViewModel::class.java]
        // Waits until Home has exactly one partition whose videos are just 片A, from the file
        // placed under 本地/电影.
        idleUntil({ "Home: ${home.partitions.value}" }) { home.partitions.value.singleOrNull()?.videos?.map { it.name } == listOf("片A") }
        assertEquals("电影", home.partitions.value.single().sort.name)
        // On tab 0 the first row's action uninstalls the danmu service, and the plug-in folder is
        // removed with it.
        assertEquals("已卸载「弹幕 API 服务」", performAction(app, buildRows(app, 0).first.first()) { _, _ -> })
        assertFalse(pm.dir("danmu-api").exists())
    }

    @Test
    fun nodeServiceStartsFromTheExtraAnswersLogsAndStopsFromThePage() {
        // The echo service is registered but not set to start on its own, so only the
        // start_service extra starts it.
        val port = addEchoService(autoStart = false)
        val intent = Intent(app, PluginCenterActivity::class.java).putExtra("start_service", "echo")
        Robolectric.buildActivity(PluginCenterActivity::class.java, intent).setup()

        // waitFor retries the request until the echo server answers pong.
        assertEquals("pong", waitFor { URL("http://127.0.0.1:$port/").readText() })
        val sm = ServiceManager.get(app)
        assertTrue(sm.tail("echo", 20).contains("listening on $port"))
        // On tab 1 the echo row offers 停止 while the service is running, and performing it returns
        // the stop message.
        val row = buildRows(app, 1).first.single { it.id == "echo" }
        assertEquals("停止", row.action)
        assertEquals("已停止「Echo」", performAction(app, row) { _, _ -> })
        // After the stop, neither the manager nor a port probe may find the service.
        assertFalse(sm.isRunning("echo") || ServiceManager.probePortOnce(port))
    }

    @Test
    fun autoStartServiceComesUpAtTheAppsStart() {
        val port = addEchoService(autoStart = true)
        // Clears the managers after registering the service, then calls onCreate again, so the
        // service must start from saved config as it would at a new launch.
        resetManagers()
        app.onCreate()
        assertEquals("pong", waitFor { URL("http://127.0.0.1:$port/").readText() })
    }

    @Test
    fun catSourceConfigRunsAsAServiceAndItsSitesBrowse() {
        // The bundled index.js is served by a local HTTP server next to an .md5 file holding its
        // MD5. The config URL points at that .md5 path.
        val js = javaClass.getResourceAsStream("/node/index.js")!!.readBytes()
        val tmp = File.createTempFile("index", ".js").apply { writeBytes(js) }
        val web = TestHttp("/cat/index.js" to js, "/cat/index.js.md5" to MD5.getFileMd5(tmp).toByteArray())
        KV.put(ApiConfig.API_URL, web.url("/cat/index.js.md5"))
        ApiConfig.get().loadConfig()

        // The config must give exactly one site, whose api is a local spider URL on some port, so
        // the cat source has been started as a service.
        val site = ApiConfig.get().sourceBeanList.single()
        assertTrue(site.api, Regex("http://127\\.0\\.0\\.1:\\d+/spider/demo/3").matches(site.api))
        // The site's home content comes from the running script.
        assertEquals("""{"class":[{"type_id":"1","type_name":"猫片"}]}""", ApiConfig.get().getCSP(site).homeContent(true))
    }

    /**
     * Copies server.js into a folder under filesDir and registers it as a Node service with a free
     * port, passed as PORT. Returns that port so callers can reach the server.
     */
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
