package com.github.tvbox.osc.ui.activity

import android.os.Looper
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Collections

/** A local spider site pair (a, b) and a media server; the detail page plays through the app's own code. */
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val hits = Collections.synchronizedList(mutableListOf<String>())
    private var controller: ActivityController<DetailActivity>? = null
    private val base get() = "http://127.0.0.1:${server.address.port}"

    private fun wav(): ByteArray {
        val data = ByteArray(8000 * 2 * 2)
        val h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        h.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size)
        return ByteArrayOutputStream().apply { write(h.array()); write(data) }.toByteArray()
    }

    private fun reply(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { if (body.isNotEmpty()) it.write(body) }
    }

    private fun site(key: String, vodId: String, line: String, play: String, search: String) {
        server.createContext("/spider/$key") { ex ->
            val method = ex.requestURI.path.substringAfterLast('/')
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            hits.add("$key/$method $body")
            val out = when (method) {
                "detail" -> """{"list":[{"vod_id":"$vodId","vod_name":"测试片","vod_year":"2024","vod_play_from":"$line","vod_play_url":"第1集${'$'}$key-ep1"}]}"""
                "play" -> play
                "search" -> search
                else -> "{}"
            }
            reply(ex, 200, out.toByteArray())
        }
    }

    @Before
    fun setUp() {
        val media = wav()
        server.createContext("/media/") { ex ->
            hits.add("media ${ex.requestURI.path} ${ex.requestHeaders.getFirst("Referer")}")
            if (ex.requestURI.path.endsWith("ok.wav")) reply(ex, 200, media) else reply(ex, 404, ByteArray(0))
        }
        site("a", "1", "线A", """{"parse":0,"url":"$base/media/gone.wav"}""", """{"list":[]}""")
        site("b", "9", "线B", """{"parse":0,"url":"$base/media/ok.wav","header":{"Referer":"http://b.local/"}}""",
            """{"list":[{"vod_id":"9","vod_name":"测试片"},{"vod_id":"7","vod_name":"别的片"}]}""")
        server.createContext("/config.json") { ex ->
            reply(ex, 200, """{"sites":[{"key":"a","name":"站A","api":"$base/spider/a"},{"key":"b","name":"站B","api":"$base/spider/b"}]}""".toByteArray())
        }
        server.start()
        KV.put(ApiConfig.API_URL, "$base/config.json")
        ApiConfig.get().loadConfig()
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop(0)
    }

    private fun open(key: String, id: String): DetailActivity {
        val app = RuntimeEnvironment.getApplication()
        DetailActivity.start(app, key, id)
        val intent = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
        return controller!!.get()
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what; hits=$hits", cond())
    }

    @Test
    fun cardOpensPageThatAsksSpiderAndPlaysEpisodeWithItsHeaders() {
        val page = open("b", "9")
        waitFor("playback") { page.player.kernel?.isPlaying == true }
        assertEquals(PageState.READY, page.vm.pageState.value)
        assertEquals("测试片", page.vm.vodInfo?.name)
        assertEquals(listOf("线B"), page.vm.vodInfo?.seriesMap?.keys?.toList())
        assertTrue(hits.any { it.startsWith("b/play") && it.contains("\"flag\":\"线B\"") && it.contains("\"id\":\"b-ep1\"") })
        waitFor("the media request") { hits.contains("media /media/ok.wav http://b.local/") } // isPlaying is true while buffering
    }

    @Test
    fun whenEveryLineFailsSourceSearchFindsTitleOnAnotherSiteAndSwitches() {
        val page = open("a", "1")
        waitFor("switch to site b") { page.vm.sourceKey == "b" && page.player.kernel?.isPlaying == true }
        assertTrue(hits.contains("media /media/gone.wav null"))
        assertTrue(hits.any { it.startsWith("b/search") && it.contains("测试片") })
        assertTrue(hits.any { it.startsWith("b/detail") && it.contains("\"9\"") })
        assertEquals("9", page.vm.vodInfo?.id)
    }
}
