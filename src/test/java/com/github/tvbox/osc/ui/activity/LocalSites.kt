package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.DanmuHelper
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.wav
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Two spider sites ("a", "b", served as HTTP spider services) with the same title, and a media
 * server: a's only line points at a missing file, b's at a 2 s WAV with a Referer header.
 * Site "e" has three episodes of 200 s of MPEG audio (no decoder here: it plays on the clock), site "h"
 * an HLS list that opens with an ad run, site "s" that list with a WebVTT subtitle rendition.
 * Every request is noted in [hits]. The app's config URL points here.
 */
class LocalSites {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val hits: MutableList<String> = CopyOnWriteArrayList()
    private val base get() = "http://127.0.0.1:${server.address.port}"

    private fun reply(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { if (body.isNotEmpty()) it.write(body) }
    }

    private fun site(key: String, vodId: String, line: String, play: String, search: String, episode: String = "$key-ep1", episodes: Int = 1) {
        server.createContext("/spider/$key") { ex ->
            val method = ex.requestURI.path.substringAfterLast('/')
            hits.add("$key/$method " + ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val out = when (method) {
                "detail" -> """{"list":[{"vod_id":"$vodId","vod_name":"测试片","vod_year":"2024","vod_play_from":"$line","vod_play_url":"${(1..episodes).joinToString("#") { "第${it}集${'$'}" + if (it == 1) episode else "$key-ep$it" }}"}]}"""
                "play" -> play
                "search" -> search
                else -> "{}"
            }
            reply(ex, 200, out.toByteArray())
        }
    }

    fun start(): LocalSites {
        // MPEG audio frames of 26 ms at 128 kbit/s.
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte() }
        val mp3 = { frames: Int -> ByteArray(417 * frames).also { for (i in it.indices step 417) frame.copyInto(it, i) } }
        val files = mapOf("ok.wav" to wav(), "long.mp3" to mp3(7656))
        server.createContext("/media/") { ex ->
            hits.add("media ${ex.requestURI.path} ${ex.requestHeaders.getFirst("Referer")}")
            val body = files[ex.requestURI.path.substringAfterLast('/')]
            reply(ex, if (body == null) 404 else 200, body ?: ByteArray(0))
        }
        // An HLS media list: a 4 s ad run from elsewhere, then 12 s of the title's own segments.
        val segment = mp3(40)
        server.createContext("/hls/") { ex ->
            hits.add("hls ${ex.requestURI.path}")
            val list = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:2,\n$base/hls/ad/a0.mp3\n#EXTINF:2,\n$base/hls/ad/a1.mp3\n" +
                "#EXT-X-DISCONTINUITY\n#EXTINF:4,\nm0.mp3\n#EXTINF:4,\nm1.mp3\n#EXTINF:4,\nm2.mp3\n#EXT-X-ENDLIST\n"
            reply(ex, 200, if (ex.requestURI.path.endsWith(".m3u8")) list.toByteArray() else segment)
        }
        // A master list of that list with a WebVTT subtitle rendition that nothing selects by itself.
        val sub = mapOf(
            "master.m3u8" to "#EXTM3U\n#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",NAME=\"中文\",URI=\"subs.m3u8\"\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=128000,SUBTITLES=\"s\"\n$base/hls/list.m3u8\n",
            "subs.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:16\n#EXTINF:16,\ns.vtt\n#EXT-X-ENDLIST\n",
            "s.vtt" to "WEBVTT\n\n00:00.000 --> 00:16.000\n片中的台词\n",
        )
        server.createContext("/hls/sub/") { ex -> reply(ex, 200, sub.getValue(ex.requestURI.path.substringAfterLast('/')).toByteArray()) }
        site("s", "4", "线S", """{"parse":0,"url":"$base/hls/sub/master.m3u8"}""", """{"list":[]}""")
        site("e", "6", "线E", """{"parse":0,"url":"$base/media/long.mp3"}""", """{"list":[]}""", episodes = 3)
        site("h", "3", "线H", """{"parse":0,"url":"$base/hls/list.m3u8"}""", """{"list":[]}""")
        site("a", "1", "线A", """{"parse":0,"url":"$base/media/gone.wav"}""", """{"list":[]}""")
        site("b", "9", "线B", """{"parse":0,"url":"$base/media/ok.wav","header":{"Referer":"http://b.local/"}}""",
            """{"list":[{"vod_id":"9","vod_name":"测试片"},{"vod_id":"7","vod_name":"别的片"}]}""")
        // c's episode is a Bilibili episode page (its danmaku come from that platform).
        site("c", "5", "线C", """{"parse":0,"url":"$base/media/ok.wav"}""", """{"list":[]}""",
            "https://www.bilibili.com/bangumi/play/ep100")
        // Danmaku are matched by hand here; no outside platform is asked when a page opens.
        DanmuHelper.setAutoMode(false)
        // A dandanplay-protocol danmaku server (KV "danmu_api").
        server.createContext("/api/v2/") { ex ->
            hits.add("danmu ${ex.requestURI}")
            val out = if (ex.requestURI.path.endsWith("/search/episodes"))
                """{"success":true,"animes":[{"animeTitle":"测试片","episodes":[{"episodeId":501,"episodeTitle":"第1话"}]}]}"""
            else """{"count":3,"comments":[{"p":"1.0,1,16777215,u3","m":"[哈哈]"},{"p":"1.5,1,16777215,u1","m":"好看"},{"p":"3.0,5,255,u2","m":"a<b"}]}"""
            reply(ex, 200, out.toByteArray())
        }
        KV.put("danmu_api", base)
        // An assrt-style subtitle API (KV "subtitle_api"): one pack holding one .srt file.
        server.createContext("/v1/sub/") { ex ->
            hits.add("subtitle ${ex.requestURI}")
            val out = if (ex.requestURI.path.endsWith("/search"))
                if (ex.requestURI.query.contains("pos=0")) """{"status":0,"sub":{"subs":[{"id":77,"native_name":"测试片 简中"}]}}"""
                else """{"status":0,"sub":{"subs":[]}}"""
            else """{"status":0,"sub":{"subs":[{"id":77,"filelist":[{"f":"测试片.srt","url":"$base/subs/a.srt"}]}]}}"""
            reply(ex, 200, out.toByteArray())
        }
        server.createContext("/subs/") { ex -> reply(ex, 200, "1\n00:00:01,000 --> 00:00:02,000\n你好\n".toByteArray()) }
        KV.put("subtitle_api", base)
        server.createContext("/config.json") { ex ->
            reply(ex, 200, ("""{"sites":[{"key":"a","name":"站A","api":"$base/spider/a"},{"key":"b","name":"站B","api":"$base/spider/b"},{"key":"c","name":"站C","api":"$base/spider/c"},""" +
                """{"key":"e","name":"站E","api":"$base/spider/e"},{"key":"h","name":"站H","api":"$base/spider/h"},{"key":"s","name":"站S","api":"$base/spider/s"}]}""").toByteArray())
        }
        server.start()
        KV.put(ApiConfig.API_URL, "$base/config.json")
        ApiConfig.get().loadConfig()
        return this
    }

    fun stop() = server.stop(0)
}
