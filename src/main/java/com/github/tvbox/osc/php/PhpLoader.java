/*
 * Turns an api string that names a script into a cached Spider. getSpider checks the per-key
 * cache, the app instance, runtime support and PhpRuntime.ensure, then resolves a local file and
 * builds and initialises the spider. Every failing step returns a SpiderNull that is not cached,
 * so the next call tries again. resolve dispatches on the form of the source: remote http(s) and
 * clan addresses use a 24-hour cache file, assets and content URIs are copied once, and local
 * paths are used in place or copied into PhpRuntime.home. Subclasses override isSupported, ext,
 * marker and newSpider to apply the same flow to other script runtimes.
 */
package com.github.tvbox.osc.php;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;
import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.util.MD5;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PHP 源加载器
 *
 * 在 PHP 运行时可用的前提下
 * 把一个「api 也是 PHP 文件」的源转换成 Spider 实例。
 *
 * 典型源形式：
 *   - https://example.com/api.php              (远程 PHP)
 *   - http://192.168.1.10/spider/index.php     (局域网 PHP)
 *   - assets://spider/custom.php               (本地 assets 内的 PHP)
 *
 * 命中失败时返回 SpiderNull，不抛异常。
 */
public class PhpLoader {
    private static final String TAG = "echo-php";
    /** 远程 PHP 文件缓存有效期 (24h) */
    private static final long REMOTE_TTL_MS = 24L * 3600L * 1000L;

    /**
     * Static, so all loader instances share it, and clear on any instance empties it. It is keyed
     * only by site key, so a new api under the same key keeps the old spider until cleared.
     */
    private static final ConcurrentHashMap<String, Spider> spiders = new ConcurrentHashMap<>();

    /** 判断是否 PHP 源 */
    public static boolean isPhp(String api) {
        return isScript(api, ".php");
    }

    /** api 是否指向扩展名为 [ext] 的脚本（可带 ?query 或 ;参数） */
    static boolean isScript(String api, String ext) {
        // Matching ignores case. For example, "API.PHP?x=1" matches through ".php?", but
        // "/a.php/b" does not match.
        if (api == null) return false;
        String lower = api.toLowerCase();
        return lower.endsWith(ext)
                || lower.contains(ext + "?")
                || lower.contains(ext + ";");
    }

    /** 清理缓存 */
    public void clear() { spiders.clear(); }

    /** PHP 源暂不处理代理，返回 null */
    public Object[] proxyInvoke(java.util.Map<String, String> params) {
        return null;
    }

    /** 获取 Spider：api 是 PHP 文件的 url/本地路径 */
    public synchronized Spider getSpider(String key, String api, String ext, String jar) {
        // The method is synchronized on this loader, so two threads asking for the same key do not
        // both build a spider.
        Spider cached = spiders.get(key);
        if (cached != null) return cached;

        App app = App.getInstance();
        if (app == null) return new SpiderNull();
        if (!isSupported(app)) {
            PhpRuntime.unsupportedReason();
            return new SpiderNull();
        }
        if (!PhpRuntime.ensure(app)) {
            return new SpiderNull();
        }

        File php = resolve(app, api);
        if (php == null || !php.isFile()) {
            return new SpiderNull();
        }

        try {
            PhpSpider s = newSpider(key, php);
            s.siteKey = key;
            s.init(app, ext);
            // Stored only after init returns without throwing.
            spiders.put(key, s);
            return s;
        } catch (Throwable e) {
            return new SpiderNull();
        }
    }

    /** 运行时是否可用；JS、Python 源的加载器换成各自的运行时。 */
    protected boolean isSupported(Context ctx) {
        return PhpRuntime.isSupported(ctx);
    }

    /** 本地副本的扩展名。 */
    protected String ext() {
        return ".php";
    }

    /** 远程脚本须含的标记（挡住出错页）。 */
    protected String marker() {
        return "<?php";
    }

