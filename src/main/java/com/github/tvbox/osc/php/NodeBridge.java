/*
 * Loads the three native libraries of an embedded Node engine from a single directory and passes
 * an argument vector to the native start entry. ensureLoaded runs under the class lock and stops
 * retrying once it has succeeded. Any load or start failure stores its exception class and message
 * in lastError. start and eval both go through ensureLoaded and return -1 on empty input, load
 * failure or a throw from native code.
 */
package com.github.tvbox.osc.php;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Node.js 引擎桥接
 *
 * 通过 JNI 调用 nativeStart(argv) 启动嵌入的 Node。
 */
public class NodeBridge {
    private static final String TAG = "echo-node";

    /**
     * Set only after all three loads succeed. It is volatile so isLoaded can read it without
     * taking the lock.
     */
    private static volatile boolean loaded = false;
    private static volatile String lastError = "";

    /** 按顺序加载 libc++_shared.so、libnode.so、libnodebridge.so */
    public static synchronized boolean ensureLoaded(Context ctx) {
        if (loaded) return true;
        lastError = "";
        try {
            File dir = nodeDir(ctx);
            // 先加载 libc++_shared.so
            System.load(new File(dir, "libc++_shared.so").getAbsolutePath());
            System.load(new File(dir, "libnode.so").getAbsolutePath());
            System.load(new File(dir, "libnodebridge.so").getAbsolutePath());
            // Stays false when any load throws, so a later call tries loading again.
            loaded = true;
            return true;
        } catch (Throwable t) {
            lastError = t.getClass().getSimpleName() + ": " + t.getMessage();
            return false;
        }
    }

    public static boolean isLoaded() { return loaded; }
    public static String lastError() { return lastError; }

    /** native 入口：node_start(argc, argv) */
    private static native int nativeStart(String[] argv);

    /**
     * 启动 Node 并执行 argv。
     * argv[0] 习惯为 "node"，随后为参数（如 ["node", "server.js"]）。
     */
    public static int start(Context ctx, String[] argv) {
        if (argv == null || argv.length == 0) return -1;
        if (!ensureLoaded(ctx)) {
            return -1;
        }
        try {
            // Returns the native result unchanged. Only a thrown Throwable is turned into -1.
            return nativeStart(argv);
        } catch (Throwable t) {
            lastError = t.getClass().getSimpleName() + ": " + t.getMessage();
            return -1;
        }
    }

    /** 一行执行 node -e "js" */
    public static int eval(Context ctx, String js) {
        if (TextUtils.isEmpty(js)) return -1;
        return start(ctx, new String[]{"node", "-e", js});
    }

    private static File nodeDir(Context ctx) {
        File u = new File(ctx.getFilesDir(), "node");
        // Only libnode.so is checked. The other two libraries are expected in the same directory.
        if (new File(u, "libnode.so").isFile()) return u;
        return new File(ctx.getApplicationInfo().nativeLibraryDir);
    }
}
