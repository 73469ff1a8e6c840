/*
 * Serves the app's local HTTP endpoints on NanoHTTPD. serve sends "/" and "/api.html" to a small
 * status page that names the bound port, paths under "/php/" to php, and anything else to a 404
 * that echoes the path. php resolves the script file, reads the request body, passes the request
 * to PhpWebRunner.run and turns its Result into a fixed-length response.
 */
package com.github.tvbox.osc.server;

import android.content.Context;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.php.PhpRuntime;
import com.github.tvbox.osc.php.PhpWebRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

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
        if (uri.startsWith("/php/")) return php(session, uri);
        return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found: " + uri);
    }

    /** /php/<file>: runs the PHP interface script (PHP home first, then the user home) through PhpWebRunner. */
    private Response php(IHTTPSession session, String uri) {
        Context ctx = App.getInstance();
        String name = uri.substring("/php/".length());
        File file = null;
        // Only a bare, non-empty file name is looked up. A name with a slash or ".." gets no file,
        // and the runner receives an empty path. The PHP home is checked first; the user-home file
        // is used whenever the first one is not a regular file, even if the user-home file does
        // not exist either.
        if (!name.isEmpty() && !name.contains("/") && !name.contains("..")) {
            file = new File(PhpRuntime.home(ctx), name);
            if (!file.isFile()) file = new File(PhpRuntime.userHome(ctx), name);
        }
        byte[] body = null;
        try {
            String length = session.getHeaders().get("content-length");
            // A missing Content-Length means no body. A non-numeric one throws, the exception is
            // swallowed, and body stays null.
            int n = length == null ? 0 : Integer.parseInt(length.trim());
            if (n > 0) {
                body = new byte[n];
                InputStream in = session.getInputStream();
                int off = 0;
                // read may return fewer bytes than asked, so the loop runs until n bytes arrive.
                // If the stream ends early, the rest of the array stays zero.
                while (off < n) {
                    int r = in.read(body, off, n - off);
                    if (r < 0) break;
                    off += r;
                }
            }
        } catch (Exception ignored) {
        }
        PhpWebRunner.Result r = PhpWebRunner.run(ctx, file == null ? "" : file.getAbsolutePath(), uri,
                // NanoHTTPD keeps the last query on a kept-alive connection; this request's own parameters tell.
                session.getParameters().isEmpty() ? "" : session.getQueryParameterString(),
                session.getMethod().name(), session.getHeaders(), body,
                session.getHeaders().get("content-type"));
        // Codes that NanoHTTPD knows map to its Status. Any other code, such as 299, gets an ad
        // hoc status whose description is "299 ".
        Response.IStatus status = Response.Status.lookup(r.status);
        if (status == null) {
            final int code = r.status;
            status = new Response.IStatus() {
                @Override
                public String getDescription() {
                    return code + " ";
                }

                @Override
                public int getRequestStatus() {
                    return code;
                }
            };
        }
        Response response = newFixedLengthResponse(status, r.mime, new ByteArrayInputStream(r.body), r.body.length);
        // The Location header is added only when the runner returned a non-empty location.
        if (!r.location.isEmpty()) response.addHeader("Location", r.location);
        return response;
    }
}
