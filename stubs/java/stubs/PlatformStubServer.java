/*
 * Stand-in for the outside web servers of the danmaku platforms (Bilibili, Tencent Video, iQiyi,
 * Mango TV, Youku), the Bilibili sign-in service, the danmaku API default list and the plug-in
 * market (MarketStub puts the market's routes on it). It answers
 * only what the test (or run) hands it: routes of host + path with a reply, and it records every
 * request. The app is not told about it in code: start() sets JVM settings only. https.proxyHost
 * and https.proxyPort send OkHttp (through the JDK's default ProxySelector) to a CONNECT relay on
 * 127.0.0.1, which joins each tunnel to a local HTTPS server; javax.net.ssl.trustStore names a
 * PKCS12 store with the server's self-signed certificate, made once with the JDK's keytool and
 * valid for the platform host names. close() puts the earlier settings back.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PlatformStubServer implements Closeable {

    private static final String PASSWORD = "changeit";
    private static final String SAN = "dns:bilibili.com,dns:*.bilibili.com,dns:*.qq.com,dns:*.video.qq.com,"
            + "dns:*.iqiyi.com,dns:*.if.iqiyi.com,dns:*.video.iqiyi.com,dns:*.mgtv.com,dns:*.bz.mgtv.com,"
            + "dns:*.api.mgtv.com,dns:*.youku.com,dns:*.example.com,dns:market.example";

    /** One request as received. */
    public static final class Request {
        public final String method, host, path, query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String host, String path, String query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query == null ? "" : query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.US));
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** A parameter from the query or, failing that, from a form body. */
        public String param(String name) {
            String v = formValue(query, name);
            return v != null ? v : formValue(text(), name);
        }

        private static String formValue(String form, String name) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final List<String[]> headers = new ArrayList<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(byte[] body) {
            return new Reply(200, "application/octet-stream", body);
        }

        public Reply header(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** Every request, in arrival order. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpsServer https;
    private final ServerSocket relay;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private static final String[] SETTINGS = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType", "https.proxyHost", "https.proxyPort"};
    private final Map<String, String> saved = new LinkedHashMap<>();

    private PlatformStubServer() throws Exception {
        File store = keyStore();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress lo = InetAddress.getLoopbackAddress();
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(pool);
        https.createContext("/", this::serve);
        https.start();
        relay = new ServerSocket(0, 50, lo);
        pool.execute(this::acceptLoop);

        for (String k : SETTINGS) saved.put(k, System.getProperty(k));
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", lo.getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(relay.getLocalPort()));
    }

    public static PlatformStubServer start() throws Exception {
        return new PlatformStubServer();
    }

    /** Answers requests to host + path (no query); a path ending in '*' is a prefix. */
    public synchronized PlatformStubServer on(String host, String path, Handler handler) {
        routes.put(host + path, handler);
        return this;
    }

    public PlatformStubServer json(String host, String path, String json) {
        return on(host, path, r -> Reply.json(json));
    }

    public PlatformStubServer bytes(String host, String path, byte[] body) {
        return on(host, path, r -> Reply.bytes(body));
    }

    /** The recorded requests to the host and path. */
    public List<Request> requestsTo(String host, String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) if (r.host.equals(host) && r.path.equals(path)) out.add(r);
        return out;
    }

    private synchronized Handler route(String key) {
        Handler h = routes.get(key);
        if (h != null) return h;
        String best = null;
        for (String k : routes.keySet()) {
            // A key without an exact route goes to the longest matching '*' prefix; putting an
            // equal key replaces the earlier handler.
            if (k.endsWith("*") && key.startsWith(k.substring(0, k.length() - 1))
                    && (best == null || k.length() > best.length())) best = k;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "";
            int colon = host.indexOf(':');
            if (colon >= 0) host = host.substring(0, colon);
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(Locale.US), String.join(", ", e.getValue()));
            }
            Request req = new Request(ex.getRequestMethod(), host, ex.getRequestURI().getRawPath(),
                    ex.getRequestURI().getRawQuery(), headers, ex.getRequestBody().readAllBytes());
            requests.add(req);
            // Routing ignores the query. A host and path with no route, or a handler that returns
            // null, gets an empty 404 rather than any platform's real reply, and a handler that
            // throws gives a bodyless 500.
            Handler h = route(host + req.path);
            Reply reply = h == null ? new Reply(404, "text/plain", new byte[0]) : h.handle(req);
            if (reply == null) reply = new Reply(404, "text/plain", new byte[0]);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            for (String[] kv : reply.headers) ex.getResponseHeaders().add(kv[0], kv[1]);
            // A zero-length body is sent as -1, which HttpExchange takes as a reply with no body.
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        } catch (Throwable e) {
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Throwable ignored) {
            }
        } finally {
            ex.close();
        }
    }

    // ─── CONNECT relay ────────────────────────────────────────────────────────

    private void acceptLoop() {
        while (!relay.isClosed()) {
            try {
                Socket client = relay.accept();
                pool.execute(() -> tunnel(client));
            } catch (Throwable e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // The proxy request ends with an empty line.
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) { client.close(); return; }
                head.write(b);
            }
            OutputStream out = client.getOutputStream();
            // The relay answers only CONNECT; any other proxy request gets a 405 and the socket is
            // closed.
            if (!head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            // Every tunnel goes to the local HTTPS server, whatever host the CONNECT line names,
            // so all HTTPS traffic sent through this proxy reaches the stub routes, and the Host
            // header then picks the route.
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            pool.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (Throwable e) {
            closeQuietly(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (Throwable ignored) {
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void close() {
        for (Map.Entry<String, String> e : saved.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
        closeQuietly(relay);
        https.stop(0);
        pool.shutdownNow();
    }

    /** The PKCS12 store under target/platform-stub (or -Dplatform.stub.dir), made on first use for these names. */
    private static synchronized File keyStore() throws Exception {
        File dir = new File(System.getProperty("platform.stub.dir", "target/platform-stub"));
        // The file name carries a hash of the SAN list, so changing the names makes a new store
        // rather than reusing one that lacks them.
        File store = new File(dir, "stub-" + Integer.toHexString(SAN.hashCode()) + ".p12");
        if (store.isFile()) return store;
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        File tmp = new File(dir, "stub.p12.tmp");
        tmp.delete();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=platform-stub",
                "-ext", "SAN=" + SAN, "-storetype", "PKCS12", "-keystore", tmp.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0 || !tmp.renameTo(store)) throw new IllegalStateException("keytool failed: " + log);
        return store;
    }
}
