/*
 * Plays WAV bodies from wav() through ExoPlayerWrapper from a local HttpServer. Each test adds its
 * context and only then starts the server. The loops pump the main looper in 20 ms slices, because
 * the player's events arrive on it. The first test checks that the Referer header is forwarded,
 * the order of the first events, the duration, and that playback starts. The second checks that
 * buffer_times in KV lengthens how far ahead the player buffers. tearDown releases the player and
 * stops the server even when an assertion fails.
 */
package com.github.tvbox.osc.player

import android.os.Looper
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.wav
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ExoPlayerWrapper
import xyz.doikki.videoplayer.player.AbstractPlayer
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExoPlayerWrapperTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Appended on the server's handler thread and read by the test, so every access is
     * synchronized.
     */
    private val referers = mutableListOf<String?>()
    /**
     * Kept in a field so tearDown can release the player after a failed test too.
     */
    private var player: ExoPlayerWrapper? = null

    @After
    fun tearDown() {
        player?.release()
        server.stop(0)
    }

    @Test
    fun preparesLineUrlWithItsHeadersAndReportsToListener() {
        // 2 s of 8 kHz 16-bit audio gives 32,000 data bytes after a 44-byte header.
        val body = wav()
        server.createContext("/v/ep1.wav") { ex ->
            synchronized(referers) { referers.add(ex.requestHeaders.getFirst("Referer")) }
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val events = mutableListOf<String>()
        val p = ExoPlayerWrapper(RuntimeEnvironment.getApplication())
        player = p
        p.setPlayerEventListener(object : AbstractPlayer.PlayerEventListener {
            override fun onError() { events.add("error") }
            override fun onCompletion() { events.add("completion") }
            override fun onInfo(what: Int, extra: Int) { events.add("info$what") }
            override fun onPrepared() { events.add("prepared") }
            override fun onVideoSizeChanged(w: Int, h: Int) {}
        })
        p.initPlayer()
        // The header map passed with the URL must reach every request, as the Referer check below
        // shows.
        p.setDataSource("http://127.0.0.1:${server.address.port}/v/ep1.wav", mapOf("Referer" to "http://site.local/"))
        p.prepareAsync()
        val deadline = System.currentTimeMillis() + 10_000
        // Stops on the first prepared or error event, or after 10 s.
        while ("prepared" !in events && "error" !in events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The first two events must be prepared, then an info with what equal to 3.
        assertEquals(listOf("prepared", "info3"), events.take(2))
        // Every request the player made, not only the first, must have carried the Referer.
        assertTrue(synchronized(referers) { referers.isNotEmpty() && referers.all { it == "http://site.local/" } })
        // The 2 s body must give a duration of 2000 ms, within 50 ms.
        assertEquals(2000.0, p.duration.toDouble(), 50.0)
        // The wrapper is playing after prepare, with no start call made.
        assertTrue(p.isPlaying)
    }

    @Test
    fun bufferTimesMultiplyTheBufferLoadedAhead() {
        // 200 s of audio gives 3,200,000 data bytes.
        val body = wav(200)
        server.createContext("/v/long.wav") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Set before the wrapper is built, so the multiplier is already stored when the player is
        // created.
        KV.put("buffer_times", 5)
        val p = ExoPlayerWrapper(RuntimeEnvironment.getApplication())
        player = p
        p.initPlayer()
        // Held paused at 0 s, it loads past 5 x 30 s of the 200 s (media3 asks again each MiB, 62 s
        // here): at 1x it stops near 62 s, at 3x near 124 s.
        p.pause()
        p.setDataSource("http://127.0.0.1:${server.address.port}/v/long.wav", null)
        p.prepareAsync()
        val deadline = System.currentTimeMillis() + 10_000
        // 90 % of 200 s is 180 s, beyond the roughly 124 s the comment above gives for 3x, so the
        // loop must reach the higher level for the assertion to pass.
        while (p.bufferedPercentage < 90 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("buffered ${p.bufferedPercentage} %", p.bufferedPercentage >= 90)
    }
}
