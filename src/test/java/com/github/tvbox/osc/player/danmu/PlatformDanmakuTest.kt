/*
 * Runs platform danmaku code against PlatformStubServer, which answers each platform host and path
 * with canned JSON or bytes. setUp registers one episode's routes per platform before each test,
 * and tearDown closes the server. The first test resolves one page URL per platform and checks for
 * that platform's marker text. The search test adds search routes, and the send test adds a post
 * route whose answer depends on the csrf parameter. The deflate, varint and ld helpers build the
 * compressed and protobuf-framed bodies that the Bilibili and iQiyi routes serve.
 */
package com.github.tvbox.osc.player.danmu

import com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore
import com.github.tvbox.osc.player.danmu.auth.DanmuEpisodeRef
import com.github.tvbox.osc.player.danmu.auth.PlatformDanmuSender
import com.github.tvbox.osc.player.danmu.platform.PlatformCancel
import com.github.tvbox.osc.player.danmu.platform.PlatformDanmaku
import com.github.tvbox.osc.player.danmu.platform.PlatformSearch
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PlatformStubServer
import stubs.PlatformStubServer.Reply

/** Platform danmaku against the platform stand-in: fetch per platform, cross-platform match, sending. */
@RunWith(RobolectricTestRunner::class)
class PlatformDanmakuTest {
    /**
     * A new server is started in setUp for each test and closed in tearDown, so routes added
     * inside one test never reach the next.
     */
    private lateinit var stub: PlatformStubServer

    /**
     * With raw = true the Deflater writes a bare deflate stream with no zlib header or checksum,
     * and with raw = false it writes the zlib-wrapped form. Level 9 compresses hardest and level 0
     * only stores the bytes. Closing the stream through use finishes it, so toByteArray holds the
     * complete stream.
     */
    private fun deflate(b: ByteArray, level: Int, raw: Boolean): ByteArray {
        val out = ByteArrayOutputStream()
        DeflaterOutputStream(out, Deflater(level, raw)).use { it.write(b) }
        return out.toByteArray()
    }

    /**
     * Writes n as a protobuf base-128 varint: low seven bits first, with 0x80 set on every byte
     * except the last. For example, 300 gives 0xAC and then 0x02. Callers pass only byte counts,
     * so n is never negative here.
     */
    private fun varint(n: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var v = n
        while (v >= 0x80) { out.write((v and 0x7f) or 0x80); v = v ushr 7 }
        out.write(v)
        return out.toByteArray()
    }

    /**
     * Builds one length-delimited protobuf field: a tag byte of field << 3 | 2, then the varint
     * length, then the bytes. Field 2 gives tag 0x12. The tag fits in one byte only for field
     * numbers up to 15, and every call here uses 8 or less.
     */
    private fun ld(field: Int, b: ByteArray) = byteArrayOf(((field shl 3) or 2).toByte()) + varint(b.size) + b

    @Before
    fun setUp() {
        stub = PlatformStubServer.start()
        // Bilibili: page → cid → raw-deflate comment file
        stub.json("www.bilibili.com", "/bangumi/play/ep100", """{"id":100,"title":"1","cid":5555}""")
            .bytes("comment.bilibili.com", "/5555.xml",
                deflate("""<i><d p="1.0,1,25,16777215">bili</d></i>""".toByteArray(), 9, true))
        // Tencent: duration, segment index, one segment
        stub.json("union.video.qq.com", "/fcgi-bin/data", """{"duration":"600"}""")
            .json("dm.video.qq.com", "/barrage/base/v1",
                """{"segment_index":{"0":{"segment_start":0,"segment_name":"t/v1/0/30000"}}}""")
            .json("dm.video.qq.com", "/barrage/segment/*",
                """{"barrage_list":[{"time_offset":"1500","content":"tx","content_style":"{\"color\":\"ff0000\"}"}]}""")
        // Mango TV: one minute → one shard
        stub.json("pcweb.api.mgtv.com", "/video/info", """{"data":{"info":{"time":"1:00"}}}""")
            .json("galaxy.bz.mgtv.com", "/rdbarrage", """{"data":{"items":[{"content":"mg","time":2000}]}}""")
        // Youku: duration, token cookie, one page whose result is JSON text
        stub.json("openapi.youku.com", "/v2/videos/show.json", """{"duration":"60"}""")
            .on("acs.youku.com", "/h5/mtop.youku.favorite.query.isfavorite/1.0/") {
                // The Youku status route answers with an empty JSON body and sets the _m_h5_tk
                // cookie, so a later danmu-list request can send that token.
                Reply.json("{}").header("Set-Cookie", "_m_h5_tk=tok_1; Path=/")
            }
            .json("acs.youku.com", "/h5/mopen.youku.danmu.list/1.0/",
                """{"data":{"result":"{\"code\":1,\"data\":{\"result\":[{\"content\":\"yk\",\"playat\":3000}]}}"}}""")
        // iQiyi: player config, then a zlib-packed protobuf shard of three messages
        val msg = ld(2, ld(2, "iq".repeat(30).toByteArray()) + ld(6, "7".toByteArray()) + ld(8, "00ff00".toByteArray()))
        // The iQiyi shard is built from a field-1 value of "5" and three copies of msg, wrapped in
        // field 6 and zlib-packed at level 0, so the bytes are stored uncompressed. Each msg holds
        // the text "iq" repeated, plus fields 6 and 8.
        stub.json("mesh.if.iqiyi.com", "/player/lw/lwplay/accelerator.js", """{"tvId":"123456789","videoDuration":60}""")
            .bytes("cmts.iqiyi.com", "/bullet/*", deflate(ld(6, ld(1, "5".toByteArray()) + msg + msg + msg), 0, false))
    }

