package com.github.tvbox.osc

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A local HTTP server on 127.0.0.1 answering fixed bodies by path; url(path) is its address. */
class TestHttp(vararg files: Pair<String, ByteArray>) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        val map = files.toMap()
        server.createContext("/") { ex ->
            val body = map[ex.requestURI.path]
            ex.sendResponseHeaders(if (body == null) 404 else 200, if (body == null) -1 else body.size.toLong())
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        server.start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"
}

/** Polls until the value is non-null, for at most the given time. */
fun <T> waitFor(ms: Long = 20_000, get: () -> T?): T? {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        runCatching(get).getOrNull()?.let { return it }
        Thread.sleep(200)
    }
    return null
}

/** [seconds] s of 8 kHz mono 16-bit silence as a WAV file, a body that media3 plays. */
fun wav(seconds: Int = 2): ByteArray {
    val data = ByteArray(8000 * 2 * seconds)
    val h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
    h.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(data.size)
    return ByteArrayOutputStream().apply { write(h.array()); write(data) }.toByteArray()
}