    protected PhpSpider newSpider(String key, File file) {
        return new PhpSpider(key, file);
    }

    /** 把各种形式的 api 解析为本地可执行的 .php 文件 */
    private File resolve(Context ctx, String api) {
        String src = api == null ? "" : api.trim();
        // 去掉 ;md5;... 尾缀
        int semi = src.indexOf(";md5;");
        if (semi > 0) src = src.substring(0, semi).trim();
        if (src.isEmpty()) return null;

        File dir = PhpRuntime.home(ctx);
        // Derived from the cleaned source string, so the same source always maps to the same file,
        // e.g. "src_<md5>.php".
        String cacheKey = "src_" + MD5.string2MD5(src) + ext();

        // 远程 http/https：24h 缓存
        if (src.startsWith("http://") || src.startsWith("https://")) {
            return fromRemote(dir, cacheKey, src);
        }
        // 打包资产
        if (src.startsWith("assets://")) {
            return fromAssets(ctx, dir, cacheKey, src);
        }
        // clan://host/path 转换为 http://host/file/path
        if (src.startsWith("clan://") && !src.startsWith("clan://localhost/")) {
            String rest = src.substring("clan://".length());
            int slash = rest.indexOf('/');
            if (slash > 0) {
                String host = rest.substring(0, slash);
                String path = rest.substring(slash);
                return fromRemote(dir, cacheKey, "http://" + host + "/file" + path);
            }
            // A clan address with no slash after the host, or with a slash right after the scheme,
            // gives null.
            return null;
        }
        // SAF 内容 URI
        if (src.startsWith("content://")) {
            return fromContent(ctx, dir, cacheKey, src);
        }
        // 本地路径（绝对、file:/、clan://localhost/、外部存储相对路径均可用）
        File local = toLocalFile(src);
        // 按路径找不到时，按文件名在常见目录兜底搜索
        if (local == null || !local.isFile()) {
            // The fallback uses only the last path component, e.g. "/x/y/spider.php" searches for
            // "spider.php".
            local = findByName(ctx, new File(src).getName());
        }
        if (local != null && local.isFile()) {
            // 已在内部目录/用户目录可直接用
            if (isIn(local, dir) || isIn(local, PhpRuntime.userHome(ctx))) {
                // Files inside the runtime home or the user home are used as they are, without
                // copying.
                return local;
            }
            // 外部路径：拷贝到内部 php 目录
            byte[] data = PhpRuntime.readBytes(local);
            if (data == null) return null;
            File out = new File(dir, cacheKey);
            // A local path has no freshness check, so an external file is copied again on every
            // call and edits to it are picked up.
            if (PhpRuntime.writeBytes(out, data)) return out;
        }
        return null;
    }

    /** 在常见目录按文件名兜底查找（app 内部存储 → app 外部存储 → 外部存储根目录下 Download）。 */
    private File findByName(Context ctx, String name) {
        if (TextUtils.isEmpty(name)) return null;
        File f;
        // app 内部存储
        f = search(ctx.getFilesDir(), name, 4);
        if (f != null) return f;
        // app 外部存储
        File ext = ctx.getExternalFilesDir(null);
        if (ext != null) {
            f = search(ext, name, 4);
            if (f != null) return f;
        }
        // 外部根目录常见目录
        File root = Environment.getExternalStorageDirectory();
        // Only the Download folder under the external root is searched, and only to depth 3.
        for (File dir : new File[] {new File(root, "Download")}) {
            f = search(dir, name, 3);
            if (f != null) return f;
        }
        return null;
    }

    private static File search(File dir, String name, int maxDepth) {
        // maxDepth counts levels below dir: with 4, dir is checked and then four more levels of
        // subfolders.
        if (dir == null || maxDepth < 0 || !dir.isDirectory()) return null;
        File hit = new File(dir, name);
        // A direct hit in dir wins over any subfolder. Subfolders are visited in listFiles order,
        // so which duplicate is found deeper down is not fixed.
        if (hit.isFile()) return hit;
        File[] children = dir.listFiles();
        if (children == null) return null;
        for (File child : children) {
            // Folders whose names start with a dot are skipped.
            if (child.isDirectory() && !child.getName().startsWith(".")) {
                File r = search(child, name, maxDepth - 1);
                if (r != null) return r;
            }
        }
        return null;
    }

