/*
 * Serves a text live list, an EPG and a config from a local HttpServer, reaches the live page the
 * way start-up does, and drives it with remote keys and page calls. Which media URLs were
 * requested shows what actually played. The first test moves the default time zone so that it is
 * noon, and later 23:50, in the page's local time. This decides which EPG rows have ended, and
 * tearDown puts the zone back. The second test parses an m3u text directly.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Activity
import android.view.KeyEvent
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.ui.page.AppBootstrap
import com.github.tvbox.osc.ui.page.DefaultLiveLauncher
import com.github.tvbox.osc.ui.page.HomeViewModel
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.wav
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

/** A local config whose live list has three groups (one locked) and an EPG; the live page plays it. */
@RunWith(RobolectricTestRunner::class)
class LivePlayActivityTest {
    /**
     * Port 0 lets the system choose a free port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Server threads add to this while the test thread reads it.
     */
    private val hits = CopyOnWriteArrayList<String>()
    private var controller: ActivityController<LivePlayActivity>? = null
    /**
     * Kept so tearDown can undo the zone changes.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop(0)
        TimeZone.setDefault(zone)
    }

    /**
     * Records the full URI, query included, before building the reply.
     */
    private fun serve(path: String, body: () -> ByteArray) = server.createContext(path) { ex ->
        hits.add(ex.requestURI.toString())
        // The body is built again for every request, so the EPG reply can depend on the request
        // just recorded.
        val b = body()
        ex.sendResponseHeaders(200, b.size.toLong())
        ex.responseBody.use { it.write(b) }
    }

    private fun waitFor(what: String, cond: () -> Boolean) = idleUntil({ "timed out waiting for $what; hits=$hits" }, cond)

    /**
     * The current group and channel index as one comparable list.
     */
    private fun LivePlayActivity.at() = listOf(currentGroupIndex, currentChannelIndex)

