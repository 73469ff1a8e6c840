/*
 * Finds and fills the directory that holds the Node libraries, downloading them from a JSON
 * manifest. home uses the native library directory when it already contains libnode.so, and
 * otherwise uses files/node. isInstalled requires all three libraries to be in that directory.
 * install fetches the manifest and walks its files[] entries in order. It skips a file whose size
 * and MD5 already match, downloads any other file through a .part file and then verifies it, and
 * stops at the first error. When every entry is done it writes the manifest version to
 * version.txt, which version reads back.
 */
package com.github.tvbox.osc.php;

import android.content.Context;
import android.text.TextUtils;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.util.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Node.js 运行时安装管理
 *
 * 运行时目录优先使用应用 native lib 目录（已内置 libnode.so 时），
 * 否则使用内部存储的 node 目录，并可按 manifest 下载文件到该目录。
 *
 * manifest 中的 files[] 每项形如：
 *   { "name": "libnode.so", "url": "...", "md5": "...", "size": 0 }
 */
public class NodeRuntime {
    private static final String TAG = "echo-node";

    public static final String MANIFEST =
            "https://runtime.example/plugins/node-runtime/manifest.json";

    /**
     * Receives a percent from 0 to 100 and a status text. install accepts null and then reports
     * nothing.
     */
    public interface Progress {
        void onProgress(int percent, String message);
    }

    public static File home(Context ctx) {
        File nat = new File(ctx.getApplicationInfo().nativeLibraryDir);
        // When this branch is taken, install writes into the native library directory as well,
        // because it also resolves its target through home.
        if (new File(nat, "libnode.so").isFile()) return nat;
        File h = new File(ctx.getFilesDir(), "node");
        // Created here so install can write into it without checking again.
        if (!h.exists()) h.mkdirs();
        return h;
    }

    public static boolean isInstalled(Context ctx) {
        File h = home(ctx);
        return new File(h, "libnode.so").isFile()
                && new File(h, "libc++_shared.so").isFile()
                && new File(h, "libnodebridge.so").isFile();
    }

    public static String version(Context ctx) {
        String s = PluginManager_compat.readText(new File(home(ctx), "version.txt"));
        // Empty when version.txt is missing or unreadable, because readText returns "" in those
        // cases.
        return TextUtils.isEmpty(s) ? "" : s.trim();
    }

