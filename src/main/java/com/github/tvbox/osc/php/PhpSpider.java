/*
 * Runs one method of a PHP site script per call by launching a fresh php process and returning the
 * JSON it prints. Each public Spider method turns its arguments into JSON strings and hands them
 * to call. call checks the runtime, takes a permit from a semaphore shared by every instance, and
 * builds the command from runner plus the site file, method name, an env JSON and the arguments.
 * It waits up to CALL_TIMEOUT_MS while two daemon StreamPump threads drain stdout and stderr, and
 * only stdout is parsed. Every failure path returns an empty string instead of throwing.
 */
package com.github.tvbox.osc.php;

import android.content.Context;

import com.github.catvod.crawler.Spider;
import com.github.tvbox.osc.base.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 站点的 PHP 实现。
 *
 * 每次调用启动一个独立的 php 进程：
 *   php -c <ini> bridge.php <file> <method> <jsonEnv> [argJson...]
 * 调用结束（成功、超时或异常）后进程立即结束，站点之间、调用之间互不影响。
 */
public class PhpSpider extends Spider {
    private static final String TAG = "echo-php";

    /** 单次 php 调用（含进程启动）最长等待。 */
    private static final long CALL_TIMEOUT_MS = 20_000L;

    /** 全局并发上限：避免同时拉起太多 php 进程。 */
    private static final Semaphore SLOTS = new Semaphore(4, true);

    private String ext = "";
    private final String key;
    private final File source;

    public PhpSpider(String key, File source) {
        this.key = key;
        this.source = source;
    }

    public File getSourceFile() {
        return source;
    }

    @Override
    public void init(Context context, String extend) {
        mContext = context;
        // A null extend is stored as "", so the "ext" key in the env JSON is always a string.
        this.ext = extend == null ? "" : extend;
        // 提前把嵌入式 PHP 运行时准备好
        PhpRuntime.ensure(context);
    }

    @Override
    public String homeContent(boolean filter) {
        return call("homeContent", String.valueOf(filter));
    }

    @Override
    public String homeVideoContent() {
        return call("homeVideoContent");
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        // Each argument becomes its own command-line element, so the script receives them in this
        // order: tid, pg, a boolean, then extend as a JSON object, which is {} when null.
        return call("categoryContent", json(tid), json(pg), json(false), jsonMap(extend));
    }

    @Override
    public String detailContent(List<String> ids) {
        // The whole list becomes one JSON array argument; a null list gives "[]".
        return call("detailContent", jsonCollection(ids));
    }

    @Override
    public String searchContent(String key, boolean quick) {
        // This overload asks for page "1", so both searchContent overloads reach the same PHP
        // method with three arguments.
        return call("searchContent", json(key), json(quick), json("1"));
    }

    @Override
    public String searchContent(String key, boolean quick, String pg) {
        return call("searchContent", json(key), json(quick), json(pg));
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        return call("playerContent", json(flag), json(id), jsonCollection(vipFlags));
    }

    @Override
    public String liveContent(String url) {
        return call("liveContent", json(url));
    }

    @Override
    public String action(String action) {
        if (action == null) action = "";
        // "name=value" 形式拆成动作名和参数
        String name = action;
        String value = "";
        int eq = action.indexOf('=');
        // eq > 0 rather than >= 0: "play=ep1" splits into "play" and "ep1", while "=ep1" has
        // nothing before the sign and is sent whole as the name with an empty value; later '='
        // signs stay in the value.
        if (eq > 0) {
            name = action.substring(0, eq);
            value = action.substring(eq + 1);
        }
        return call("action", json(name), json(value));
    }

    @Override
    public void destroy() {
        // 每次调用的 php 进程在调用结束时已经结束，这里无需释放
    }

    // ===== 内部：每次调用启动一个独立 php 进程 =====

