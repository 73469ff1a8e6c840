/*
 * Holds the app's single RemoteServer and reports its URL. startServer tries consecutive ports
 * from RemoteServer.DEFAULT_PORT and records the one that binds in RemoteServer.serverPort, which
 * getAddress then uses. stopServer stops the server and forgets it. Start and stop are
 * synchronized on the one instance.
 */
package com.github.tvbox.osc.server;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Starts and stops the local HTTP server and tells its address. */
public class ControlManager {
    /** Ports tried from 9978 up when one is busy. */
    private static final int PORT_TRIES = 20;
    private static final ControlManager INSTANCE = new ControlManager();
    private RemoteServer server;

    public static ControlManager get() {
        return INSTANCE;
    }

    public synchronized void startServer() {
        if (server != null && server.isAlive()) return;
        // Ports 9978 through 9997 are tried in turn; if 9978 is taken and 9979 binds, serverPort
        // becomes 9979. If all 20 fail, neither field is changed.
        for (int port = RemoteServer.DEFAULT_PORT; port < RemoteServer.DEFAULT_PORT + PORT_TRIES; port++) {
            RemoteServer s = new RemoteServer(port);
            try {
                // The true argument runs the server thread as a daemon. A bind failure throws
                // IOException and moves on to the next port.
                s.start(RemoteServer.SOCKET_READ_TIMEOUT, true);
            } catch (IOException busy) {
                continue;
            }
            server = s;
            RemoteServer.serverPort = port;
            return;
        }
    }

    public synchronized void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** "http://host:port/": 127.0.0.1 when local, else this device's LAN address. */
    public String getAddress(boolean local) {
        return "http://" + (local ? "127.0.0.1" : lanIp()) + ":" + RemoteServer.serverPort + "/";
    }

    private static String lanIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && a.isSiteLocalAddress()) return a.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }
}
