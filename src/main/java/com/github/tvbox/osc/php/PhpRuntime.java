/*
 * Locates the PHP executable and prepares the folder that site scripts run in. isSupported checks
 * the binary and stores a message in reason, which unsupportedReason returns; ensure creates tmp/,
 * copies every asset under php/ into home, fills php.ini from php.ini.tpl, and sets prepared only
 * when the bridge script exists. The file helpers return null or false instead of throwing.
 */
package com.github.tvbox.osc.php;

import android.content.Context;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.util.KV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * PHP 运行时：可执行文件、php.ini、桥接脚本与工作目录。
 *
 *   - 可执行文件：随包的 nativeLibraryDir/libphp.so；没有时用设置 php_binary 指定的 php-cli
 *     （默认 /usr/bin/php）。
 *   - home（files/php）：导入的接口脚本、远程脚本缓存、assets/php 下的桥接脚本
 *     （_bridge.php、_web.php）、由 php.ini.tpl 生成的 php.ini 和 tmp/。
 *   - userHome（外部文件目录 php/）：PHP 插件解压到这里，用户也可以自己放脚本。
 */
public class PhpRuntime {

    /** 设置项：php-cli 可执行文件路径。 */
    public static final String KEY_BINARY = "php_binary";
    /**
     * Second argument to KV.get in binary(); used only when no libphp.so ships in the native
     * library folder.
     */
    public static final String DEFAULT_BINARY = "/usr/bin/php";

    private static final String ASSET_DIR = "php";
    /**
     * Static state shared by all callers; volatile so the unsynchronized isSupported and the
     * synchronized ensure see each other's writes.
     */
    private static volatile boolean prepared = false;
    private static volatile String reason = "";

    public static File home(Context ctx) {
        return new File(ctx.getFilesDir(), "php");
    }

    public static File userHome(Context ctx) {
        File ext = ctx.getExternalFilesDir(null);
        // Without external storage the user folder is files/php_user, separate from home's
        // files/php.
        return ext != null ? new File(ext, "php") : new File(ctx.getFilesDir(), "php_user");
    }

    public static File binary(Context ctx) {
        String lib = ctx.getApplicationInfo().nativeLibraryDir;
        if (lib != null) {
            File shipped = new File(lib, "libphp.so");
            // The shipped library wins over the setting whenever it exists as a file.
            if (shipped.isFile()) return shipped;
        }
        return new File(KV.get(KEY_BINARY, DEFAULT_BINARY));
    }

    public static File ini(Context ctx) {
        return new File(home(ctx), "php.ini");
    }

    /** PhpSpider 调用站点脚本用的桥接脚本。 */
    public static File bridge(Context ctx) {
        return new File(home(ctx), "_bridge.php");
    }

    public static boolean isSupported() {
        return isSupported(App.getInstance());
    }

    public static boolean isSupported(Context ctx) {
        if (ctx == null) {
            reason = "应用未初始化";
            return false;
        }
        File bin = binary(ctx);
        // A folder, or a file without the execute bit, fails with its absolute path stored in
        // reason.
        if (!bin.isFile() || !bin.canExecute()) {
            reason = "找不到 PHP 可执行文件: " + bin.getAbsolutePath();
            return false;
        }
        reason = "";
        return true;
    }

    public static String unsupportedReason() {
        return reason;
    }

    /**
     * 准备 home：建 tmp/，把 assets/php 下的桥接脚本拷进来（每次进程启动后首次调用时覆盖，
     * 保证与当前版本一致），再由 php.ini.tpl 生成 php.ini。
     */
    public static synchronized boolean ensure(Context ctx) {
        if (ctx == null) return false;
        File home = home(ctx);
        File tmp = new File(home, "tmp");
        // tmp/ is checked on every call, even when already prepared.
        if (!tmp.isDirectory() && !tmp.mkdirs()) {
            reason = "无法创建目录: " + tmp.getAbsolutePath();
            return false;
        }
        // The fast path needs the flag, the bridge and php.ini together; deleting either file
        // makes the next call copy the assets again.
        if (prepared && bridge(ctx).isFile() && ini(ctx).isFile()) return true;
        try {
            String[] names = ctx.getAssets().list(ASSET_DIR);
            if (names != null) {
                for (String name : names) {
                    byte[] data = readAsset(ctx, ASSET_DIR + "/" + name);
                    // An asset that cannot be read is skipped; each copied file overwrites the one
                    // already in home.
                    if (data != null) writeBytes(new File(home, name), data);
                }
            }
            String tpl = readText(new File(home, "php.ini.tpl"));
            // Every {{HOME}} in the template is replaced with home's absolute path.
            String ini = tpl.replace("{{HOME}}", home.getAbsolutePath());
            if (!writeText(ini(ctx), ini)) {
                reason = "无法写入 php.ini";
                return false;
            }
            // prepared stays false when _bridge.php was not among the assets, so the next call
            // copies everything again.
            prepared = bridge(ctx).isFile();
            if (!prepared) reason = "缺少桥接脚本 _bridge.php";
            return prepared;
        } catch (Throwable e) {
            reason = "准备 PHP 运行时失败: " + e.getMessage();
            return false;
        }
    }

    // ===== 文件读写 =====

    public static String readText(File file) {
        byte[] data = readBytes(file);
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static boolean writeText(File file, String text) {
        return writeBytes(file, (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] readBytes(File file) {
        // null, not an empty array, when the file is absent or unreadable; readText maps that to
        // "".
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean writeBytes(File file, byte[] data) {
        if (file == null || data == null) return false;
        File parent = file.getParentFile();
        // The mkdirs result is ignored; a failure shows up as the stream exception and false.
        if (parent != null && !parent.isDirectory()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static byte[] readAsset(Context ctx, String path) {
        try (InputStream in = ctx.getAssets().open(path)) {
            return readAll(in);
        } catch (Throwable e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
