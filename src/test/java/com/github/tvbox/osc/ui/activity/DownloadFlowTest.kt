package com.github.tvbox.osc.ui.activity

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.download.DownloadManager
import com.github.tvbox.osc.download.DownloadUrlResolver
import com.github.tvbox.osc.stepUntil
import com.github.tvbox.osc.util.DanmuHelper
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** A new user: detail page → download sheet (quality, episodes) → downloads page with each task's state → delete, 本地播放. */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"
    private val mp4 = ByteArray(600_000) { (it % 251).toByte() }
    private val gate = CountDownLatch(1)

    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    private fun waitFor(what: String, cond: () -> Boolean) = rule.stepUntil(what, 200, 50, cond)

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun pickQualityAndEpisodesThenManageThem() {
        val routes = mapOf(
            "/config.json" to """{"sites":[{"key":"a","name":"站A","api":"$base/spider/a"}]}""",
            "/spider/a/detail" to """{"list":[{"vod_id":"1","vod_name":"测试片","vod_play_from":"线A","vod_play_url":
                "第1集${'$'}$base/master.m3u8#第2集${'$'}$base/ep2.mp4#第3集${'$'}$base/enc.m3u8"}]}""",
            "/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720\nv720.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1920x1080\nv1080.m3u8\n",
            "/v720.m3u8" to "#EXTM3U\n#EXTINF:4,\ns720-0.ts\n#EXTINF:4,\ns720-1.ts\n#EXT-X-ENDLIST\n",
            "/v1080.m3u8" to "#EXTM3U\n#EXTINF:4,\ns1080-0.ts\n#EXT-X-ENDLIST\n",
            "/enc.m3u8" to "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"k\"\n#EXTINF:4,\ns720-0.ts\n",
        )
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            val body = when {
                path == "/ep2.mp4" -> mp4
                path.endsWith(".ts") -> path.toByteArray()
                else -> (routes[path] ?: "{}").toByteArray()
            }
            // The mp4 stops after 270 KB (one progress report) until the gate opens.
            val head = if (path == "/ep2.mp4") 270_000 else body.size
            try {
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use {
                    it.write(body, 0, head)
                    it.flush()
                    if (head < body.size) gate.await()
                    it.write(body, head, body.size - head)
                }
            } catch (e: Exception) { /* the probe closes early */ }
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
        DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        KV.put(ApiConfig.API_URL, "$base/config.json")
        ApiConfig.get().loadConfig()
        // Danmaku are not matched here: no outside platform is asked when a page opens.
        DanmuHelper.setAutoMode(false)

        val app = RuntimeEnvironment.getApplication()
        val detail = Intent(app, DetailActivity::class.java).putExtra(DetailActivity.EXTRA_SOURCE_KEY, "a")
            .putExtra(DetailActivity.EXTRA_ID, "1")
        ActivityScenario.launch<DetailActivity>(detail).use {
            waitFor("the detail page") { shown("测试片") > 0 }
            rule.onNodeWithText("下载").performClick()
            // The sheet probes the current episode's master list and offers both qualities.
            waitFor("qualities") { shown("1080P") > 0 && shown("720P") > 0 }
            rule.onNodeWithText("720P").performClick()
            // The page moves on to 第3集 while the sheet is open: the probed 720P list stays 第1集's.
            it.onActivity { page -> page.vm.play("线A", 2) }
            rule.onNodeWithText("全选").performClick()
            rule.onNodeWithText("开始下载（3 集）").performClick()
            waitFor("the sheet closed") { shown("开始下载") == 0 }
        }
        // The sheet's probe refuses an encrypted list with its message.
        assertEquals("该资源有加密,暂不支持离线缓存", DownloadUrlResolver.resolve("a", "$base/enc.m3u8").error)
        val mgr = DownloadManager.peek()
        val tasks = mgr.byEpisode("1")

        var playLocal: Intent? = null
        ActivityScenario.launch(DownloadActivity::class.java).use {
            waitFor("the group") { shown("测试片") > 0 }
            rule.onNodeWithText("测试片").performClick()
            // 第2集's row follows its task: running, paused (which frees the gate), then done after 继续.
            waitFor("the running row") { shown("下载中 4") == 1 }
            rule.onAllNodesWithText("暂停")[0].performClick()
            gate.countDown()
            waitFor("the paused row") { shown("已暂停 4") == 1 }
            rule.onAllNodesWithText("继续")[0].performClick()
            waitFor("each task's state") { shown("已完成 ·") == 2 && shown("失败：该资源有加密,暂不支持离线缓存") == 1 }
            assertEquals("/s720-0.ts/s720-1.ts", File(tasks[0]!!.filePath).readText())
            assertTrue(mp4.contentEquals(File(tasks[1]!!.filePath).readBytes()))
            rule.onAllNodesWithText("本地播放")[1].performClick()
            playLocal = generateSequence { shadowOf(app).nextStartedActivity }.last()
            // Delete buttons: the group's, then one per episode.
            rule.onAllNodesWithText("删除")[1].performClick()
            waitFor("the episode removed") { shown("已完成 ·") == 1 }
        }
        assertFalse(File(tasks[0]!!.filePath).exists())
        // 本地播放 on 第2集 opens the page on 第2集 (not the history's 第1集) and hands its file to the kernel.
        ActivityScenario.launch<DetailActivity>(playLocal).use { s ->
            var url: String? = null
            waitFor("the local file") { s.onActivity { url = it.vm.playItem.value?.url }; url == tasks[1]!!.filePath }
        }
    }
}
