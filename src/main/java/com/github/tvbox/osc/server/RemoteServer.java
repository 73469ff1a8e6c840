package com.github.tvbox.osc.server;

import fi.iki.elonen.NanoHTTPD;

/** The app's local HTTP server; ControlManager starts it on 9978 or the next free port. */
public class RemoteServer extends NanoHTTPD {
    public static final int DEFAULT_PORT = 9978;
    /** The port the server listens on (the default until it has started). */
    public static int serverPort = DEFAULT_PORT;

    public RemoteServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if ("/".equals(uri) || "/api.html".equals(uri)) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>API</title></head><body>"
                    + "<p>服务运行中，端口 " + getListeningPort() + "</p></body></html>";
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", page);
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found: " + uri);
    }
}