    private File fromRemote(File dir, String cacheKey, String url) {
        File cache = new File(dir, cacheKey);
        // A cache file younger than 24 hours is returned without any network access.
        if (cache.isFile() && (System.currentTimeMillis() - cache.lastModified()) < REMOTE_TTL_MS) {
            return cache;
        }
        try {
            String text = OkHttp.string(url);
            // The marker check rejects responses without "<?php", such as error pages, and leaves
            // any existing cache untouched.
            if (!TextUtils.isEmpty(text) && text.contains(marker())) {
                if (PhpRuntime.writeText(cache, text)) return cache;
            }
        } catch (Throwable e) {
        }
        // 缓存兜底：远程失败但本地有旧副本，沿用旧版本
        if (cache.isFile()) return cache;
        return null;
    }

    private File fromAssets(Context ctx, File dir, String cacheKey, String src) {
        // src = "assets://spider/x.php"，统一去掉 assets:// 前缀
        String path = src.substring("assets://".length());
        if (path.startsWith("assets/")) path = path.substring("assets/".length());
        File out = new File(dir, cacheKey);
        // Once extracted, the copy is reused and is not extracted again while the file exists.
        if (out.isFile()) return out;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = ctx.getAssets().open(path);
            os = new FileOutputStream(out);
            byte[] buf = new byte[65536];
            int len;
            while ((len = is.read(buf)) > 0) os.write(buf, 0, len);
            os.flush();
            return out;
        } catch (Throwable e) {
            // The stream is closed before the partial file is deleted. Closing it again in finally
            // does nothing harmful.
            close(os);
            out.delete();
            return null;
        } finally {
            close(is); close(os);
        }
    }

    private File fromContent(Context ctx, File dir, String cacheKey, String src) {
        File out = new File(dir, cacheKey);
        // As with assets, an existing copy is reused without reading the URI again.
        if (out.isFile()) return out;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = ctx.getContentResolver().openInputStream(Uri.parse(src));
            // ContentResolver.openInputStream can return null, and that case gives null here.
            if (is == null) return null;
            os = new FileOutputStream(out);
            byte[] buf = new byte[65536];
            int len;
            while ((len = is.read(buf)) > 0) os.write(buf, 0, len);
            os.flush();
            return out;
        } catch (Throwable e) {
            close(os);
            out.delete();
            return null;
        } finally {
            close(is); close(os);
        }
    }

    private File toLocalFile(String src) {
        String path = src;
        if (path.startsWith("file://")) path = path.substring("file://".length());
        if (path.startsWith("file:/") && !path.startsWith("file://")) path = path.substring("file:".length());
        // clan://localhost/<path>：剥掉前缀后按本地路径处理
        if (path.startsWith("clan://localhost/")) path = path.substring(17); // "clan://localhost/".length()
        // A relative path resolves against the external storage root, e.g. "spider/a.php" becomes
        // <external>/spider/a.php.
        if (path.startsWith("/")) return new File(path);
        File ext = Environment.getExternalStorageDirectory();
        return new File(ext, path);
    }

    private static boolean isIn(File candidate, File dir) {
        try {
            String c = candidate.getCanonicalPath();
            String d = dir.getCanonicalPath();
            // dir itself counts as inside, and the separator check keeps sibling directories with
            // the same prefix out.
            return c.equals(d) || c.startsWith(d + File.separator);
        } catch (Throwable e) {
            return false;
        }
    }

    private static void close(java.io.Closeable c) {
        try { if (c != null) c.close(); } catch (Throwable ignored) {}
    }
}
