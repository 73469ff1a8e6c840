/*
 * Runs ApiConfig against a local HttpServer that is created before each test and stopped after it.
 * Its single handler serves a config with a leading comment, a non-JSON body and a cat-service
 * spider under /spider/demo, and answers 404 to anything else. It records every request body by
 * path in posts, so tests can check what the app sent. Each test stores a config URL in KV under
 * ApiConfig.API_URL before calling loadConfig. The tests then check the sources, lives and parses,
 * how user parses merge in, the load error messages, and BootGuard's one-time disabling of a
 * config whose load never finished.
 */
package com.github.tvbox.osc.api

import com.github.catvod.crawler.SpiderNull
import com.github.tvbox.osc.reader.ReaderRepository
import com.github.tvbox.osc.util.BootGuard
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.ParseSourceStore
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import unnamed.AppException

@RunWith(RobolectricTestRunner::class)
class ApiConfigTest {
    /**
     * Bound to port 0, so the system picks a free port; base reads the port back from the running
     * server.
     */
    private lateinit var server: HttpServer
    /**
     * Holds the body of the most recent request for each path, since a later request overwrites an
     * earlier one; the handler writes it on the server's threads while the test reads it.
     */
    private val posts = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val base get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A context at "/" matches every path, so this one handler answers all requests and
        // records each body before choosing a reply.
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            posts[path] = ex.requestBody.readBytes().decodeToString()
            // $base is interpolated when a request arrives, so the config names this server's
            // port; ${'$'} puts a literal dollar into vod_play_url, giving entries of the form
            // name$id joined by #.
            val (code, body) = when (path) {
                "/config.json" -> 200 to """
                    // a comment, as configs often have
                    {"sites":[{"key":"cat","name":"猫源","type":3,"api":"$base/spider/demo","ext":"e1"},
                              {"key":"jar","name":"JAR","type":3,"api":"csp_Demo"}],
                     "lives":[{"name":"直播","url":"$base/live.txt"}],
                     "parses":[{"name":"解析A","type":1,"url":"$base/jx/?url="}]}"""
                "/bad.json" -> 200 to "<html>not json</html>"
                "/spider/demo/init" -> 200 to "{}"
                "/spider/demo/home" -> 200 to """{"class":[{"type_id":"1","type_name":"电影"}]}"""
                "/spider/demo/detail" -> 200 to
                    """{"list":[{"vod_id":"b1","vod_name":"三体作者：刘慈欣","vod_play_url":"第1章${'$'}c1#第2章${'$'}c2"}]}"""
                else -> 404 to "no"
            }
            val bytes = body.toByteArray()
            // The length is the UTF-8 byte count, not the character count, because the bodies hold
            // multibyte Chinese text.
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun loadsConfigAndRunsCatServiceSpider() {
        KV.put(ApiConfig.API_URL, "$base/config.json")
        ApiConfig.get().loadConfig()
        val cfg = ApiConfig.get()
        // Sites keep their config order, and the first one, cat, is expected to become the home
        // source.
        assertEquals(listOf("cat", "jar"), cfg.sourceBeanList.map { it.key })
        assertEquals("cat", cfg.homeSourceBean.key)
        assertEquals("直播", cfg.lives.single().get("name").asString)
        assertEquals("解析A", cfg.parseList.single().name)

        // cat's api is an HTTP URL and is expected to give a CatServiceSpider; jar's api is a bare
        // class name and is expected to give SpiderNull.
        val spider = cfg.getCSP(cfg.getSource("cat"))
        assertTrue(spider is CatServiceSpider)
        assertTrue(spider.homeContent(true).contains("电影"))
        // The init request sent to the spider carries the site's ext value from the config.
        assertTrue(posts["/spider/demo/init"]!!.contains("\"ext\":\"e1\""))
        assertTrue(cfg.getCSP(cfg.getSource("jar")) is SpiderNull)

        // The reader reaches the same spider through the config.
        val detail = ReaderRepository.loadDetail("cat", "b1", "")
        // The asserted name is shorter than the served vod_name, so loadDetail is expected to drop
        // its trailing part.
        assertEquals("三体", detail.name)
        // Chapter ids are the parts after the dollar sign in each #-separated vod_play_url entry:
        // c1 and c2.
        assertEquals(listOf("c1", "c2"), detail.chapters.map { it.id })
        assertTrue(posts["/spider/demo/detail"]!!.contains("b1"))
    }

    @Test
    fun userParsesJoinTheConfigsAndTheDefaultIsKeptByName() {
        // The first user item repeats the config's parse URL, differing only in the case of the
        // path, and the expected list leaves it out; the second item is kept after the config's
        // parse.
        ParseSourceStore.save(listOf(
            ParseSourceStore.Item("同一个", "$base/JX/?url=", 1, "", true),
            ParseSourceStore.Item("解析B", "http://127.0.0.1:1/b?url=", 0, "", true),
        ))
        // The default is stored by name before the load, and it is expected to survive the reload
        // as the chosen parse.
        ParseSourceStore.setDefaultName("解析B")
        KV.put(ApiConfig.API_URL, "$base/config.json")
        ApiConfig.get().loadConfig()
        assertEquals(listOf("解析A", "解析B"), ApiConfig.get().parseList.map { it.name })
        assertEquals("解析B", ApiConfig.get().defaultParse.name)
    }

    @Test
    fun loadFailuresSayWhy() {
        // Sets or, for null, deletes the configured URL, then returns the AppException message; a
        // load that succeeds fails the test, and the return after fail only satisfies the
        // compiler.
        fun message(url: String?): String {
            if (url == null) KV.delete(ApiConfig.API_URL) else KV.put(ApiConfig.API_URL, url)
            try {
                ApiConfig.get().loadConfig()
            } catch (e: AppException) {
                return e.message!!
            }
            fail("loaded $url")
            return ""
        }
        // The three cases are no URL at all, an HTTP 404, and a 200 whose body is not a JSON
        // object.
        assertEquals("未设置配置地址", message(null))
        assertEquals("配置拉取失败：HTTP 404", message("$base/missing.json"))
        assertEquals("配置格式错误：不是 JSON 对象", message("$base/bad.json"))
    }

    @Test
    fun aLoadCutShortDisablesThatConfigOnce() {
        val url = "$base/config.json"
        KV.put(ApiConfig.API_URL, url)
        // A beginLoad with no matching end stands for a run that died mid-load; onAppStart then
        // disables that URL.
        BootGuard.beginLoad(url) // the last run died while loading
        BootGuard.onAppStart()
        // The notice can be taken only once, and a second call returns an empty string.
        assertEquals(url, BootGuard.takeSafeDisabledNotice())
        assertEquals("", BootGuard.takeSafeDisabledNotice())
        try {
            ApiConfig.get().loadConfig()
            fail("a disabled config loaded")
        } catch (e: AppException) {
            assertTrue(e.message!!.contains("已停用"))
        }
        // Re-enabling the URL lets the same config load again, with both of its sites.
        BootGuard.enable(url)
        ApiConfig.get().loadConfig()
        assertEquals(2, ApiConfig.get().sourceBeanList.size)
    }
}