    /**
     * Closes the server after every test, so the next setUp can register fresh routes.
     */
    @After
    fun tearDown() = stub.close()

    @Test
    fun eachProviderResolvesAnEpisodePage() {
        // Each page URL maps to text that appears only in that platform's stub danmaku, so a match
        // shows that the URL was routed to the right platform.
        val pages = mapOf(
            "https://www.bilibili.com/bangumi/play/ep100" to "bili",
            "https://v.qq.com/x/cover/c1/v1.html" to "tx",
            "https://www.mgtv.com/b/11/22.html" to "mg",
            "https://v.youku.com/v_show/id_X1.html" to "yk",
            "https://www.iqiyi.com/v_abc.html" to "iq",
        )
        for ((url, text) in pages) {
            // Each resolve gets a new PlatformCancel, and the URL alone decides which platform's
            // routes are requested.
            val xml = PlatformDanmaku.resolve(url, PlatformCancel())
            // The URL is the failure message, so a failure names the platform that broke.
            // hasEntries is checked first, so a null result fails the assertion instead of
            // throwing at the !!.
            assertTrue(url, PlatformDanmaku.hasEntries(xml) && String(xml!!).contains(text))
        }
    }

    @Test
    fun searchSkipsTheWrongEpisodeAndVerifiesTheMatch() {
        // Bilibili's search finds the show, but its season lists only episode 101 with title "1".
        // Mango TV lists episodes 1 and 2, with video ids 701 and 702.
        stub.json("api.bilibili.com", "/x/web-interface/search/type",
            """{"code":0,"data":{"result":[{"title":"<em class=\"keyword\">测试剧</em>","season_id":9,
               "eps":[{"id":101,"index_title":"1"}]}]}}""")
            .json("api.bilibili.com", "/pgc/view/web/season", """{"result":{"episodes":[{"id":101,"title":"1"}]}}""")
            .json("mobileso.bz.mgtv.com", "/aphone/search/rebirth/v2",
                """{"data":{"contents":[{"type":"mediaRebirthV2","data":[{"source":"imgo","clipId":"77","title":"测试剧"}]}]}}""")
            .json("pcweb.api.mgtv.com", "/variety/showlist",
                """{"data":{"list":[{"t1":"第1集","video_id":"701","time":"45:00"},{"t1":"第2集","video_id":"702","time":"45:00"}]}}""")

        // Searches for episode "第2集" on the two platforms in this order. The !! makes a null
        // result fail the test.
        val r = PlatformSearch.search("测试剧", "第2集", listOf("bilibili", "mgtv"), PlatformCancel())!!

        assertEquals("mgtv", r.platform)
        // The expected URL is built from the search hit's clipId 77 and the episode's video_id
        // 702.
        assertEquals("https://www.mgtv.com/b/77/702.html", r.url)
        assertTrue(r.isVerified && PlatformDanmaku.hasEntries(r.danmaku))
        // Bilibili was asked for its full episode list and dropped for lacking episode 2.
        assertEquals(1, stub.requestsTo("api.bilibili.com", "/pgc/view/web/season").size)
    }

    @Test
    fun sendPostsWithTheSavedCookieAndAsksForLoginWhenRejected() {
        // Answers code 0 only when the csrf parameter equals "good", and -101 for any other value.
        stub.on("api.bilibili.com", "/x/v2/dm/post") {
            Reply.json(if (it.param("csrf") == "good") """{"code":0}""" else """{"code":-101}""")
        }
        // The cid is set by hand to the value the Bilibili page route would give.
        val ref = DanmuEpisodeRef.fromResolved("https://www.bilibili.com/bangumi/play/ep100")!!
        ref.cid = "5555"

        // "good" appears only as the bili_jct cookie value, so the success shows the sender copies
        // bili_jct into the csrf parameter.
        DanmuCookieStore.save("bilibili", "SESSDATA=s; bili_jct=good")
        val ok = PlatformDanmuSender.send("bilibili", ref, "你好", 1000L)
        assertTrue(ok.ok)
        // single() also checks that exactly one post was made.
        val post = stub.requestsTo("api.bilibili.com", "/x/v2/dm/post").single()
        assertEquals("你好", post.param("msg"))
        assertEquals("5555", post.param("oid"))

        // Replacing the cookie changes the csrf to "expired", so the route answers -101 and the
        // result must ask for a new login.
        DanmuCookieStore.save("bilibili", "SESSDATA=s; bili_jct=expired")
        val rejected = PlatformDanmuSender.send("bilibili", ref, "你好", 1000L)
        assertTrue(!rejected.ok && rejected.needRelogin)
    }
}
