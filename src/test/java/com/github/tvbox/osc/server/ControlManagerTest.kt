/*
 * Starts the control server while its default port is held, then checks that it takes a higher
 * port, serves api.html with its own port in it, and stops answering after stopServer. The After
 * method stops the server and releases the held socket, even if the test fails.
 */
package com.github.tvbox.osc.server

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ControlManagerTest {
    /**
     * Set only when this test manages to bind the default port itself, and closed in stop.
     */
    private var blocker: ServerSocket? = null

    @After
    fun stop() {
        ControlManager.get().stopServer()
        blocker?.close()
    }

    @Test
    fun serverMovesUpFromABusyPortAndAnswers() {
        // The launcher of an earlier test may have started it.
        ControlManager.get().stopServer()
        // Hold 9978 (if nothing else does) so the server must take a later port.
        blocker = runCatching { ServerSocket().apply { bind(InetSocketAddress(RemoteServer.DEFAULT_PORT)) } }.getOrNull()
        ControlManager.get().startServer()
        assertTrue(RemoteServer.serverPort > RemoteServer.DEFAULT_PORT)
        val address = ControlManager.get().getAddress(true)
        assertEquals("http://127.0.0.1:${RemoteServer.serverPort}/", address)
        val conn = URL(address + "api.html").openConnection() as HttpURLConnection
        assertEquals(200, conn.responseCode)
        assertTrue(conn.inputStream.readBytes().decodeToString().contains("${RemoteServer.serverPort}"))
        ControlManager.get().stopServer()
        // After the stop, a connection to the same address must fail rather than return any
        // response code.
        assertTrue(runCatching { (URL(address + "api.html").openConnection() as HttpURLConnection).responseCode }.isFailure)
    }
}
