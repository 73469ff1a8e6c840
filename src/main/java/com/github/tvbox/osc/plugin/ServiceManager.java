/*
 * Runs local services as child processes under a PHP, Node or native-binary runtime and keeps
 * their configs in services.json under filesDir/services. load() merges the stored configs with
 * two built-in presets. start() builds the command line and environment, launches the process with
 * its output appended to a per-service log, and writes a pid file. A daemon watchdog per launched
 * process clears its entry on exit and restarts keepAlive services. After an app restart,
 * adoptOrphans() and isRunning() use the pid files, checked against the process's /proc command
 * line, to recognise processes that are still alive. The in-memory running map is shared by the UI
 * queries, the watchdogs and the synchronized start and stop paths.
 */
package com.github.tvbox.osc.plugin;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.github.tvbox.osc.php.NodeRuntime;
import com.github.tvbox.osc.php.PhpNetProxy;
import com.github.tvbox.osc.php.PhpRuntime;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.GroupKeyBuilder;

/**
 * 本地服务管理器：以子进程托管 PHP / Node / 二进制运行时的服务。
 *
 * 设计要点：
 *   - 存在 /system/bin/setsid 时经其启动子进程；
 *   - 子进程 PID 持久化到 pid 文件，App 重启后可认领仍存活的服务进程，
 *     防止重复拉起；
 *   - 注册表持久化到 services.json，内置 danmu-api 与 drpy-node 预设；
 *   - keepAlive 的服务进程退出后自动重启。
 */
public class ServiceManager {

    private static final String TAG = "echo-svc";
    /**
     * Created lazily by get(Context) and kept for the life of the process.
     */
    private static ServiceManager instance;
    private static final long LOG_MAX = 512 * 1024;          // 日志滚动阈值
    public static final int DEFAULT_PHP_PORT = 19978;

    private final Context app;
    /**
     * Registry keyed by service id, in insertion order, so list() and snapshot() follow load and
     * put order; it is guarded by the synchronized methods rather than by the map itself.
     */
    private final Map<String, ServiceConfig> configs = new LinkedHashMap<>();
    /**
     * Concurrent map because watchdog threads and the unsynchronized isRunning/pidOf read and
     * remove entries outside the object lock.
     */
    private final Map<String, Running> running = new ConcurrentHashMap<>();
    /**
     * Message from the last failed start; volatile so UI threads reading lastError() see the
     * latest value.
     */
    private volatile String lastError = "";

    private ServiceManager(Context context) {
        // Holds the application context so the singleton never keeps a caller's Activity alive.
        this.app = context.getApplicationContext();
        // The registry is read from disk once, here; later changes go through put, remove and
        // save.
        load();
    }

    /** 进程级单例 */
    public static synchronized ServiceManager get(Context context) {
        if (instance == null) {
            instance = new ServiceManager(context);
        }
        return instance;
    }

    // ───────────────────── 配置 / 注册表 ─────────────────────

    /**
     * 注册表持久化文件：{filesDir}/services/services.json
     */
    private File storeFile() {
        return new File(home(), "services.json");
    }

    /**
     * 内置服务预设：弹幕 API 与 drpy-node，均使用 node 运行时。
     */
    public List<ServiceConfig> presets() {
        // Built fresh on every call, so load() compares against untouched defaults and can insert
        // these instances directly.
        List<ServiceConfig> list = new ArrayList<>();

        ServiceConfig api = new ServiceConfig();
        api.id = "danmu-api";
        api.name = "弹幕 API 服务";
        api.runtime = ServiceConfig.RT_NODE;
        // The work directory is filesDir/plugins/<id>, separate from the services home that holds
        // the logs and pid files.
        api.workDir = new File(new File(app.getFilesDir(), "plugins"), "danmu-api").getAbsolutePath();
        // Script path relative to workDir; start() places it after the node home argument.
        api.args = "danmu_api/server.js";
        api.port = 9321;
        api.probe = true;
        api.autoStart = false;
        api.keepAlive = true;
        api.desc = "弹弹play 协议弹幕聚合；启动后播放器弹幕接口填 http://127.0.0.1:9321";
        list.add(api);

        ServiceConfig dr = new ServiceConfig();
        dr.id = "drpy-node";
        dr.name = "drpy-node 源服务";
        dr.runtime = ServiceConfig.RT_NODE;
        dr.workDir = new File(new File(app.getFilesDir(), "plugins"), "drpy-node").getAbsolutePath();
        dr.args = "index.js";
        dr.port = 5757;
        dr.probe = true;
        dr.autoStart = false;
        dr.keepAlive = true;
        dr.desc = "本地源服务：dr2/dr3/php 源统一出口；装好插件后一键启停";
        list.add(dr);

        return list;
    }