    /** 按清单下载并安装 Node 运行时，成功返回 null，否则返回错误信息 */
    public static String install(Context ctx, String manifestUrl, Progress p) {
        if (TextUtils.isEmpty(manifestUrl)) {
            // Both null and "" fall back to the built-in manifest address.
            manifestUrl = MANIFEST;
        }
        try {
            String manifestText = OkHttp.string(manifestUrl, 30000);
            // Rejects any body that does not start with a JSON object, such as an HTML error page,
            // before parsing.
            if (TextUtils.isEmpty(manifestText) || !manifestText.trim().startsWith("{")) {
                return "清单不可用: " + manifestUrl;
            }

            JSONObject manifest = new JSONObject(manifestText);
            JSONArray files = manifest.optJSONArray("files");
            if (files == null || files.length() == 0) {
                return "清单缺少 files";
            }

            File home = home(ctx);

            int total = files.length();
            for (int i = 0; i < total; i++) {
                JSONObject f = files.getJSONObject(i);
                String name = f.optString("name", "");
                String url = f.optString("url", "");
                String md5 = f.optString("md5", "");
                long expectSize = f.optLong("size", 0);

                // Entries without a name or url are skipped silently and are not treated as
                // errors.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) continue;

                File dst = new File(home, name);
                // Compares canonical paths, so a name such as "../x.so" resolves outside home and
                // aborts the whole install.
                if (!isInside(dst, home)) {
                    return name + " 路径非法";
                }
                // 已存在则跳过（校验通过）
                if (dst.isFile() && expectSize > 0 && dst.length() == expectSize
                        && (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(safeMd5(dst)))) {
                    // Reached only when the manifest gives a positive size that matches and the
                    // MD5 is absent or equal. With size 0 the file is downloaded every time. For
                    // example, i=1 of total=3 reports (1+1)*100/3 = 66.
                    if (p != null) p.onProgress((i + 1) * 100 / total, name + " 已存在");
                    continue;
                }

                // 分步下载并写入
                if (p != null) p.onProgress(i * 100 / total, "下载 " + name);
                // The start percent is i*100/total, so i=1 of 3 shows 33. On any error install
                // returns at once, files written earlier in the loop stay in place, and
                // version.txt is not written.
                String err = downloadTo(url, dst, p, i, total, name);
                if (err != null) {
                    return name + " " + err;
                }
                // 校验大小和 md5
                if (expectSize > 0 && dst.length() != expectSize) {
                    // These checks run after downloadTo has renamed the file to dst, so a file
                    // that fails them stays at dst.
                    return name + " 大小不符";
                }
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(safeMd5(dst))) {
                    return name + " MD5 校验失败";
                }
            }

            String ver = manifest.optString("version", "");
            // Reached only after every entry was downloaded or skipped. A manifest without a
            // version writes an empty version.txt.
            PluginManager_compat.writeText(new File(home, "version.txt"), ver);

            return null;
        } catch (Throwable e) {
            // Covers network errors as well as JSON errors, for example a files[] item that is not
            // an object.
            return "安装失败: " + e.getMessage();
        }
    }

    /** 下载文件到目标路径，写入 .part 再重命名 */
    private static String downloadTo(String url, File dst, Progress p, int idx, int total, String name) {
        // Data is written under name.part, so dst is replaced only after the whole stream has been
        // read.
        File part = new File(dst.getParentFile(), dst.getName() + ".part");
        InputStream in = null;
        FileOutputStream out = null;
        try {
            Request req = new Request.Builder().url(url).build();
            Response rsp = OkHttp.client(600000).newCall(req).execute();
            if (!rsp.isSuccessful() || rsp.body() == null) {
                // The response is closed before the status code is read for the message.
                rsp.close();
                return "HTTP " + rsp.code();
            }
            in = rsp.body().byteStream();
            out = new FileOutputStream(part);

            byte[] buf = new byte[256 * 1024];
            int len;
            long done = 0;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
                done += len;
                // Fires at least once after each 4 MiB boundary, because each read adds at most
                // 256 KiB. Short reads can make it fire several times. For example, done = 4 MiB +
                // 100 KiB leaves 100 KiB, which is below 256 KiB. The percent stays at
                // idx*100/total while only the MB figure changes.
                if (p != null && done % (4 * 1024 * 1024) < 256 * 1024) {
                    p.onProgress(idx * 100 / total, "下载 " + name + " " + done / 1024 / 1024 + "MB");
                }
            }
            out.flush();
            out.close();
            // Cleared so the finally block does not close the stream a second time.
            out = null;

            // File.renameTo does not reliably replace an existing target on every platform, so the
            // old file is removed first.
            if (dst.exists()) dst.delete();
            return part.renameTo(dst) ? null : "落盘失败";
        } catch (Throwable e) {
            return "下载异常: " + e.getMessage();
        } finally {
            try { if (in != null) in.close(); } catch (Throwable ignored) {}
            try { if (out != null) out.close(); } catch (Throwable ignored) {}
            // 下载失败时清理 .part
            if (part.exists() && !dst.exists()) part.delete();
        }
    }

    private static boolean isInside(File f, File base) {
        try {
            String c = f.getCanonicalPath();
            String d = base.getCanonicalPath();
            // Adding the separator stops a sibling directory such as "node2" from matching "node".
            // base itself does not count as inside.
            return c.startsWith(d.endsWith(File.separator) ? d : d + File.separator);
        } catch (Throwable e) {
            return false;
        }
    }

    private static String safeMd5(File f) {
        try {
            // Any failure yields "", which never equals a non-empty expected MD5, so the file is
            // treated as a mismatch.
            return com.github.tvbox.osc.util.MD5.getFileMd5(f);
        } catch (Throwable e) {
            return "";
        }
    }

    /** 文本文件读写辅助 */
    public static final class PluginManager_compat {
        private PluginManager_compat() {}

        public static String readText(File f) {
            try {
                // A null path, a missing file or a directory gives "".
                if (f == null || !f.isFile()) return "";
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                FileInputStream in = new FileInputStream(f);
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
                in.close();
                // Bytes are decoded as UTF-8.
                return new String(out.toByteArray(), "UTF-8");
            } catch (Throwable e) { return ""; }
        }

        public static void writeText(File f, String txt) {
            // Overwrites the file. Any error, including a null txt, is swallowed, so the caller
            // gets no signal.
            try {
                FileOutputStream out = new FileOutputStream(f);
                out.write(txt.getBytes("UTF-8"));
                out.flush();
                out.close();
            } catch (Throwable e) {}
        }
    }
}
