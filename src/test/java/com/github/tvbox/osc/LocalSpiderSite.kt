/*
 * Starts a local HTTP server on a free port, points KV's API_URL at its config.json and asks
 * ApiConfig to load it, all in the constructor, so a test can use the four sites at once. Each
 * request is logged in hits as path and body; detail and play answers echo the requested id, and a
 * latch in holds keeps a comic chapter's play answer pending until the test counts it down or
 * calls stop.
 */
package com.github.tvbox.osc

import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO

/**
 * A config on 127.0.0.1 with cat-service spider sites: two video sites (v1 "站A", v2 "站B", three episodes each),
 * a comic site (pages as pics://, each a PNG three times as tall as wide) and a novel site (chapters as novel://). Loads it into ApiConfig.
 */
class LocalSpiderSite {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val hits: MutableList<String> = CopyOnWriteArrayList()
    /** Comic chapter ids whose pages are answered only once their latch is counted down. */
    val holds = ConcurrentHashMap<String, CountDownLatch>()
    /**
     * One 100×300 RGB image encoded as PNG once and served for every /img/ path.
     */
    private val comicPage = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(100, 300, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    private val base get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes().decodeToString()
            hits.add("$path $body")
            // The id comes from "id":"x" or the first item of "id":["x"]; with neither, id is "".
            val id = Regex("\"id\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                ?: Regex("\"id\":\\[\"([^\"]*)\"").find(body)?.groupValues?.get(1).orEmpty()
            // The comic play case blocks its handler thread on holds[id] when a latch is set; its
            // id is the chapter id such as "c1" from the detail answer.
            val out = when (path) {
                "/config.json" -> """{"sites":[
                    {"key":"v1","name":"站A","type":3,"api":"$base/spider/v1"},
                    {"key":"v2","name":"站B","type":3,"api":"$base/spider/v2"},
                    {"key":"comic","name":"漫画站","type":3,"api":"$base/spider/comic","contentType":"comic"},
                    {"key":"novel","name":"小说站","type":3,"api":"$base/spider/novel","contentType":"novel"}]}"""
                "/spider/v1/detail", "/spider/v2/detail" ->
                    """{"list":[{"vod_id":"$id","vod_name":"片$id","vod_pic":"$base/p.jpg","vod_play_from":"线","vod_play_url":"第1集${'$'}e$id#第2集${'$'}e$id-2#第3集${'$'}e$id-3"}]}"""
                "/spider/v1/play", "/spider/v2/play" -> """{"parse":0,"url":"$base/media/$id.mp4"}"""
                "/spider/comic/detail" -> """{"list":[{"vod_id":"$id","vod_name":"漫画一","vod_play_url":"第1话${'$'}c1#第2话${'$'}c2"}]}"""
                "/spider/comic/play" -> { holds[id]?.await(); """{"url":"pics://$base/img/$id-1.png&&$base/img/$id-2.png"}""" }
                "/spider/novel/detail" -> """{"list":[{"vod_id":"$id","vod_name":"小说一","vod_play_url":"第1章${'$'}n1#第2章${'$'}n2"}]}"""
                "/spider/novel/play" -> "{\"url\":\"novel://{\\\"title\\\":\\\"$id 标题\\\",\\\"content\\\":\\\"$id 的正文。下一句！\\\"}\"}"
                else -> if (path.startsWith("/spider/")) "{}" else null
            }
            // Any /img/ path gets the PNG; an unknown path outside /spider/ gives null, so an
            // empty body and a 404.
            val bytes = (if (path.startsWith("/img/")) comicPage else out?.toByteArray()) ?: ByteArray(0)
            ex.sendResponseHeaders(if (bytes.isEmpty()) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        KV.put(ApiConfig.API_URL, "$base/config.json")
        // Called only after the server has started, so the config request can be answered.
        ApiConfig.get().loadConfig()
    }

    fun stop() {
        // Releases every held comic request first, so those handler threads finish before the
        // server stops.
        holds.values.forEach { it.countDown() }
        server.stop(0)
    }
}