    private void load() {
        // Rebuilds from scratch so that a reload never keeps entries that were removed from the
        // file.
        configs.clear();
        String json = PhpRuntime.readText(storeFile());
        if (!TextUtils.isEmpty(json)) {
            // Parse errors are swallowed; entries read before the error are kept, and the presets
            // are still added below.
            try {
                JSONArray arr = new JSONObject(json).optJSONArray("services");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        ServiceConfig c = ServiceConfig.from(arr.getJSONObject(i));
                        // Entries with an empty id are dropped; for a duplicate id the later array
                        // element wins.
                        if (c != null && !TextUtils.isEmpty(c.id)) {
                            configs.put(c.id, c);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        // 补齐预设：
        //   · 缺失 → 写入默认；
        //   · 工作目录 / 启动参数 / 名称 / 描述与默认不同 → 改回默认值
        //     （保留 autoStart / keepAlive 等其余字段）。
        // 用户自建服务不受影响。
        boolean dirty = false;
        for (ServiceConfig preset : presets()) {
            ServiceConfig cur = configs.get(preset.id);
            if (cur == null) {
                configs.put(preset.id, preset);
                dirty = true;
                continue;
            }
            // Only these four fields are forced back, e.g. a stored danmu-api with args "old.js"
            // and autoStart=true gets the preset script back and keeps autoStart=true.
            if (!preset.workDir.equals(cur.workDir)
                    || !preset.args.equals(cur.args)
                    || !preset.name.equals(cur.name)
                    || !preset.desc.equals(cur.desc)) {
                cur.workDir = preset.workDir;
                cur.args = preset.args;
                cur.name = preset.name;
                cur.desc = preset.desc;
                dirty = true;
            }
        }
        // The file is rewritten only when presets were added or reset, so an unchanged registry is
        // not written on every construction.
        if (configs.isEmpty() || dirty) {
            save();
        }
    }

    /**
     * 持久化当前注册表到 services.json。
     */
    public synchronized void save() {
        // Writes the same {"services": [...]} shape that load() reads, in registry order.
        JSONArray arr = new JSONArray();
        for (ServiceConfig c : configs.values()) {
            arr.put(c.toJson());
        }
        JSONObject root = new JSONObject();
        try {
            root.put("services", arr);
        } catch (Throwable ignored) {
        }
        PhpRuntime.writeText(storeFile(), root.toString());
    }

    public synchronized ServiceConfig get(String id) {
        return configs.get(id);
    }

    public synchronized List<ServiceConfig> list() {
        // Returns a copy so callers can iterate while the registry changes.
        return new ArrayList<>(configs.values());
    }

    /**
     * Null or empty-id configs are ignored; an existing id is replaced and the registry saved at
     * once.
     */
    public synchronized void put(ServiceConfig config) {
        if (config == null || TextUtils.isEmpty(config.id)) {
            return;
        }
        configs.put(config.id, config);
        save();
    }

    public synchronized void remove(String id) {
        // Stops first so the process and its pid file are cleaned up while the config still
        // exists; adoptOrphans would otherwise kill a leftover process with no config.
        stop(id);
        configs.remove(id);
        save();
    }

    // ───────────────────── 运行状态 ─────────────────────

    public boolean isRunning(String id) {
        // Three cases: no entry falls back to the pid file, an adopted entry (null process)
        // re-checks its pid, and a launched entry asks its Process; stale entries are removed as a
        // side effect.
        Running r = running.get(id);
        if (r == null) {
            // 无内存记录：按 pid 文件判断进程是否仍存活
            int pid = readPid(id);
            // A pid file counts only if that pid's command line still matches one of this app's
            // runtimes, so a reused pid is not mistaken for the service.
            return pid > 0 && isOurProcess(pid);
        }
        if (r.process == null) {
            // 认领的孤儿进程：探活
            int pid = readPid(id);
            if (pid > 0 && isOurProcess(pid)) {
                return true;
            }
            running.remove(id);
            return false;
        }
        if (r.process.isAlive()) {
            return true;
        }
        running.remove(id);
        return false;
    }

    /**
     * 启动中：进程在运行，且距拉起尚未超过宽限期。
     */
    private static final long STARTUP_GRACE_MS = 25_000L;

    public boolean isStartingUp(String id) {
        if (!isRunning(id)) {
            return false;
        }
        Running r = running.get(id);
        if (r != null) {
            // elapsedRealtime ignores wall-clock changes; e.g. launched 10,000 ms ago gives 10,000
            // < 25,000, so still starting. For adopted entries startedAt is the adoption time.
            return SystemClock.elapsedRealtime() - r.startedAt < STARTUP_GRACE_MS;
        }
        // 跨重启的孤儿：按 pid 文件 mtime 近似判断宽限期
        File pf = pidFile(id);
        if (pf.isFile()) {
            // Without an entry, the pid file's modification time approximates launch time; a
            // negative age (clock moved back) reports not starting.
            long age = System.currentTimeMillis() - pf.lastModified();
            return age >= 0 && age < STARTUP_GRACE_MS;
        }
        return false;
    }

    public File dir(String id) {
        // Per-service directory home/<id>, created on demand; it holds log.txt, log.old.txt, pid
        // and tmp.
        File workspace = new File(home(), id);
        if (!workspace.exists()) {
            workspace.mkdirs();
        }
        return workspace;
    }

    public File home() {
        File target = new File(app.getFilesDir(), "services");
        if (!target.exists()) {
            target.mkdirs();
        }
        return target;
    }

    public File logFile(String id) {
        return new File(dir(id), "log.txt");
    }

    private File pidFile(String id) {
        return new File(dir(id), "pid");
    }

    public int pidOf(String id) {
        // Adopted entries return their stored pid, launched ones read it from the Process, and
        // with no entry the pid file value is used (-1 if absent or unparsable).
        Running r = running.get(id);
        if (r != null) {
            if (r.process == null) {
                return r.pid;
            }
            return pidOf(r.process);
        }
        // 无内存记录：返回 pid 文件中的 pid
        return readPid(id);
    }

    /** 经反射读取 Process 的 pid 字段，失败返回 -1。 */
    private static int pidOf(Process process) {
        try {
            // Reads the non-public pid field by reflection; any failure, such as a missing field
            // or denied access, yields -1.
            Field pidField = process.getClass().getDeclaredField("pid");
            pidField.setAccessible(true);
            return pidField.getInt(process);
        } catch (Throwable e) {
            return -1;
        }
    }

    public String lastError() {
        return lastError;
    }

    // ───────────────────── 探活 ─────────────────────

    public boolean probe(String id) {
        ServiceConfig c = get(id);
        if (c == null || c.port <= 0) {
            return false;
        }
        return probePort(c.port);
    }

    public static boolean probePort(int port) {
        // 最多 3 次短连接，失败后间隔 150ms 重试，全部失败才判未上线。
        for (int i = 0; i < 3; i++) {
            // Uses a new socket for each attempt, because a Socket cannot connect again after a
            // failed connect.
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress("127.0.0.1", port), 500);
                return true;
            } catch (Throwable ignored) {
            } finally {
                try {
                    s.close();
                } catch (Throwable ignored) {
                }
            }
            // No sleep after the last try; the worst case is about 3 × 500 ms connect timeout plus
            // 2 × 150 ms ≈ 1.8 s.
            if (i < 2) {
                try {
                    Thread.sleep(150);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag and gives up at once, reporting the port as not
                    // up.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return false;
    }

    /** 单次短探：仅 500ms 内尝试一次连接。 */
    public static boolean probePortOnce(int port) {
        // Worst case is a single 500 ms timeout, against roughly 1.8 s for probePort.
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (Throwable ignored) {
            return false;
        } finally {
            try {
                s.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public boolean isAutoStart(String id) {
        ServiceConfig c = get(id);
        return c != null && c.autoStart;
    }

    /**
     * 设置自启；开启且当前未运行时立即在后台线程启动。
     *
     * @return 服务不存在时返回 false
     */
    public boolean setAutoStart(String id, boolean autoStart) {
        ServiceConfig config = get(id);
        if (config == null) {
            return false;
        }
        config.autoStart = autoStart;
        // Saved before any launch, so the flag persists even if the start below fails.
        save();
        if (autoStart && !isRunning(id)) {
            // Launches off the caller's thread because start() spawns a process while holding the
            // object lock; turning autoStart off does not stop a running service.
            new Thread(() -> {
                try {
                    // A failed launch only shows up through lastError().
                    start(config);
                } catch (Throwable ignored) {
                }
            }, "svc-autostart-now").start();
        }
        return true;
    }

    // ───────────────────── 快照（插件中心渲染用） ─────────────────────

    /**
     * 监管表快照，便于 UI 层拉取后渲染。每行为
     * [id, name, runtime, state, portLabel, probeOk, pid] 数组。
     */
    public List<String[]> snapshot() {
        List<String[]> rows = new ArrayList<>();

        for (ServiceConfig svc : list()) {
            boolean run = isRunning(svc.id);
            // alive re-checks the pid file even when isRunning was false.
            boolean alive = run || (readPid(svc.id) > 0 && isOurProcess(readPid(svc.id)));
            // Probes every service that has a port, so building a snapshot can block about 1.8 s
            // for each offline service.
            boolean portOk = svc.port > 0 && probe(svc.id);
            // Column order must match the documented row layout; the pid column is "-1" when none
            // is known.
            rows.add(new String[]{
                    svc.id,
                    svc.name,
                    svc.runtime,
                    alive ? "running" : "stopped",
                    svc.port > 0 ? String.valueOf(svc.port) : "",
                    portOk ? "1" : "0",
                    String.valueOf(pidOf(svc.id)),
            });
        }
        // 后添加的在前
        Collections.reverse(rows);
        return rows;
    }

    // ───────────────────── 启动 ─────────────────────

    public boolean start(String id) {
        // An unknown id returns false without setting lastError.
        ServiceConfig config = get(id);
        if (config == null) {
            return false;
        }
        return start(config);
    }

    /**
     * 启动服务。已在运行 → 直接返回 true。
     *
     * @return 是否成功拉起（含已在运行）；不抛异常
     */
    public synchronized boolean start(ServiceConfig config) {
        // Runs under the object lock, so two concurrent starts of the same id cannot both launch;
        // an already running or adopted process counts as success.
        if (isRunning(config.id)) {
            return true;
        }
        lastError = "";

        // Node services fail early with a readable message when the Node runtime is missing,
        // before the binary check.
        if (ServiceConfig.RT_NODE.equals(config.runtime) && !NodeRuntime.isInstalled(app)) {
            lastError = "Node 运行时未安装：请先到「插件中心 → 环境」下载 Node.js 运行时";
            return false;
        }

        String bin = config.resolveBinary(app);
        if (TextUtils.isEmpty(bin)) {
            lastError = "运行时不可用: " + config.runtime;
            return false;
        }
        // Catches a php binary path that does not exist, since resolveBinary does not check it for
        // php.
        if (!new File(bin).isFile()) {
            lastError = "可执行文件不存在: " + bin;
            return false;
        }

        try {
            // 1) 拼命令：setsid [binary] [nodeHome] [extra runtime args...] [args...]
            List<String> cmd = new ArrayList<>();
            // setsid is prepended only when present, which puts the child in its own session;
            // otherwise the binary is run directly.
            File setsid = new File("/system/bin/setsid");
            if (setsid.isFile()) {
                cmd.add(setsid.getAbsolutePath());
            }
            cmd.add(bin);
            // Node takes the node home directory as its first argument; a non-empty
            // config.nodeHome overrides the NodeRuntime default.
            if (ServiceConfig.RT_NODE.equals(config.runtime)) {
                cmd.add(TextUtils.isEmpty(config.nodeHome)
                        ? NodeRuntime.home(app).getAbsolutePath() : config.nodeHome);
            }
            if (ServiceConfig.RT_PHP.equals(config.runtime)) {
                // php 使用应用自带的 php.ini
                cmd.add("-c");
                cmd.add(PhpRuntime.ini(app).getAbsolutePath());
            }
            if (!TextUtils.isEmpty(config.args)) {
                // Example: args `index.js --name "a b"` adds index.js, --name and a b as separate
                // arguments.
                for (String part : splitArgs(config.args)) {
                    cmd.add(part);
                }
            }

            // 2) 日志滚动 + 输出管道
            rotateLog(config.id);
            File log = logFile(config.id);

            // Example for a node preset: /system/bin/setsid <nativeLibraryDir>/libnodeexec.so
            // <nodeHome> index.js.
            ProcessBuilder pb = new ProcessBuilder(cmd);
            if (!TextUtils.isEmpty(config.workDir)) {
                File wd = new File(config.workDir);
                // A missing or non-directory workDir is skipped silently, and the child keeps the
                // app process's working directory.
                if (wd.isDirectory()) {
                    pb.directory(wd);
                }
            }
            // 3) 环境注入
            Map<String, String> env = pb.environment();
            // Drops dynamic-loader variables inherited from the app process so they do not affect
            // how the child binary is linked.
            env.remove("LD_PRELOAD");
            env.remove("LD_LIBRARY_PATH");
            env.remove("LD_DEBUG");
            // TMPDIR 指向该服务目录下的私有 tmp 子目录
            File tmp = new File(dir(config.id), "tmp");
            // Points TMPDIR at home/<id>/tmp, created further down before launch.
            env.put("TMPDIR", tmp.getAbsolutePath());
            env.put("HOME", app.getFilesDir().getAbsolutePath());
            // PATH is limited to the system directories, so the child runs the system tools found
            // there.
            env.put("PATH", "/system/bin:/system/xbin:/vendor/bin");
            env.put("LANG", "C.UTF-8");

            // 网络代理：启用时把代理地址写入子进程的代理环境变量，本机地址直连；
            // 代理未启用时全部不注入。
            String proxyUrl = PhpNetProxy.proxyUrl();
            // Sets both lower- and upper-case names, since programs differ in which they read;
            // loopback is excluded so local services are reached directly.
            if (!TextUtils.isEmpty(proxyUrl)) {
                env.put("http_proxy", proxyUrl);
                env.put("https_proxy", proxyUrl);
                env.put("HTTP_PROXY", proxyUrl);
                env.put("HTTPS_PROXY", proxyUrl);
                env.put("no_proxy", "127.0.0.1,localhost");
                env.put("NO_PROXY", "127.0.0.1,localhost");
            }
            // Removed after the defaults, so an inherited NODE_PATH cannot change module lookup;
            // envJson below can still set one.
            env.remove("NODE_PATH");

            // 用户自定义环境变量（JSON object），覆盖上面默认值
            if (!TextUtils.isEmpty(config.envJson)) {
                // Invalid JSON is ignored as a whole; non-string values are turned into text, e.g.
                // {"PORT":9321} sets PORT=9321.
                try {
                    JSONObject override = new JSONObject(config.envJson);
                    Iterator<String> it = override.keys();
                    while (it.hasNext()) {
                        String k = it.next();
                        env.put(k, String.valueOf(override.opt(k)));
                    }
                } catch (Throwable ignored) {
                }
            }

            // 确保 tmp 目录存在（首次启动；删除后自动重建）
            new File(dir(config.id), "tmp").mkdirs();

            // Merges stderr into stdout so both land in log.txt in order.
            pb.redirectErrorStream(true);
            // Appends rather than truncates, so output from earlier runs stays until rotateLog
            // moves the file.
            pb.redirectOutput(ProcessBuilder.Redirect.appendTo(log));

            Process child = pb.start();
            Running running = new Running(config, child);
            // Registered before the pid file and watchdog, so isRunning already sees the new
            // process.
            this.running.put(config.id, running);

            // 写 pid 文件，App 重启后可认领；异步 watchdog 等进程退出登记清理
            PhpRuntime.writeText(pidFile(config.id), String.valueOf(pidOf(child)));
            startWatchdog(running);
            return true;
        } catch (Throwable e) {
            lastError = "启动失败: " + e;
            return false;
        }
    }

    /**
     * 后台认领孤儿进程，并自启所有 autoStart=true 且未在运行的服务。App 启动时调用。
     */
    public void onAppStart() {
        new Thread(this::autoStartAll, "svc-autostart").start();
    }

    private void autoStartAll() {
        try {
            // Adopts first so that services still alive from a previous run count as running and
            // are not launched twice.
            adoptOrphans();
            for (ServiceConfig svc : list()) {
                if (svc.autoStart && !isRunning(svc.id)) {
                    // start() reports failure by its return value and lastError, so one failing
                    // service does not stop the loop.
                    start(svc);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public synchronized void adoptOrphans() {
        // Every subdirectory name of home is taken as a service id.
        File h = home();
        File[] subs = h.listFiles();
        if (subs == null) {
            return;
        }
        for (File sub : subs) {
            if (!sub.isDirectory()) {
                continue;
            }
            String id = sub.getName();
            if (running.containsKey(id)) {
                continue;
            }
            File pf = new File(sub, "pid");
            if (!pf.isFile()) {
                continue;
            }
            int pid = readPid(id);
            // Dead or foreign pids only lose their stale pid file.
            if (pid <= 0 || !isOurProcess(pid)) {
                deleteQuietly(pf);
                continue;
            }
            // 有对应配置 → 认领为托管进程；无配置 → 孤儿子进程，一并清掉
            ServiceConfig c = get(id);
            // A live runtime process whose config no longer exists is killed rather than adopted.
            if (c == null) {
                killPid(pid);
                deleteQuietly(pf);
                continue;
            }
            // Adopted entries carry no Process, so no watchdog is attached; keepAlive restarts
            // apply only to processes this instance launched.
            running.put(id, new Running(c, null, pid));
        }
    }

    private int readPid(String id) {
        // A missing, empty or non-numeric pid file gives -1.
        String text = PhpRuntime.readText(pidFile(id));
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (Throwable e) {
            return -1;
        }
    }

    public boolean isOurProcess(int pid) {
        if (pid <= 0) {
            return false;
        }
        // Reads the command line file at the path GroupKeyBuilder.buildPath builds from the pid;
        // an empty or unreadable result means the process is not ours.
        File cl = new File(GroupKeyBuilder.buildPath(pid, "/proc/", "/cmdline"));
        String cmdline = PhpRuntime.readText(cl);
        if (TextUtils.isEmpty(cmdline)) {
            return false;
        }

        // The command line arguments are NUL-separated; replacing the NULs with spaces allows
        // simple substring matching.
        String flat = cmdline.replace('\0', ' ');
        // Matches the runtime library names used by resolveBinary, or the app's package name
        // anywhere in the arguments.
        return flat.contains("libphp.so")
                || flat.contains("libnode.so")
                || flat.contains("libnodeexec.so")
                || flat.contains("libmediaproxy.so")
                || flat.contains(app.getPackageName());
    }

    private void startWatchdog(final Running running) {
        Thread watchdog = new Thread(() -> {
            try {
                // Blocks this thread until the child exits.
                running.process.waitFor();
            } catch (Throwable ignored) {
            }
            // 仅当仍是此条目时清理
            if (this.running.get(running.config.id) == running) {
                this.running.remove(running.config.id);
                ServiceManager.deleteQuietly(pidFile(running.config.id));
                if (running.config.keepAlive) {
                    try {
                        // The 2 s pause keeps a service that crashes at once from restarting in a
                        // tight loop.
                        Thread.sleep(2000);
                    } catch (InterruptedException ignored) {
                    }
                    // Re-checks first because another caller may have started the service during
                    // the pause.
                    if (!isRunning(running.config.id)) {
                        start(running.config);
                    }
                }
            }
        }, "svc-watch-" + running.config.id);
        // Daemon so that waiting watchdogs never keep the JVM alive.
        watchdog.setDaemon(true);
        watchdog.start();
    }

    // ───────────────────── 内部 ─────────────────────

    private void rotateLog(String id) {
        File log = logFile(id);
        // Rotates only above 512 KB; e.g. a 600,000-byte log is over 524,288, so it becomes
        // log.old.txt, replacing the previous backup, and the launch then appends to a new
        // log.txt.
        if (!log.isFile() || log.length() <= LOG_MAX) {
            return;
        }
        File bak = new File(dir(id), "log.old.txt");
        deleteQuietly(bak);
        log.renameTo(bak);
    }

    /** 读取日志末尾（最多最后 32KB）中的最后若干行。 */
    public String tail(String id, int lines) {
        File log = logFile(id);
        if (!log.isFile()) {
            return "";
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(log, "r");
            long length = raf.length();
            // Reads at most the last 32,768 bytes; e.g. a 100,000-byte log is read from offset
            // 67,232, so the first line returned may be partial.
            long from = Math.max(0L, length - 32768L);
            raf.seek(from);
            byte[] buf = new byte[(int) (length - from)];
            raf.readFully(buf);
            String[] all = new String(buf, "UTF-8").split("\n");
            StringBuilder sb = new StringBuilder();
            // Keeps the last `lines` lines, each followed by '\n'; asking for 50 from a 20-line
            // log returns all 20, and lines <= 0 returns an empty string.
            for (int i = Math.max(0, all.length - lines); i < all.length; i++) {
                sb.append(all[i]);
                sb.append('\n');
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static void deleteQuietly(File file) {
        try {
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Throwable ignored) {
        }
    }

    /** 按空格拆分参数，双引号内的空格不拆分（引号本身去掉）。 */
    public static List<String> splitArgs(String raw) {
        List<String> out = new ArrayList<>();
        if (TextUtils.isEmpty(raw)) {
            return out;
        }
        StringBuilder cur = new StringBuilder();
        boolean inQuote = false;
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            // Quotes toggle quoting and are dropped, e.g. `-a "x y" b` gives [-a, x y, b]; an
            // unclosed quote runs to the end, and only the space character splits.
            if (ch == '"') {
                inQuote = !inQuote;
                continue;
            }
            if (ch == ' ' && !inQuote) {
                // Repeated spaces produce no empty tokens, and neither does an empty quoted pair.
                if (cur.length() > 0) {
                    out.add(cur.toString());
                    cur.setLength(0);
                }
                continue;
            }
            cur.append(ch);
        }
        if (cur.length() > 0) {
            out.add(cur.toString());
        }
        return out;
    }

    private void killPid(int pid) {
        try {
            // killProcess sends SIGKILL; if it throws, the kill -9 command is tried instead.
            android.os.Process.killProcess(pid);
        } catch (Throwable e) {
            try {
                Runtime.getRuntime().exec(new String[]{"kill", "-9", String.valueOf(pid)}).waitFor();
            } catch (Throwable ignored) {
            }
        }
    }

    // ───────────────────── 停止 ─────────────────────

    public synchronized void stop(String id) {
        // Removing the entry first makes its watchdog's identity check fail, so a keepAlive
        // service is not restarted after an explicit stop.
        Running r = running.remove(id);
        if (r == null) {
            // 无内存记录：按 pid 文件兜底
            int pid = readPid(id);
            if (pid > 0 && isOurProcess(pid)) {
                killPid(pid);
            }
            deleteQuietly(pidFile(id));
            return;
        }
        try {
            // Adopted entries have only a pid, so they are killed directly.
            if (r.process == null) {
                killPid(r.pid);
            } else {
                // Asks the process to end, waits up to 3 s, then forces it and waits up to 2 s
                // more.
                r.process.destroy();
                if (!r.process.waitFor(3, TimeUnit.SECONDS)) {
                    r.process.destroyForcibly();
                    r.process.waitFor(2, TimeUnit.SECONDS);
                }
            }
        } catch (Throwable ignored) {
        }
        // Deleted on every path so that a stopped service is not adopted on the next app start.
        deleteQuietly(pidFile(id));
    }

    public synchronized void stopAll() {
        // Iterates a copy of the keys because stop() removes entries from the map.
        for (String id : new ArrayList<>(running.keySet())) {
            stop(id);
        }
        // 不在内存记录中但仍在运行的 node 服务（如重启前遗留的进程）也一并停止
        for (ServiceConfig c : list()) {
            // Only node services get this pid-file pass; isRunning falls back to the pid file
            // because their entries were just removed.
            if (ServiceConfig.RT_NODE.equals(c.runtime) && isRunning(c.id)) {
                stop(c.id);
            }
        }
    }

    // ───────────────────── 类型 ─────────────────────

    public static class Running {

        /**
         * Config at launch time; the watchdog reads its id and keepAlive.
         */
        final ServiceConfig config;
        /**
         * Null for a process adopted after an app restart; it is then tracked only by pid.
         */
        final Process process;
        final int pid;
        /**
         * Set when the entry is created, so for adopted processes it is the adoption time, not the
         * launch time.
         */
        final long startedAt = SystemClock.elapsedRealtime();

        public Running(ServiceConfig config, Process process) {
            // Takes the pid from the Process by reflection, or -1 when no process is given.
            this(config, process, process == null ? -1 : pidOf(process));
        }

        public Running(ServiceConfig config, Process process, int pid) {
            this.config = config;
            this.process = process;
            this.pid = pid;
        }
    }

    public static class ServiceConfig {

        public static final String RT_PHP = "php";
        public static final String RT_NODE = "node";
        public static final String RT_BINARY = "binary";
        public String id = "";
        public String name = "";
        public String runtime = RT_PHP;
        public String args = "";
        public String workDir = "";
        public String envJson = "";
        public String nodeHome = "";
        public int port = 0;
        public boolean probe = true;
        public boolean autoStart = false;
        public boolean keepAlive = false;
        public String desc = "";

        public static ServiceConfig from(JSONObject o) {
            if (o == null) {
                return null;
            }
            ServiceConfig c = new ServiceConfig();
            c.id = o.optString("id", "");
            c.name = o.optString("name", c.id);
            // Missing fields fall back to the field defaults; the name falls back to the id.
            c.runtime = o.optString("runtime", RT_PHP);
            c.args = o.optString("args", "");
            c.workDir = o.optString("workDir", "");
            c.envJson = o.optString("envJson", "");
            c.nodeHome = o.optString("nodeHome", "");
            c.port = o.optInt("port", 0);
            c.probe = o.optBoolean("probe", true);
            c.autoStart = o.optBoolean("autoStart", false);
            c.keepAlive = o.optBoolean("keepAlive", false);
            c.desc = o.optString("desc", "");
            return c;
        }

        /**
         * 该服务的可执行文件绝对路径：
         *
         *   - php    → PhpRuntime.binary 给出的路径；
         *   - node   → nativeLibraryDir/libnodeexec.so；
         *   - 其它   → nativeLibraryDir/libmediaproxy.so。
         *
         * node / 其它运行时的文件不存在时返回 ""，由
         * {@link ServiceManager#start(ServiceConfig)} 给出报错。
         */
        public String resolveBinary(Context ctx) {
            if (RT_PHP.equals(runtime)) {
                // The php path is returned without an existence check; start() checks it with
                // isFile.
                return PhpRuntime.binary(ctx).getAbsolutePath();
            }
            // Any runtime other than php or node, including binary, resolves to libmediaproxy.so.
            String soName = RT_NODE.equals(runtime) ? "libnodeexec.so" : "libmediaproxy.so";
            File exec = new File(ctx.getApplicationInfo().nativeLibraryDir, soName);
            if (exec.isFile()) {
                return exec.getAbsolutePath();
            }
            return "";
        }

        /**
         * Writes the same keys from() reads, so a config survives a save and load unchanged.
         */
        public JSONObject toJson() {
            JSONObject o = new JSONObject();
            try {
                o.put("id", id);
                o.put("name", name);
                o.put("runtime", runtime);
                o.put("args", args);
                o.put("workDir", workDir);
                o.put("envJson", envJson);
                o.put("nodeHome", nodeHome);
                o.put("port", port);
                o.put("probe", probe);
                o.put("autoStart", autoStart);
                o.put("keepAlive", keepAlive);
                o.put("desc", desc);
            } catch (Throwable ignored) {
            }
            return o;
        }
    }
}
