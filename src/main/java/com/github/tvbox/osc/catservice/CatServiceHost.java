/*
 * Decides whether a script URL is a Node service entry and, if so, runs it locally and returns a
 * rewritten site list. Otherwise it returns null. buildConfigIfService drives the whole path:
 * isCandidate screens the URL, and the script is cached under a per-URL directory, then checked
 * against service markers. The method then links the runtime libraries and starts the service
 * through ServiceManager on a probed port, or reuses one already running. After /health reports
 * ready it fetches /config and passes it to rewrite. The static PORTS map carries port choices
 * between calls for the life of the process.
 */
package com.github.tvbox.osc.catservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.system.Os;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.php.NodeRuntime;
import com.github.tvbox.osc.plugin.ServiceManager;
import com.github.tvbox.osc.server.ControlManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GroupKeyBuilder;

/**
 * 猫源 Node 服务托管。
 *
 * 用户只给单个脚本地址（https://…/index.js[.md5]）。拿到 index.js 内容后用特征
 * 识别是不是服务入口，是的话把它固化到 files/catservice/<key>/index.js，再经
 * ServiceManager 用内置 Node 运行时启动，等待 /health 就绪后取 /config，把其中
 * 相对路径的 site.api 改写成 "http://127.0.0.1:$PORT/..."。
 * 非服务型脚本（普通 JS 爬虫等）或托管失败时返回 null，调用方走原有流程。
 */
public class CatServiceHost {

    private static final String TAG = "echo-catsvc";

    /**
     * Inclusive range scanned by freePort, 33 ports from 9988 to 10020.
     */
    private static final int PORT_FROM = 9988;
    private static final int PORT_TO = 10020;
    /**
     * Keyed by service id ("cat_" plus the URL key), so a later call for the same URL can reuse a
     * running service instead of starting another.
     */
    private static final Map<String, Integer> PORTS = new ConcurrentHashMap<>();

    /**
     * 如果 url 指向的是猫源服务入口脚本，就托管它并返回改写好的 /config
     * JSON；否则（不是服务 / 托管失败）返回 null，调用方应走原有流程。
     */
    @Nullable
    public static String buildConfigIfService(@NonNull String url, @Nullable String fetchedText) {
        // Any throwable, including JSON errors from building env or rewriting, ends in null so the
        // caller falls back to its usual flow.
        try {
            if (!isCandidate(url)) return null;
            String trimmedUrl = url.trim();
            // With a .md5 suffix the URL names a checksum file whose text is fetchedText, and the
            // script URL drops the suffix, e.g. ".../index.js.md5" becomes ".../index.js".
            boolean hasMd5 = trimmedUrl.toLowerCase(Locale.ROOT).endsWith(".md5");
            String entryUrl = hasMd5
                    ? trimmedUrl.substring(0, trimmedUrl.length() - ".md5".length())
                    : trimmedUrl;
            String expectMd5 = fetchedText == null ? "" : fetchedText.trim().toLowerCase(Locale.ROOT);
            // The expected checksum must be exactly 32 hex characters after trim and lowercasing;
            // without the suffix expectMd5 is never compared.
            if (hasMd5 && !expectMd5.matches("[0-9a-f]{32}")) return null;

            Context ctx = App.getInstance();
            // The key comes from the trimmed URL including any .md5 suffix, so ".../index.js" and
            // ".../index.js.md5" get separate directories and service ids.
            File baseDir = new File(new File(ctx.getFilesDir(), "catservice"), key8(trimmedUrl));
            if (!baseDir.isDirectory() && !baseDir.mkdirs()) {
                return null;
            }
            File index = new File(baseDir, "index.js");

            // A cached file is reused unless it is missing, under 1024 bytes, or fails the
            // expected checksum.
            boolean needDownload = !index.isFile()
                    || index.length() < 1024
                    || (hasMd5 && !expectMd5.equalsIgnoreCase(md5Of(index)));
            if (needDownload) {
                byte[] body = download(entryUrl);
                // 拉不到（错误页/空响应）就全部放行给原链路，不托管
                if (body == null || body.length < 1024) return null;
                write(index, body);
                // A freshly written file that still mismatches is deleted, so the next call
                // downloads again.
                if (hasMd5 && !expectMd5.equalsIgnoreCase(md5Of(index))) {
                    index.delete();
                    return null;
                }
            }

            // 特征识别：只有真正的猫源服务入口才能走这条链路
            if (!looksLikeService(index)) {
                return null;
            }

            // Checked only after marker detection, so plain non-service scripts never raise this
            // toast.
            if (!NodeRuntime.isInstalled(ctx)) {
                toast("内置 Node 运行时缺失，请重新安装完整安装包");
                return null;
            }

            // Done before start because both nodeHome and NODE_PATH point at this directory.
            ensureRuntimeLinks(ctx, baseDir);

            String svcId = "cat_" + key8(trimmedUrl);
            ServiceManager sm = ServiceManager.get(ctx);
            Integer saved = PORTS.get(svcId);
            int port = saved == null ? 0 : saved;
            // Reuse needs both a remembered port and a running service; otherwise a new port is
            // probed even if one was saved.
            boolean alive = port > 0 && sm.isRunning(svcId);
            if (!alive) {
                port = freePort();
                if (port <= 0) {
                    return null;
                }
                ServiceManager.ServiceConfig c = new ServiceManager.ServiceConfig();
                c.id = svcId;
                c.name = "猫源服务 " + host(entryUrl);
                c.runtime = "node";
                c.workDir = baseDir.getAbsolutePath();
                c.nodeHome = baseDir.getAbsolutePath();
                c.args = "index.js";
                c.port = port;
                c.autoStart = true;
                c.keepAlive = true;
                c.desc = "由配置地址自动安装：" + entryUrl;
                // The chosen port goes out under both PORT and DEV_HTTP_PORT, with HOST set to
                // loopback.
                JSONObject env = new JSONObject();
                env.put("PORT", String.valueOf(port));
                env.put("DEV_HTTP_PORT", String.valueOf(port));
                env.put("HOST", "127.0.0.1");
                // 原生模块等相对路径以服务目录为根解析
                env.put("NODE_PATH", baseDir.getAbsolutePath());
                c.envJson = env.toString();

                sm.put(c);
                boolean ok = sm.start(c);
                if (!ok) {
                    toast("猫源服务启动失败：" + sm.lastError());
                    return null;
                }
                // Recorded only after a successful start, so a failed start leaves no stale port.
                PORTS.put(svcId, port);
            }

            // Runs for reused services too, polling for up to 180000 ms.
            if (!waitHealth(port, 180_000)) {
                sm.tail(svcId, 20);
                toast("猫源服务启动超时，可到「插件中心 → 服务」看日志");
                return null;
            }

            String cfg = get("http://127.0.0.1:" + port + "/config");
            if (TextUtils.isEmpty(cfg)) return null;
            lanHost();
            String rewritten = rewrite(cfg, port);
            siteCount(rewritten);
            return rewritten;
        } catch (Throwable e) {
            return null;
        }
    }