    /**
     * A down then an up event, like one press on a remote.
     */
    private fun LivePlayActivity.key(code: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    @Test
    fun liveListPlaysChannelsAcrossGroupsWithPasswordSourcesAndCatchup() {
        // A zone where it is now noon: today's 00:00-00:01 row has ended and 00:01-23:59 is on air, at any hour.
        TimeZone.setDefault(SimpleTimeZone((12 * 3_600_000 - System.currentTimeMillis() % 86_400_000).toInt(), "noon"))
        // The time zone was set just before, so it is already noon here (local time = UTC +
        // offset). For example, at 03:00 UTC the offset is 12 h − 3 h = +9 h.
        val base = "http://127.0.0.1:${server.address.port}"
        val media = wav()
        serve("/media/") { media }
        // Lines ending in #genre# open a group; a name_password group is locked by that password;
        // # separates a channel's sources.
        serve("/live.txt") {
            """
            央视,#genre#
            CCTV-1,$base/media/c1a.wav#$base/media/c1b.wav
            CCTV-2,$base/media/c2.wav
            加密_1234,#genre#
            秘密台,$base/media/s1.wav
            卫视,#genre#
            湖南卫视,$base/media/h1.wav
            """.trimIndent().toByteArray()
        }
        // hits.last() is this request, because serve records it before calling the body: CCTV-1
        // gets an ended row and an on-air row, and every other channel gets one row that crosses
        // midnight.
        serve("/epg") {
            if ("ch=CCTV-1&" in hits.last()) {
                """{"epg_data":[{"start":"00:00","end":"00:01","title":"早间"},{"start":"00:01","end":"23:59","title":"全天"}]}""".toByteArray()
            } else {
                """{"epg_data":[{"start":"23:30","end":"00:30","title":"夜间"}]}""".toByteArray()
            }
        }
        // {name} and {date} fill the EPG URL; an append catch-up adds playseek with the begin and
        // end times as HHmm.
        serve("/config.json") {
            ("""{"lives":[{"name":"直播","url":"$base/live.txt","epg":"$base/epg?ch={name}&date={date}",""" +
                """"catchup":{"type":"append","source":"?playseek=${'$'}{(b)HHmm}-${'$'}{(e)HHmm}"}}]}""").toByteArray()
        }
        server.start()
        KV.put(ApiConfig.API_URL, "$base/config.json")
        ApiConfig.get().loadConfig()
        // Frame callbacks then run only as the looper clock moves, which waitFor controls.
        ShadowChoreographer.setPaused(true)

        // Reached as at start-up (from the main screen's activity) with the default-live setting on.
        KV.put("DEFAULT_LOAD_LIVE", true)
        // A bare activity stands in for the main screen that the launcher starts the page from.
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        // With DEFAULT_LOAD_LIVE on, Ready makes the launcher start the live page from host.
        runBlocking { DefaultLiveLauncher(HomeViewModel(), host).emit(AppBootstrap.Boot.Ready) }
        val intent = shadowOf(host).nextStartedActivity
        controller = Robolectric.buildActivity(LivePlayActivity::class.java, intent).setup()
        val page = controller!!.get()

        waitFor("first channel") { page.kernel?.isPlaying == true && "/media/c1a.wav" in hits }
        // The password suffix is cut from the locked group's name.
        assertEquals(listOf("央视", "加密", "卫视"), page.groups.map { it.groupName })
        assertEquals(listOf(0, 0), page.at())

        // Up from the first channel wraps to the last group; down wraps back, then skips the locked group.
        page.key(KeyEvent.KEYCODE_DPAD_UP)
        // Up from [0,0] wraps to the last group: [2,0].
        assertEquals(listOf(2, 0), page.at())
        page.key(KeyEvent.KEYCODE_DPAD_DOWN)
        page.key(KeyEvent.KEYCODE_DPAD_DOWN)
        // Down from [2,0] wraps to [0,0], and a second down goes to [0,1].
        assertEquals(listOf(0, 1), page.at())
        page.key(KeyEvent.KEYCODE_DPAD_DOWN)
        // Down from the last 央视 channel skips locked group 1 and lands on [2,0].
        assertEquals(listOf(2, 0), page.at())
        waitFor("湖南卫视") { "/media/h1.wav" in hits }

        // A wrong password keeps the group locked; the right one opens it.
        page.browseChannelGroup(1)
        // Browsing a locked group marks it as the one waiting for a password.
        assertEquals(1, page.passwordGroupIndex)
        assertFalse(page.submitPassword("0000"))
        assertTrue(page.isNeedInputPassword(1))
        // A locked group's channel does not play.
        assertFalse(page.playChannel(1, 0))
        assertTrue(page.submitPassword("1234"))
        assertTrue(page.playChannel(1, 0))
        waitFor("秘密台") { "/media/s1.wav" in hits }

        // The second source of CCTV-1.
        assertTrue(page.searchChannel("cctv-1"))
        // Right moves CCTV-1 to its second source, c1b.
        page.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(1, page.currentChannel!!.sourceIndex)
        waitFor("second source") { "/media/c1b.wav" in hits }

        // An earlier EPG row replays with the catch-up times; the row on air goes back to live.
        waitFor("EPG") { page.epgList.size == 2 }
        // The date is formatted in the noon zone, the same day the page asked for.
        assertTrue(hits.any { it.startsWith("/epg?ch=CCTV-1&date=" + SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())) })
        // Row 0, 00:00-00:01, has ended, so it plays as catch-up with look-back index 0.
        assertTrue(page.onEpgRowClicked(0))
        assertEquals(0, page.currentLiveLookBackIndex)
        // The playseek is appended to the source that is playing, c1b, with begin 0000 and end
        // 0001.
        waitFor("catch-up") { page.kernel?.isPlaying == true && "/media/c1b.wav?playseek=0000-0001" in hits }
        assertTrue(page.onEpgRowClicked(1))
        // The row on air resets the look-back to -1 and plays the plain source URL.
        assertEquals(-1, page.currentLiveLookBackIndex)
        assertEquals("$base/media/c1b.wav", page.playingUrl)

        // At 23:50 a programme from 23:30 to 00:30 is on air: its row goes back to live.
        val night = ((23 * 60 + 50) * 60_000 - System.currentTimeMillis() % 86_400_000).mod(86_400_000)
        // Offsets over 12 h become negative. For example, at 10:00 UTC night is 13 h 50 m, which
        // becomes −10 h 10 m, and the local time is 23:50.
        TimeZone.setDefault(SimpleTimeZone(if (night > 43_200_000) night - 86_400_000 else night, "night"))
        // 湖南卫视 gets the single row that runs across midnight.
        assertTrue(page.playChannel(2, 0))
        waitFor("night EPG") { page.epgList.singleOrNull()?.title == "夜间" }
        // At 23:50 the 23:30-00:30 row is on air, so a click goes back to live.
        assertTrue(page.onEpgRowClicked(0))
        assertEquals(-1, page.currentLiveLookBackIndex)
    }

    @Test
    fun m3uGroupsKeepPasswordsMergeSourcesAndTakeHeaderCatchup() {
        // The catchup attributes on the #EXTM3U header hold for the whole list.
        val parsed = LiveSourceLoader.parse(
            """
            #EXTM3U catchup="default" catchup-source="http://r/{utc}-{utcend}"
            #EXTINF:-1 tvg-name="a" group-title="成人_88",台A
            http://x/a1
            #EXTINF:-1 group-title="新闻",台B
            http://x/b1${'$'}高清
            #EXTINF:-1 group-title="新闻",台B
            http://x/b2
            """.trimIndent(),
        )
        // group-title 成人_88 splits into name and password; a group with no suffix has an empty
        // password.
        assertEquals(listOf("成人" to "88", "新闻" to ""), parsed.groups.map { it.groupName to it.groupPassword })
        val b = parsed.groups[1].liveChannels[0]
        // Two entries with the same name in one group merge into one channel with two URLs.
        assertEquals(listOf("http://x/b1", "http://x/b2"), b.channelUrls)
        // A $ suffix names a source; an unnamed one becomes 源 plus its position.
        assertEquals(listOf("高清", "源2"), b.channelSourceNames)
        assertEquals(2, b.channelNum)
        // {utc} and {utcend} become epoch seconds: 60_000 ms gives 60 and 120_000 ms gives 120.
        assertEquals("http://r/60-120", LiveSourceLoader.catchupUrl("http://x/b1", parsed.catchup!!, Date(60_000), Date(120_000)))
    }
}
