/*
 * Serves one web request for a PHP site by launching php on the runtime's _web.php, with the
 * request described as JSON in an environment variable. run checks the entry file and runtime,
 * takes one of four fair permits, starts the process, drains stdout and stderr on daemon Pump
 * threads and waits up to TIMEOUT_MS. The stdout bytes become the body and its MIME is sniffed
 * from them. Afterwards a JSON file whose path was passed in GBOX_WEB_HEADERS may override status,
 * Content-Type and Location. Failures come back as a Result with an error status, not as
 * exceptions.
 */
package com.github.tvbox.osc.php;

import android.content.Context;
import android.text.TextUtils;

import com.github.tvbox.osc.server.RemoteServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * php 站点 web 请求运行器。
 *
 * 每次调用 {@link #run} 启动一个独立 php 进程，经 _web.php 执行入口脚本：
 *
 * - 请求信息通过环境变量 GBOX_WEB_REQUEST 以 JSON 传入；
 * - 标准输出作为响应体，bridge 记录的状态码和响应头从单独文件读回。
 */
public class PhpWebRunner {

    private static final String TAG = "echo-phpweb";

    /** 单次请求（含进程启动）最长等待。 */
    private static final long TIMEOUT_MS = 20_000L;

    /**
     * A pool separate from PhpSpider's, so web requests and spider calls can each have four php
     * processes running at once.
     */
    private static final Semaphore SLOTS = new Semaphore(4, true);

    /**
     * The defaults describe an empty 200 plain-text reply; run overwrites fields as it learns
     * more.
     */
    public static class Result {
        public int status = 200;
        public String mime = "text/plain; charset=utf-8";
        public byte[] body = new byte[0];
        /** 简短说明（如空响应）。 */
        public String note = "";
        /** php 通过 Location 响应头给出的跳转目标。 */
        public String location = "";
    }

    /**
     * @param file        entry php 脚本绝对路径
     * @param uri         请求 uri
     * @param query       原始 query 串（不含 ?）
     * @param method      GET/POST
     * @param headers     原始请求头，转发给 bridge
     * @param body        请求体（POST 时给）
     * @param contentType 请求的 Content-Type
     */
    public static Result run(Context ctx, String file, String uri, String query,
                             String method, Map<String, String> headers, byte[] body,
                             String contentType) {
        // Statuses used below: 404 for a missing entry file, 500 when the runtime cannot be
        // prepared or anything throws, 503 when no permit frees up within 8 seconds, and 504 on
        // timeout.
        Result r = new Result();
        if (ctx == null || TextUtils.isEmpty(file)) {
            r.status = 404;
            r.body = "file not found".getBytes();
            return r;
        }
        File entry = new File(file);
        if (!entry.isFile()) {
            r.status = 404;
            r.body = ("file not found: " + file).getBytes();
            return r;
        }
        if (!PhpRuntime.isSupported(ctx) || !PhpRuntime.ensure(ctx)) {
            r.status = 500;
            r.body = ("PHP 运行时不可用: " + PhpRuntime.unsupportedReason()).getBytes();
            return r;
        }

        boolean acquired = false;
        Process process = null;
        File hdrs = null;
        try {
            acquired = SLOTS.tryAcquire(8, TimeUnit.SECONDS);
            if (!acquired) {
                r.status = 503;
                r.body = "busy".getBytes();
                return r;
            }

            JSONObject req = new JSONObject();
            req.put("file", entry.getAbsolutePath());
            // docroot is the entry script's folder, the same folder the process later runs in.
            req.put("docroot", new File(file).getParent());
            req.put("query", query == null ? "" : query);
            req.put("method", method == null ? "GET" : method);
            req.put("uri", uri == null ? "" : uri);
            req.put("contentType", contentType != null ? contentType : "");
            // 把本机服务端口传给脚本
            req.put("port", RemoteServer.serverPort);
            req.put("host", "127.0.0.1");
            if (headers != null && !headers.isEmpty()) {
                JSONObject h = new JSONObject();
                for (Map.Entry<String, String> en : headers.entrySet()) {
                    // Pairs with a null key or value are dropped and header names keep their
                    // original case. The "headers" key is left out entirely when no headers are
                    // given.
                    if (en.getKey() == null || en.getValue() == null) continue;
                    String k = en.getKey();
                    if (k.startsWith(":")) { // HTTP/2 伪头，跳过
                        continue;
                    }
                    h.put(k, en.getValue());
                }
                req.put("headers", h);
            }
            if (body != null && body.length > 0) {
                // The body bytes are decoded as UTF-8 and carried as a JSON string inside the
                // request variable; an empty body adds no "body" key.
                req.put("body", new String(body, "UTF-8"));
            }

            ArrayList<String> cmd = new ArrayList<>();
            cmd.add(PhpRuntime.binary(ctx).getAbsolutePath());
            cmd.add("-c");
            cmd.add(PhpRuntime.ini(ctx).getAbsolutePath());
            // The bridge script lives in the runtime home, not beside the site. It takes the
            // request from the environment, so only the ini and script paths go on the command
            // line.
            cmd.add(new File(PhpRuntime.home(ctx), "_web.php").getAbsolutePath());

            ProcessBuilder pb = new ProcessBuilder(cmd);
            pb.directory(new File(file).getParentFile());
            Map<String, String> env = pb.environment();
            env.put("GBOX_WEB_REQUEST", req.toString());
            // bridge 把 php 设置的状态码和响应头写到这个文件，结束后读回到 Result；
            // 每次请求使用独立文件。
            hdrs = new File(PhpRuntime.home(ctx),
                    "tmp/web_hdr_" + System.nanoTime() + ".json");
            env.put("GBOX_WEB_HEADERS", hdrs.getAbsolutePath());
            env.put("TMPDIR", new File(PhpRuntime.home(ctx), "tmp").getAbsolutePath());
            env.put("HOME", PhpRuntime.home(ctx).getAbsolutePath());
            env.put("PATH", "/system/bin:/system/xbin:/vendor/bin");
            env.put("LANG", "C.UTF-8");
            String proxy = PhpNetProxy.proxyUrl();
            // TextUtils.isEmpty also covers a null proxy. The variables match PhpSpider's set
            // except for all_proxy.
            if (!TextUtils.isEmpty(proxy)) {
                env.put("http_proxy", proxy);
                env.put("https_proxy", proxy);
                env.put("HTTP_PROXY", proxy);
                env.put("HTTPS_PROXY", proxy);
                env.put("no_proxy", "127.0.0.1,localhost");
                env.put("NO_PROXY", "127.0.0.1,localhost");
            }

            process = pb.start();

            // 大响应也要并发排空，避免管道阻塞
            Pump out = new Pump(process.getInputStream());
            Pump err = new Pump(process.getErrorStream());
            out.start();
            err.start();

            // On timeout, destroy gets 1.5 seconds before destroyForcibly; the pumps are not
            // joined and output is dropped in favour of the 504 body.
            boolean ok = process.waitFor(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (!ok) {
                process.destroy();
                if (!process.waitFor(1500, TimeUnit.MILLISECONDS)) process.destroyForcibly();
                r.status = 504;
                r.body = "php 执行超时".getBytes();
                return r;
            }
            // Bounded joins let the pumps finish reading what the process wrote before it exited.
            out.join(1500);
            err.join(1500);

            byte[] stdout = out.bytes();
            if (stdout == null || stdout.length == 0) {
                // 无输出时给调用方一个安全的空响应
                r.status = 200;
                r.body = new byte[0];
                r.note = "空响应";
            } else {
                r.body = stdout;
            }
            // MIME 直接从 body 字节嗅探
            r.mime = sniff(stdout);
            // Runs after sniff so a Content-Type sent by the script replaces the guessed MIME. For
            // example, a body starting with "{" sniffs as JSON, but "Content-Type: text/html"
            // makes mime text/html. A status from the file also replaces the 200 set for an empty
            // body.
            applyHeaders(hdrs, r);
        } catch (Throwable e) {
            r.status = 500;
            r.body = ("php 执行失败: " + e.getMessage()).getBytes();
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable ignored) {
                }
            }
            // This delete covers paths where applyHeaders never ran, such as a timeout or an
            // exception; on the normal path applyHeaders has already removed the file.
            if (hdrs != null && hdrs.exists()) hdrs.delete();
            if (acquired) SLOTS.release();
        }
        return r;
    }

    /**
     * 把 bridge 写出的状态码和响应头回灌进 Result：status/location/content-type 直接覆盖。
     * 读取后删除文件；解析失败或文件缺失时静默忽略。
     */
    private static void applyHeaders(File hdrs, Result r) {
        try {
            // The file exists only if the bridge wrote it; when it is absent the sniffed MIME and
            // current status stay.
            if (hdrs == null || !hdrs.isFile()) return;
            byte[] raw;
            try (InputStream in = new FileInputStream(hdrs)) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] t = new byte[4096];
                int n;
                while ((n = in.read(t)) > 0) bo.write(t, 0, n);
                raw = bo.toByteArray();
            }
            hdrs.delete();
            if (raw.length == 0) return;
            JSONObject o = new JSONObject(new String(raw, "UTF-8"));
            // A missing or zero status keeps the current one.
            int st = o.optInt("status", 0);
            if (st > 0) r.status = st;
            JSONArray arr = o.optJSONArray("headers");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    String line = arr.optString(i, "");
                    int sep = line.indexOf(':');
                    // Each entry is a "Name: value" line, and lines with no colon or a leading
                    // colon are skipped. For example, "Location: /play?id=3" sets location to
                    // "/play?id=3". If a name repeats, the last one wins, and headers other than
                    // these two are ignored.
                    if (sep <= 0) continue;
                    String k = line.substring(0, sep).trim();
                    String v = line.substring(sep + 1).trim();
                    if ("location".equalsIgnoreCase(k)) r.location = v;
                    else if ("content-type".equalsIgnoreCase(k) && !v.isEmpty()) r.mime = v;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /** MIME 嗅探：根据内容开头判断类型。 */
    public static String sniff(byte[] body) {
        if (body == null || body.length == 0) return "text/plain; charset=utf-8";
        // Only the first 512 bytes are decoded, which is enough for the prefix checks below.
        int max = Math.min(body.length, 512);
        String head;
        try {
            head = new String(body, 0, max, "UTF-8");
        } catch (Throwable e) {
            return "application/octet-stream";
        }
        String t = head.trim();
        String lower = t.toLowerCase();
        // The first matching check wins. A body starting with "[" is JSON even if "<html" appears
        // later, and "  <!DOCTYPE html>" trims to a doctype and gives text/html. Because the html
        // test also matches "<html" anywhere in the sample, it is checked before the XML test.
        if (t.startsWith("{") || t.startsWith("[")) return "application/json; charset=utf-8";
        if (lower.startsWith("#extm3u")) return "application/vnd.apple.mpegurl";
        if (lower.startsWith("<!doctype") || lower.startsWith("<html") || lower.contains("<html")) {
            return "text/html; charset=utf-8";
        }
        if (lower.startsWith("<?xml")) return "text/xml; charset=utf-8";
        return "text/plain; charset=utf-8";
    }

    private static String brief(String s) {
        // Newlines become spaces; text longer than 300 characters keeps the first 300 plus "...".
        String v = s.replace('\n', ' ').trim();
        return v.length() > 300 ? v.substring(0, 300) + "..." : v;
    }

    public static class Pump extends Thread {
        private final InputStream in;
        /**
         * As in StreamPump, the size check precedes each write, so one 16 KiB read can push the
         * buffer slightly past 8 MiB.
         */
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

        public Pump(InputStream in) {
            this.in = in;
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[] tmp = new byte[16 * 1024];
            try {
                int n;
                // Reading goes on past the cap so the process never blocks on a full pipe; the
                // excess bytes are discarded.
                while ((n = in.read(tmp)) > 0) {
                    // 最多缓存 8MB，防止 OOM
                    if (buf.size() < 8 * 1024 * 1024) buf.write(tmp, 0, n);
                }
            } catch (Throwable ignored) {
            }
        }

        public byte[] bytes() {
            // toByteArray returns a new copy on each call, so callers can hold it after the pump
            // is gone.
            return buf.toByteArray();
        }

        public String text() {
            try {
                return buf.toString("UTF-8");
            } catch (Throwable e) {
                return "";
            }
        }
    }
}