    // ---------- index.js 特征识别 ----------

    /**
     * 猫源服务入口脚本的特征串，命中至少两个即认为是服务入口。
     */
    private static final String[] SERVICE_MARKERS = {
            "CatVodSpiderios", "process.env.PORT", "/spider/", "Server listening at",
    };

    /**
     * Reads at most the first 6 MiB as UTF-8 and counts distinct markers present. For example,
     * text containing "process.env.PORT" and "/spider/" scores 2 and passes, while one marker
     * alone fails. Read errors count as not a service.
     */
    private static boolean looksLikeService(File file) {
        try {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                long len = Math.min(file.length(), 6L * 1024 * 1024);
                byte[] buf = new byte[(int) len];
                raf.readFully(buf);
                String text = new String(buf, "UTF-8");
                int hit = 0;
                for (String m : SERVICE_MARKERS) if (text.contains(m)) hit++;
                return hit >= 2;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    // ---------- 文件 / 下载 / 端口 ----------

    private static void write(File f, byte[] data) throws IOException {
        // Overwrites any existing file in full.
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(data);
        }
    }

    /**
     * Copies in 256 KiB chunks until read returns 0 or -1.
     */
    private static void copy(File src, File dst) throws IOException {
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(dst)) {
            byte[] buf = new byte[256 * 1024];
            int n;
            while ((n = fis.read(buf)) > 0) fos.write(buf, 0, n);
        }
    }

