/*
 * Drives DownloadManager against a local HttpServer. The server holds an mp4 that honours
 * "bytes=N-" Range requests and sends its chunks slowly, two HLS master lists, and per-variant
 * media lists of five segments. The first request for one 1080P segment breaks off halfway. setUp
 * clears the manager's singleton by reflection, so each test starts from a fresh manager. The
 * first test pauses and resumes an mp4 task and an HLS task, then checks the Range it resumed
 * from, the segments fetched, the file bytes, the foreground notification and whether the task
 * list survives a new manager. The second test checks which variant is chosen and how the broken
 * segment is refetched.
 */
package com.github.tvbox.osc.download

import android.app.Notification
import android.app.NotificationManager
import com.github.tvbox.osc.util.KV
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A local server with an mp4 and an HLS master list (720P/1080P media lists). */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"
    /**
     * The Range header of each mp4 request, null when there is none; it is appended on server
     * threads and read by the test thread.
     */
    private val ranges = CopyOnWriteArrayList<String?>()
    private val segments = CopyOnWriteArrayList<String>()
    /**
     * Values repeat every 251 bytes, so bytes resumed from a wrong offset would not match the
     * full-file comparison.
     */
    private val mp4 = ByteArray(1_500_000) { (it % 251).toByte() }
    /**
     * Content unique to each path: "/v720/seg0.ts" has 13 characters, so its body is 26,000 bytes.
     */
    private fun seg(path: String) = path.repeat(2000).toByteArray()

    /**
     * Writes in 16 KiB chunks with a pause after each; for the mp4, about 92 chunks at 5 ms each
     * make the download last long enough to pause it partway.
     */
    private fun reply(ex: HttpExchange, code: Int, body: ByteArray, chunkDelayMs: Long = 0) {
        try {
            ex.sendResponseHeaders(code, body.size.toLong())
            ex.responseBody.use { out ->
                body.asList().chunked(16 * 1024).forEach { out.write(it.toByteArray()); Thread.sleep(chunkDelayMs) }
            }
        } catch (e: Exception) { /* the client closed early (the probe reads only the head) */ }
    }

    @Before
    fun setUp() {
        // Clears the private static instance, so DownloadManager.get builds a new manager instead
        // of reusing one from an earlier test.
        DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server.createContext("/ep1.mp4") { ex ->
            val range = ex.requestHeaders.getFirst("Range")
            ranges.add(range)
            // Only the "bytes=N-" form is parsed; for example, N=327680 gives a 206 with
            // Content-Range bytes 327680-1499999/1500000, and no header gives a 200 with the whole
            // file.
            val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            if (from > 0) ex.responseHeaders.add("Content-Range", "bytes $from-${mp4.size - 1}/${mp4.size}")
            reply(ex, if (from > 0) 206 else 200, mp4.copyOfRange(from, mp4.size), 5)
        }
        server.createContext("/master.m3u8") { ex ->
            reply(ex, 200, ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720\nv720/index.m3u8\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1920x1080\nv1080/index.m3u8\n").toByteArray())
        }
        server.createContext("/avg.m3u8") { ex ->
            reply(ex, 200, ("#EXTM3U\n#EXT-X-STREAM-INF:AVERAGE-BANDWIDTH=3000000,BANDWIDTH=800000,RESOLUTION=1280x720\nv720/index.m3u8\n" +
                "#EXT-X-STREAM-INF:AVERAGE-BANDWIDTH=2000000,BANDWIDTH=2500000,RESOLUTION=1920x1080\nv1080/index.m3u8\n").toByteArray())
        }
        // Matches every path under the variant folders, /v720/... and /v1080/..., answering both
        // media lists and segments.
        server.createContext("/v") { ex ->
            val path = ex.requestURI.path
            if (path.endsWith(".m3u8")) {
                // Each media list names seg0.ts to seg4.ts, with paths relative to the list's own
                // folder, and ends with ENDLIST.
                reply(ex, 200, ("#EXTM3U\n" + (0..4).joinToString("") { "#EXTINF:4,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n").toByteArray())
            } else if (path == "/v1080/seg2.ts" && path !in segments) {
                // The first answer for this segment breaks off halfway.
                segments.add(path)
                // The headers promise the full 28,000 bytes, but only 14,000 are written before
                // the exchange closes.
                ex.sendResponseHeaders(200, seg(path).size.toLong())
                ex.responseBody.write(seg(path), 0, seg(path).size / 2)
                ex.close()
            } else {
                segments.add(path)
                // The 150 ms delay per segment leaves room for the pause to land between segments.
                Thread.sleep(150)
                reply(ex, 200, seg(path))
            }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun task(vodId: String, url: String) = DownloadTask().apply {
        this.vodId = vodId; vodName = "测试片"; sourceKey = "a"; episodeIndex = 0; episodeName = "第1集"; this.url = url
    }

    /**
     * Polls every 5 ms for up to 20 s, then asserts the condition once more so that a timeout
     * fails with its message.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertTrue("timed out waiting for $what", cond())
    }

    @Test
    fun downloadsPausesResumesAndDeletes() {
        val app = RuntimeEnvironment.getApplication()
        val mgr = DownloadManager.get(app)
        val file = task("v1", "$base/ep1.mp4")
        mgr.enqueue(file)
        // The queue runs under the foreground service, whose notification names the running episode.
        assertEquals(DownloadService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // The test creates and starts the service itself; the single notification is expected to
        // carry the video name and the episode name.
        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)
        val note = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("测试片 第1集", note.extras.getString(Notification.EXTRA_TEXT))
        // Waiting for 300,000 of the 1,500,000 bytes puts the pause in the middle of the file.
        waitFor("mp4 progress") { file.downloaded >= 300_000 }
        mgr.pause(file.id)
        waitFor("mp4 paused") { file.state == 2 }
        // The resumed request must start exactly at this count, as the Range check below shows.
        val kept = file.downloaded
        mgr.resume(file.id)
        waitFor("mp4 done") { file.state == 3 }
        // Resumed with a Range from the kept bytes, not from the start.
        assertEquals("bytes=$kept-", ranges.last())
        assertTrue(kept > 0)
        assertArrayEquals(mp4, File(file.filePath).readBytes())

        // quality names the variant to take from the master list, here the 720P one.
        val hls = task("v2", "$base/master.m3u8").apply { quality = "720P" }
        mgr.enqueue(hls)
        waitFor("two segments") { hls.segmentsDone >= 2 }
        mgr.pause(hls.id)
        waitFor("hls paused") { hls.state == 2 }
        mgr.resume(hls.id)
        waitFor("hls done") { hls.state == 3 }
        // Every segment of the chosen quality was fetched once: resuming took the next segment.
        val wanted = (0..4).map { "/v720/seg$it.ts" }
        // Only segment requests are recorded, not the lists; exact equality means each 720P
        // segment was fetched once, in order, and no 1080P segment was fetched.
        assertEquals(wanted, segments)
        // The finished file is the five segment bodies joined in playlist order.
        assertArrayEquals(wanted.map { seg(it) }.reduce { a, b -> a + b }, File(hls.filePath).readBytes())

        // The list survives a restart (KV), and deleting removes the file.
        waitFor("hls saved") {
            // Saving may lag behind the state change, so the test polls the KV key until the
            // finished task appears in it.
            DownloadTask.listFromJson(KV.get("offline_download_tasks", "")).any { it.id == hls.id && it.state == 3 }
        }
        // Dropping the singleton again makes the next get build a manager from the saved list.
        DownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val again = DownloadManager.get(app)
        assertEquals(3, again.find(hls.id).state)
        again.remove(hls.id)
        assertNull(again.find(hls.id))
        assertFalse(File(hls.filePath).exists())
        // localFileFor finds the mp4 task's file by vodId and episode index.
        assertEquals(File(file.filePath), DownloadManager.localFileFor("v1", 0))
    }

    @Test
    fun hlsWithoutAQualityTakesTheHighestBandwidthAndASegmentBrokenOffIsFetchedWhole() {
        // In this list AVERAGE-BANDWIDTH ranks 720P higher while BANDWIDTH ranks 1080P higher, so
        // the variant taken shows which attribute is used.
        val hls = task("v3", "$base/avg.m3u8")
        DownloadManager.get(RuntimeEnvironment.getApplication()).enqueue(hls)
        waitFor("hls done") { hls.state == 3 }
        // BANDWIDTH, not AVERAGE-BANDWIDTH, ranks the variants; the broken answer leaves none of its bytes.
        assertArrayEquals((0..4).map { seg("/v1080/seg$it.ts") }.reduce { a, b -> a + b }, File(hls.filePath).readBytes())
    }
}
