/*
 * Runs a local HTTP server with a config and two spider sites for tests of category browsing. The
 * constructor starts it on a free port and points KV's API_URL at its config.json, clearing
 * HOME_API; tests then read hits, edit failing or set homeDelayMs while requests run on the
 * server's thread pool, and call stop at the end.
 */
package com.github.tvbox.osc

import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Two cat-service spider sites on 127.0.0.1: "a" (站A: 电影 with a year filter, 剧集) and "b" (站B:
 * 动漫). A category answers 12 titles "<site><tid>-<year>-p<page>-<i>" of 3 pages, or none for
 * tid "0" (站B's 空). A tid in [failing] answers 500. Site a's home answers after [homeDelayMs].
 * Every home/category call is noted in [hits] as "<site>/<method> <body>".
 */
class CategorySites {
    /**
     * Port 0 lets the system pick a free port, which base reads back, so servers of parallel tests
     * do not clash.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Thread-safe collections, since handlers run on the pool while the test reads and edits them.
     */
    val hits: MutableList<String> = CopyOnWriteArrayList()
    val failing: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    @Volatile var homeDelayMs = 0L
    private val base get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes().decodeToString()
            // e.g. "/spider/a/category" gives site "a" and method "category"; "/config.json" gives
            // site "" and method "config.json", noted as "/config.json ".
            val site = path.removePrefix("/spider/").substringBefore('/')
            val method = path.substringAfterLast('/')
            if (method != "init") hits.add("$site/$method $body")
            // Pulls a string value out of the JSON body by regex, e.g. "tid":"1" gives 1; a
            // missing key gives "".
            fun field(name: String) = Regex("\"$name\":\"([^\"]*)\"").find(body)?.groupValues?.get(1).orEmpty()
            if (method == "home" && site == "a") Thread.sleep(homeDelayMs)
            val out = when {
                path == "/health" -> """{"status":"ok"}"""
                // Checked before the other cases, so a failing tid answers 500 even for tid "0".
                method == "category" && field("tid") in failing -> null
                path == "/config.json" -> """{"sites":[{"key":"a","name":"站A","type":3,"api":"$base/spider/a"},
                    {"key":"b","name":"站B","type":3,"api":"$base/spider/b"}]}"""
                method == "home" && site == "a" -> """{"class":[{"type_id":"1","type_name":"电影"},{"type_id":"2","type_name":"剧集"}],
                    "filters":{"1":[{"key":"year","name":"年份","value":[{"n":"全部","v":""},{"n":"2024年","v":"2024"}]}]}}"""
                method == "home" -> """{"class":[{"type_id":"9","type_name":"动漫"},{"type_id":"0","type_name":"空"}]}"""
                method == "category" && field("tid") == "0" -> """{"page":1,"pagecount":1,"list":[]}"""
                method == "category" -> {
                    // e.g. site a, tid 1, pg 2, year 2024 gives ids "a1-2024-p2-1" to
                    // "a1-2024-p2-12"; with no year the id is "a1--p2-1".
                    val tid = field("tid")
                    val pg = field("pg")
                    val year = field("year")
                    val list = (1..12).joinToString(",") {
                        """{"vod_id":"$site$tid-$year-p$pg-$it","vod_name":"$site$tid-$year-p$pg-$it","vod_remarks":"HD"}"""
                    }
                    """{"page":$pg,"pagecount":3,"list":[$list]}"""
                }
                else -> "{}"
            }
            val bytes = out?.toByteArray() ?: ByteArray(0)
            // Length -1 tells HttpServer there is no body, as for the 500; otherwise the exact
            // byte count is sent.
            ex.sendResponseHeaders(if (out == null) 500 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // A cached pool, so a delayed home of site a does not hold back other requests.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        // Written at construction, so the app's config loading fetches this server's config and no
        // home site is preset.
        KV.put(ApiConfig.API_URL, "$base/config.json")
        KV.put(ApiConfig.HOME_API, "")
    }

    fun stop() = server.stop(0)
}