    private String call(String method, String... jsonArgs) {
        // Falls back to the application context when init has not run, and returns "" for a
        // missing site file or an unavailable runtime before any permit is taken.
        Context ctx = mContext != null ? mContext : App.getInstance();
        if (ctx == null || source == null || !source.isFile()) return "";
        if (!isSupported(ctx)) return "";
        if (!PhpRuntime.ensure(ctx)) return "";

        boolean acquired = false;
        Process process = null;
        try {
            // 允许多个调用并行执行，但限制同时运行的 php 进程数
            acquired = SLOTS.tryAcquire(10, TimeUnit.SECONDS);
            // The wait for a permit is capped at 10 seconds; on failure acquired stays false, so
            // finally does not release a permit that was never taken.
            if (!acquired) return "";

            List<String> cmd = new ArrayList<>();
            cmd.addAll(runner(ctx));
            cmd.add(source.getAbsolutePath());
            cmd.add(method);
            cmd.add(envJson(ctx));
            // The argv order is the runner prefix, the site path, the method name, the env JSON,
            // then each argument. No shell is involved, so the JSON needs no quoting.
            cmd.addAll(Arrays.asList(jsonArgs));

            ProcessBuilder pb = new ProcessBuilder(cmd);
            File dir = source.getParentFile();
            // Runs the script from its own folder so relative includes and file reads resolve next
            // to it.
            if (dir != null && dir.isDirectory()) pb.directory(dir);
            applyEnv(ctx, pb.environment());

            process = pb.start();

            StreamPump stdout = new StreamPump(process.getInputStream());
            StreamPump stderr = new StreamPump(process.getErrorStream());
            // The pumps must be running before waitFor: a php process that fills a pipe buffer
            // would block and never exit, so large output would turn into a timeout.
            stdout.start();
            stderr.start();

            boolean finished = process.waitFor(CALL_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            // On timeout a polite destroy gets 1.5 seconds before destroyForcibly. The pumps get a
            // short join and any partial output is discarded.
            if (!finished) {
                process.destroy();
                if (!process.waitFor(1500, TimeUnit.MILLISECONDS)) process.destroyForcibly();
                stdout.join(1000);
                stderr.join(1000);
                return "";
            }
            // After a normal exit the pumps may still be reading leftover pipe data. The bounded
            // joins let stdout reach its buffer before text() is called.
            stdout.join(2000);
            stderr.join(2000);

            String out = stdout.text();

            String json = extractJson(out);
            if (json == null) {
                return "";
            }
            // 输出中带 "error" 字段时视为失败
            if (json.contains("\"error\"")) {
                return "";
            }
            return json;
        } catch (Throwable e) {
            // 任何异常都不能让调用方崩
            return "";
        } finally {
            // 无论成功/失败/异常，php 进程一律立即结束（不留常驻后台）
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable ignored) {
                }
            }
            // Releasing only when acquired keeps the pool at four permits.
            if (acquired) SLOTS.release();
        }
    }

    /** 运行时是否可用；JS、Python 站点换成各自的运行时。 */
    protected boolean isSupported(Context ctx) {
        return PhpRuntime.isSupported(ctx);
    }

    /** 命令的前段：运行时及其参数和桥接脚本，其后是站点文件、方法、env 和参数。 */
    protected List<String> runner(Context ctx) {
        return Arrays.asList(PhpRuntime.binary(ctx).getAbsolutePath(), "-c",
                PhpRuntime.ini(ctx).getAbsolutePath(), PhpRuntime.bridge(ctx).getAbsolutePath());
    }

    private String envJson(Context ctx) {
        JSONObject env = new JSONObject();
        try {
            env.put("ext", ext);
            env.put("siteKey", key);
            // 把代理地址一并传给 php 脚本
            env.put("proxy", PhpNetProxy.proxyUrl());
            env.put("host", "127.0.0.1");
        } catch (Throwable ignored) {
        }
        return env.toString();
    }

    /** 设置 php 进程的环境变量；有代理时同时写入代理相关变量。 */
    private void applyEnv(Context ctx, Map<String, String> env) {
        // HOME and TMPDIR point into the runtime home, and PATH is replaced with system binary
        // folders; other inherited variables stay as they are.
        File home = PhpRuntime.home(ctx);
        env.put("TMPDIR", new File(home, "tmp").getAbsolutePath());
        env.put("HOME", home.getAbsolutePath());
        env.put("PATH", "/system/bin:/system/xbin:/vendor/bin");
        env.put("LANG", "C.UTF-8");
        String proxy = PhpNetProxy.proxyUrl();
        // Both lower- and upper-case names are set because programs differ in which spelling they
        // read. Loopback is listed in no_proxy so requests to the local host bypass the proxy.
        if (!proxy.isEmpty()) {
            env.put("http_proxy", proxy);
            env.put("https_proxy", proxy);
            env.put("HTTP_PROXY", proxy);
            env.put("HTTPS_PROXY", proxy);
            env.put("all_proxy", proxy);
            env.put("no_proxy", "127.0.0.1,localhost");
            env.put("NO_PROXY", "127.0.0.1,localhost");
        }
    }

    // ===== JSON / 工具 =====

    /** 从 php 标准输出里截取最外层的 JSON 对象/数组（去掉 warning 前缀等）。 */
    private static String extractJson(String out) {
        if (out == null) return null;
        String s = out.trim();
        if (s.isEmpty()) return null;
        // Takes the span from the first '{' to the last '}'. For example, "Warning:
        // x\n{\"list\":[]}" yields {"list":[]}. The '[' and ']' pair is tried only when no such
        // span exists, and with neither, call gets null and returns "".
        int start = s.indexOf('{');
        int end = s.lastIndexOf('}');
        if (start >= 0 && end > start) return s.substring(start, end + 1);
        start = s.indexOf('[');
        end = s.lastIndexOf(']');
        if (start >= 0 && end > start) return s.substring(start, end + 1);
        return null;
    }

    private static String json(String s) {
        try {
            // null becomes the empty JSON string literal, so the script always receives a valid
            // quoted string.
            return s == null ? "\"\"" : JSONObject.quote(s);
        } catch (Throwable e) {
            return "\"\"";
        }
    }

    private static String json(boolean value) {
        return String.valueOf(value);
    }

    private static String jsonCollection(Collection<String> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String v : values) array.put(v);
        }
        return array.toString();
    }

    private static String jsonMap(Map<String, String> values) {
        JSONObject object = new JSONObject();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                try {
                    // An entry whose put throws is skipped so one bad pair does not lose the rest
                    // of the map.
                    object.put(entry.getKey(), entry.getValue());
                } catch (Throwable ignored) {
                }
            }
        }
        return object.toString();
    }

    private static String trim(String s, int max) {
        if (s == null) return "";
        // Newlines become spaces before trimming. A result longer than max keeps its first max
        // characters plus "...", e.g. max 5 turns "abcdefg" into "abcde...".
        String v = s.replace('\n', ' ').trim();
        return v.length() <= max ? v : v.substring(0, max) + "...";
    }

    /** 并发读取子进程输出，避免 stdout/stderr 管道被写满造成死锁。 */
    public static class StreamPump extends Thread {
        /**
         * Bytes are stored only while the buffer is under 512 KiB. The check comes before each
         * write, so one 16 KiB read can push it slightly past that.
         */
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        private final InputStream in;

        public StreamPump(InputStream in) {
            this.in = in;
            // Daemon threads do not keep the JVM alive if a pipe never closes.
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[] tmp = new byte[16 * 1024];
            try {
                int n;
                // Reading goes on after the cap so the child never blocks on a full pipe; the
                // excess bytes are read and dropped. The loop ends at end of stream or on an I/O
                // error such as the stream closing when the process is destroyed.
                while ((n = in.read(tmp)) > 0) {
                    if (buf.size() < 512 * 1024) buf.write(tmp, 0, n);
                }
            } catch (Throwable ignored) {
            }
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