    /** 把内置 libnode.so 等经符号链接放进服务目录，链接失败时改为复制。 */
    private static void ensureRuntimeLinks(Context ctx, File baseDir) {
        File libDir = NodeRuntime.home(ctx);
        String[] libs = {"libnode.so", "libc++_shared.so", "libnodebridge.so"};
        for (String name : libs) {
            File dst = new File(baseDir, name);
            // An existing file or link is left as is, so the first link or copy made for a
            // directory stays in place.
            if (dst.exists()) continue;
            File src = new File(libDir, name);
            if (!src.isFile()) continue;                 // 包内不存在的跳过，不当成错误
            try {
                // A symlink avoids duplicating the library. If linking throws, a copy is tried,
                // and a failed copy is ignored here.
                Os.symlink(src.getAbsolutePath(), dst.getAbsolutePath());
            } catch (Throwable e) {
                try { copy(src, dst); } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Returns the whole body in memory, or null on a non-2xx status, a missing body or any
     * exception.
     */
    private static byte[] download(String url) {
        try {
            Request req = new Request.Builder().url(url).build();
            try (Response resp = client().newCall(req).execute()) {
                if (!resp.isSuccessful() || resp.body() == null) {
                    return null;
                }
                return resp.body().bytes();
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Same contract as download but decodes the body as a string.
     */
    @Nullable private static String get(String url) {
        try {
            Request req = new Request.Builder().url(url).build();
            try (Response resp = client().newCall(req).execute()) {
                if (!resp.isSuccessful() || resp.body() == null) return null;
                return resp.body().string();
            }
        } catch (Throwable ignored) { return null; }
    }

    /**
     * Both download and get share this client built with a 60000 argument.
     */
    private static OkHttpClient client() {
        return OkHttp.client(60_000);
    }

    /**
     * Returns the first port in range for which ServiceManager.probePortOnce is false, or 0 when
     * every port probes true.
     */
    private static int freePort() {
        for (int p = PORT_FROM; p <= PORT_TO; p++) {
            if (!ServiceManager.probePortOnce(p)) return p;
        }
        return 0;
    }

    /**
     * The deadline is checked before each poll, so the last poll may start just before it expires.
     * A body counts as ready when it contains the quoted token "ok". Interruption while sleeping
     * returns false at once.
     */
    private static boolean waitHealth(int port, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            // URL built by GroupKeyBuilder.wrapped from the port, loopback prefix and /health
            // path.
            String body = get(GroupKeyBuilder.wrapped(port, "http://127.0.0.1:", "/health"));
            if (!TextUtils.isEmpty(body) && body.contains("\"ok\"")) return true;
            // One-second pause between failed polls.
            try { Thread.sleep(1000); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /**
     * Falls back to loopback when ControlManager gives an empty address or throws.
     */
    private static String lanHost() {
        try {
            String address = ControlManager.get().getAddress(true);
            if (!TextUtils.isEmpty(address)) return address;
        } catch (Throwable ignored) {}
        return "127.0.0.1";
    }

    // ---------- /config 改写 ----------

    /**
     * 把 site.api 里的相对路径改成 "http://127.0.0.1:port/..."，端口用当前真实端口。
     */
    private static String rewrite(String cfgJson, int port) throws JSONException {
        JSONObject cfg = new JSONObject(cfgJson);
        JSONObject video = cfg.optJSONObject("video");
        JSONArray sites = video != null ? video.optJSONArray("sites") : cfg.optJSONArray("sites");
        JSONArray out = new JSONArray();
        // Base built by GroupKeyBuilder.prefixed from the port and loopback prefix; both api and
        // danmu paths starting with "/" are appended to it.
        String base = GroupKeyBuilder.prefixed(port, "http://127.0.0.1:");
        if (sites != null) {
            for (int i = 0; i < sites.length(); i++) {
                JSONObject s = sites.optJSONObject(i);
                if (s == null) continue;
                String api = s.optString("api", "");
                if (TextUtils.isEmpty(api)) continue;
                if (api.startsWith("/")) {
                    s.put("api", base + api);
                }
                if (!s.has("type")) s.put("type", 3);
                out.put(s);
            }
        }
        JSONObject res = new JSONObject();
        res.put("sites", out);
        // danmuSearchUrl is read only from inside the video object.
        String danmu = video != null ? video.optString("danmuSearchUrl", "") : "";
        if (!TextUtils.isEmpty(danmu)) {
            if (danmu.startsWith("/")) danmu = base + danmu;
            res.put("danmuSearchUrl", danmu);
        }
        return res.toString();
    }

    /**
     * Gives -1 when the JSON cannot be parsed or has no sites array.
     */
    private static int siteCount(String json) {
        try { return new JSONObject(json).optJSONArray("sites").length(); } catch (Throwable e) { return -1; }
    }

    private static String host(String url) {
        try {
            String s = url.substring(url.indexOf("://") + 3);
            int slash = s.indexOf('/');
            return slash > 0 ? s.substring(0, slash) : s;
        } catch (Throwable e) { return url; }
    }

    /**
     * Posts to the main looper so it can be called from the worker thread running
     * buildConfigIfService.
     */
    private static void toast(final String msg) {
        try {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show());
        } catch (Throwable ignored) {}
    }

    /**
     * Lowercase hex digest, or "" on any error, which never equals a 32-character expected
     * checksum and so forces a download.
     */
    private static String md5Of(File f) {
        try (FileInputStream fis = new FileInputStream(f)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = fis.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Throwable e) { return ""; }
    }

    /**
     * Uses the first 6 digest bytes as 12 hex characters; on failure, the decimal absolute
     * hashCode of the URL.
     */
    private static String key8(String url) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Throwable e) { return String.valueOf(Math.abs(url.hashCode())); }
    }

    /** 仅做快速初筛：https/http 且以 .md5 结尾或文件名为 index.js / index.cjs / server.cjs / index.mjs。 */
    public static boolean isCandidate(@Nullable String url) {
        if (TextUtils.isEmpty(url)) return false;
        String low = url.trim().toLowerCase(Locale.ROOT);
        if (!(low.startsWith("http://") || low.startsWith("https://"))) return false;
        if (low.endsWith(".md5")) return true;
        String tail = low.substring(low.lastIndexOf('/') + 1);
        return tail.equals("index.js") || tail.equals("index.cjs")
                || tail.equals("server.cjs") || tail.equals("index.mjs");
    }
}
