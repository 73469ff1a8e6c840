/*
 * Manages downloadable plugins: it keeps a catalogue read from a remote market file or a bundled
 * asset, downloads and checks archives, extracts them, and reports which plugins are on disk.
 * Directory plugins live in their own folder under the app files area and are described by a
 * plugin.json there. Plugins of type php are instead unpacked into the shared PHP runtime home and
 * count as installed only when every file their market entry lists exists there. The catalogue
 * list is shared between callers and the background loader thread, so every read and replacement
 * of it locks on the list itself.
 */
package com.github.tvbox.osc.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.php.PhpRuntime;
import com.github.tvbox.osc.util.MD5;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginManager {

    private static final String TAG = "echo-plugin";
    public static final String DEFAULT_MARKET = "https://market.example/plugins/market.json";

    /**
     * Process-wide singleton, created lazily by get() under the class lock.
     */
    private static PluginManager instance;

    /**
     * Application context, so the singleton never holds an Activity.
     */
    private final Context app;

    /**
     * Current catalogue; used as its own lock and always replaced wholesale by parseMarket, never
     * edited entry by entry.
     */
    private final List<PluginInfo> market = new ArrayList<>();

    /**
     * Set only after one full load succeeds; until then each market() call starts another
     * background refresh.
     */
    private volatile boolean marketLoaded = false;

    private PluginManager(Context context) {
        this.app = context.getApplicationContext();
    }

    /**
     * The first caller's context decides the app context; later arguments are ignored.
     */
    public static synchronized PluginManager get(Context context) {
        if (instance == null) {
            instance = new PluginManager(context);
        }
        return instance;
    }

    /**
     * Builds an installed record for a php plugin from its market entry, because such plugins have
     * no plugin.json of their own.
     */
    private PluginInfo installedPhp(String id) {
        PluginInfo item = marketItem(id);
        if (item == null || !"php".equalsIgnoreCase(item.type)) {
            return null;
        }
        // An entry with no listed files is never treated as installed, since there is nothing to
        // check.
        if (item.phpFiles.isEmpty()) {
            return null;
        }
        // One missing file is enough to report the plugin as not installed.
        File home = PhpRuntime.userHome(app);
        for (String rel : item.phpFiles) {
            if (!new File(home, rel).isFile()) {
                return null;
            }
        }
        PluginInfo info = new PluginInfo();
        info.id = id;
        info.name = item.name;
        info.version = item.version;
        info.desc = item.desc;
        info.type = "php";
        info.localDir = home.getAbsolutePath();
        info.installed = true;
        return info;
    }

    /**
     * Returns a snapshot copy, so callers can iterate while the loader thread swaps the contents.
     */
    public List<PluginInfo> market() {
        if (!marketLoaded) {
            synchronized (market) {
                // Seeds the list from the bundled asset only when it is empty, so the first call
                // already returns entries while the network load runs.
                if (market.isEmpty()) {
                    parseMarket(readAsset("plugins/market.json"));
                }
            }
            // Asynchronous, so this call returns the asset or previous data, not the remote
            // result.
            refreshMarket(null);
        }
        synchronized (market) {
            return new ArrayList<>(market);
        }
    }

    /**
     * Linear search over a fresh snapshot; it also triggers a refresh while the market has not
     * loaded.
     */
    public PluginInfo marketItem(String id) {
        for (PluginInfo info : market()) {
            if (info.id.equals(id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Scans only directory plugins under home(); php plugins in the runtime home are not listed
     * here.
     */
    public List<PluginInfo> installed() {
        List<PluginInfo> list = new ArrayList<>();
        File[] dirs = home().listFiles();
        if (dirs == null) {
            return list;
        }
        for (File dir : dirs) {
            if (dir.isDirectory()) {
                PluginInfo info = readInstalled(dir);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        // Case-insensitive by display name, which readInstalled takes from title, then name, then
        // the folder name.
        Collections.sort(list, PluginManager::compareByName);
        return list;
    }

    /**
     * A plugin folder with a readable plugin.json wins; otherwise the php-file check decides.
     */
    public PluginInfo installed(String id) {
        PluginInfo local = readInstalled(dir(id));
        if (local != null) {
            return local;
        }
        return installedPhp(id);
    }

    public boolean isInstalled(String id) {
        return installed(id) != null;
    }

    /**
     * Created on demand, so callers always get an existing directory when mkdirs succeeds.
     */
    public File home() {
        File dir = new File(app.getFilesDir(), "plugins");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File dir(String id) {
        return new File(home(), id);
    }

    /**
     * Archives go to the cache area and install() deletes each one after extraction.
     */
    public File downloadDir() {
        File dir = new File(app.getCacheDir(), "plugin-dl");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public interface MarketCallback {
        void done(boolean ok, String message);
    }

    /**
     * The callback runs on the new "plugin-market" thread, not the caller's thread.
     */
    public void refreshMarket(MarketCallback callback) {
        new Thread(() -> loadMarket(callback), "plugin-market").start();
    }

    /**
     * Tries the remote file with a 15 second timeout, then the bundled asset; any network error
     * just leaves json null.
     */
    private void loadMarket(MarketCallback callback) {
        String json = null;
        try {
            json = OkHttp.string(DEFAULT_MARKET, 15000L);
        } catch (Throwable e) {
            // fall back to the bundled asset below
        }
        // A failed parse leaves the current list untouched, so a bad download never empties the
        // catalogue.
        boolean ok = parseMarket(json);
        if (!ok) {
            ok = parseMarket(readAsset("plugins/market.json"));
        }
        // Stays false when both sources fail, so the next market() call retries.
        if (ok) {
            marketLoaded = true;
        }
        if (callback != null) {
            // The message is empty on success and a fixed failure text otherwise.
            callback.done(ok, ok ? "" : "插件市场不可用");
        }
    }

    /**
     * Accepts only a JSON object whose "plugins" array yields at least one entry with a non-empty
     * id; anything else returns false without touching the list.
     */
    private boolean parseMarket(String json) {
        if (TextUtils.isEmpty(json) || !json.trim().startsWith("{")) {
            return false;
        }
        try {
            JSONArray array = new JSONObject(json).optJSONArray("plugins");
            if (array == null) {
                return false;
            }
            List<PluginInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                PluginInfo info = PluginInfo.from(array.getJSONObject(i));
                if (info != null && !TextUtils.isEmpty(info.id)) {
                    list.add(info);
                }
            }
            // An array whose items all lack an id counts as failure, keeping the earlier
            // catalogue.
            if (list.isEmpty()) {
                return false;
            }
            // Swapped under the same lock market() uses to copy, so readers never see a
            // half-filled list.
            synchronized (market) {
                market.clear();
                market.addAll(list);
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null when it is absent or unreadable.
     */
    private String readAsset(String path) {
        InputStream in = null;
        try {
            in = app.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Throwable e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The folder name, not any field in plugin.json, becomes the plugin id.
     */
    private PluginInfo readInstalled(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        String json = readText(new File(dir, "plugin.json"));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            PluginInfo info = new PluginInfo();
            info.id = dir.getName();
            // Falls back from title to name to the id; install() writes the id into name, so title
            // is what normally shows.
            info.name = object.optString("title", object.optString("name", info.id));
            info.version = object.optString("version", "");
            info.desc = object.optString("desc", "");
            info.runtime = object.optString("runtime", "");
            info.localDir = dir.getAbsolutePath();
            info.installed = true;
            return info;
        } catch (Throwable e) {
            return null;
        }
    }

    public interface Progress {
        void onProgress(int percent, String message);
    }

    /**
     * Returns null on success or a failure message; a url without an http or https scheme is
     * opened as a local file path.
     */
    public String download(String url, File dest, long expectSize, String expectMd5, Progress progress) {
        InputStream in = null;
        FileOutputStream out = null;
        Response response = null;
        try {
            // Removes any earlier file so a partial old download cannot remain if this one fails
            // to open.
            if (dest.exists()) {
                dest.delete();
            }
            // A non-2xx status returns its code in the message; finally still closes the response.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                response = OkHttp.client(60000L).newCall(new Request.Builder().url(url).build()).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    return "下载失败 HTTP " + response.code();
                }
                in = response.body().byteStream();
            } else {
                in = new FileInputStream(url);
            }
            out = new FileOutputStream(dest);
            byte[] buf = new byte[65536];
            long total = 0;
            int read;
            int last = -1;
            // Progress is reported only when a size is known; with expectSize 0 only the closing
            // 100 event fires.
            while ((read = in.read(buf)) > 0) {
                out.write(buf, 0, read);
                total += read;
                if (progress != null && expectSize > 0) {
                    // Integer percent, reported when it changes and lands on a multiple of 5,
                    // capped at 100: with expectSize 1000, total 50 gives 5 and is reported, total
                    // 70 gives 7 and is skipped.
                    int pct = (int) (total * 100 / expectSize);
                    if (pct != last && pct % 5 == 0) {
                        progress.onProgress(Math.min(pct, 100), "下载中 " + (total / 1024) + "KB");
                        last = pct;
                    }
                }
            }
            out.flush();
            if (progress != null) progress.onProgress(100, "下载完成");
            // The length check follows the final progress event, so a listener can see 100 before
            // a size mismatch is returned.
            if (expectSize > 0 && total != expectSize) {
                return "下载不完整（" + total + "/" + expectSize + "）";
            }
            // The hash check is skipped when no MD5 is given and compared case-insensitively
            // otherwise.
            if (!TextUtils.isEmpty(expectMd5)) {
                String md5 = MD5.getFileMd5(dest);
                if (md5 == null || !md5.equalsIgnoreCase(expectMd5)) {
                    return "MD5 校验失败";
                }
            }
            return null;
        } catch (Throwable e) {
            return "下载异常: " + e.getMessage();
        } finally {
            close(in);
            close(out);
            close(response);
        }
    }

    /**
     * Returns null on success or a message; download, hash and size checks all happen before
     * anything is extracted.
     */
    public String install(PluginInfo info, Progress progress) {
        if (info == null) {
            return "插件信息为空";
        }
        if (TextUtils.isEmpty(info.url)) {
            return "该插件没有可下载地址（可能是随包内置的运行时）";
        }
        // safe() turns, for example, version "1.2 beta" into "1.2_beta", giving a name like
        // "foo-1.2_beta.zip".
        File zip = new File(downloadDir(), info.id + "-" + safe(info.version) + ".zip");
        String err = download(info.url, zip, info.size, info.md5, progress);
        if (err != null) {
            return err;
        }
        // php archives are extracted over the shared runtime home and get no plugin.json, since
        // installedPhp checks the listed files instead.
        if ("php".equalsIgnoreCase(info.type)) {
            File target = PhpRuntime.userHome(app);
            err = unzipTo(zip, target, progress);
            // The archive is deleted whether or not extraction succeeded.
            zip.delete();
            if (err != null) {
                return err;
            }
            return null;
        }
        err = unzipTo(zip, dir(info.id), progress);
        zip.delete();
        if (err != null) {
            return err;
        }
        try {
            // Merges into any plugin.json that came with the archive; a file not starting with "{"
            // is replaced by a new object.
            File pluginJsonFile = new File(dir(info.id), "plugin.json");
            JSONObject pluginJson;
            if (pluginJsonFile.isFile()) {
                String existing = readText(pluginJsonFile);
                pluginJson = (existing != null && existing.trim().startsWith("{"))
                        ? new JSONObject(existing)
                        : new JSONObject();
            } else {
                pluginJson = new JSONObject();
            }
            // A title from the archive is kept, while name, version and desc are always
            // overwritten from the market entry.
            if (!pluginJson.has("title")) {
                pluginJson.put("title", info.name);
            }
            // Storing the id as name keeps readInstalled's fallback consistent with the folder
            // name.
            pluginJson.put("name", info.id);
            pluginJson.put("version", info.version);
            pluginJson.put("desc", info.desc);
            if (!TextUtils.isEmpty(info.md5)) {
                pluginJson.put("md5", info.md5);
            }
            writeText(pluginJsonFile, pluginJson.toString());
        } catch (Throwable e) {
            // merging plugin.json is best effort
        }
        return null;
    }

    /**
     * Extracts into target, creating folders as needed; returns null or a failure message, and
     * files already written stay in place on failure.
     */
    public String unzipTo(File zip, File target, Progress progress) {
        ZipInputStream zin = null;
        try {
            if (!target.exists()) {
                target.mkdirs();
            }
            zin = new ZipInputStream(new FileInputStream(zip));
            ZipEntry entry;
            byte[] buf = new byte[65536];
            while ((entry = zin.getNextEntry()) != null) {
                // Backslashes are normalised first so the path checks below also apply to names
                // written with backslashes.
                String name = entry.getName().replace('\\', '/');
                // Names starting with "/" or containing "../" are skipped rather than failing the
                // whole archive.
                if (name.startsWith("/") || name.contains("../")) {
                    continue;
                }
                File out = new File(target, name);
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries can arrive without a matching directory entry, so parent folders are
                // created here.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    // The zip stream reads only until the current entry ends, so this loop copies
                    // exactly one file.
                    while ((n = zin.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                    os.flush();
                } finally {
                    close(os);
                }
            }
            if (progress != null) progress.onProgress(100, "安装完成");
            return null;
        } catch (Throwable e) {
            return "解压失败: " + e.getMessage();
        } finally {
            close(zin);
        }
    }

    /**
     * Deletes only the files a php plugin's market entry lists, and only when all are present,
     * then removes the plugin folder.
     */
    public boolean uninstall(String id) {
        if (installedPhp(id) != null) {
            File home = PhpRuntime.userHome(app);
            for (String rel : marketItem(id).phpFiles) {
                new File(home, rel).delete();
            }
        }
        deleteRecursive(dir(id));
        // True only when neither the folder nor a complete set of php files remains.
        return !dir(id).exists() && installedPhp(id) == null;
    }

    private static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Replaces every character outside letters, digits, dot, underscore and hyphen with an
     * underscore; null becomes empty.
     */
    private static String safe(String text) {
        if (text == null) return "";
        return text.replaceAll("[^0-9A-Za-z._-]", "_");
    }

    /**
     * Assumes non-null names, which the PluginInfo field defaults and the readers here supply.
     */
    private static int compareByName(PluginInfo left, PluginInfo right) {
        return left.name.compareToIgnoreCase(right.name);
    }

    // ── inner types ────────────────────────────────────────────────────────

    public static class PluginInfo {
        public String id = "";
        public String name = "";
        public String desc = "";
        public String version = "";
        public String author = "";
        public String runtime = "";
        public String type = "";
        public String category = "";
        public String url = "";
        public String md5 = "";
        public long size = 0;
        public String localDir = "";
        public boolean installed = false;
        public String installedVersion = "";

        // UI / grouping fields from market.json
        public String userTitle = "";
        public String userBenefit = "";
        public String userSteps = "";
        public String userNeed = "";
        public String group = "";
        public String icon = "";
        public List<String> phpFiles = new ArrayList<>();
        public String phpUsage = "";

        /**
         * Missing keys become empty strings or 0, and name defaults to the id; empty strings in
         * phpFiles are dropped.
         */
        public static PluginInfo from(JSONObject object) {
            if (object == null) return null;
            PluginInfo info = new PluginInfo();
            info.id = object.optString("id", "");
            // The entry with an empty id that results is kept here but discarded by parseMarket.
            info.name = object.optString("name", info.id);
            info.desc = object.optString("desc", "");
            info.version = object.optString("version", "");
            info.author = object.optString("author", "");
            info.runtime = object.optString("runtime", "");
            info.type = object.optString("type", "");
            info.category = object.optString("category", "");
            info.url = object.optString("url", "");
            info.md5 = object.optString("md5", "");
            info.size = object.optLong("size", 0);
            info.userTitle = object.optString("userTitle", "");
            info.userBenefit = object.optString("userBenefit", "");
            info.userSteps = object.optString("userSteps", "");
            info.userNeed = object.optString("userNeed", "");
            info.group = object.optString("group", "");
            info.icon = object.optString("icon", "");
            info.phpUsage = object.optString("phpUsage", "");
            // Paths are relative to the PHP runtime home and are used by installedPhp and
            // uninstall.
            JSONArray phpFiles = object.optJSONArray("phpFiles");
            if (phpFiles != null) {
                for (int i = 0; i < phpFiles.length(); i++) {
                    String rel = phpFiles.optString(i, "");
                    if (!TextUtils.isEmpty(rel)) {
                        info.phpFiles.add(rel);
                    }
                }
            }
            return info;
        }

        public String displayTitle() {
            return TextUtils.isEmpty(userTitle) ? name : userTitle;
        }

        public String displayBenefit() {
            if (!TextUtils.isEmpty(userBenefit)) return userBenefit;
            return desc;
        }

        /**
         * Built in when the group says so or the type is runtime or engine.
         */
        public boolean isBuiltin() {
            return "builtin".equals(group) || "runtime".equals(type) || "engine".equals(type);
        }

        public boolean isHidden() {
            return "hidden".equals(group);
        }

        /**
         * Sort key: recommend 0, unknown or empty groups 1, builtin 2, hidden 3.
         */
        public int groupOrder() {
            switch (group) {
                case "recommend": return 0;
                case "builtin": return 2;
                case "hidden": return 3;
                default: return 1;
            }
        }

        /**
         * Sizes under 1 MiB show as whole KB with the remainder dropped, e.g. 512000 gives "500KB"
         * and 500 gives "0KB"; 1572864 gives "1.5MB".
         */
        public String sizeText() {
            if (size <= 0) return "";
            if (size < 1024 * 1024) return (size / 1024) + "KB";
            return String.format(Locale.US, "%.1fMB", size / 1048576.0);
        }
    }

    /**
     * Compares part by part after splitting on dot, hyphen or underscore, and pads the shorter
     * version with "0": "1.10" against "1.9" is positive, "1.0" against "1" is 0.
     */
    public static int compareVersion(String installedVersion, String marketVersion) {
        String[] a = (installedVersion == null ? "" : installedVersion).split("[.\\-_]");
        String[] b = (marketVersion == null ? "" : marketVersion).split("[.\\-_]");
        int len = Math.max(a.length, b.length);
        for (int i = 0; i < len; i++) {
            // Missing parts count as "0", so trailing zeros never change the result.
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            try {
                // Numeric parts compare as numbers, so 10 is above 9 even though "10" sorts below
                // "9" as text.
                int cmp = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
                if (cmp != 0) return cmp;
            } catch (Throwable e) {
                // When either part is not a number the parts compare as text, e.g. "beta" against
                // "0" is positive because letters sort after digits.
                int cmp = x.compareToIgnoreCase(y);
                if (cmp != 0) return cmp;
            }
        }
        return 0;
    }

    /**
     * Returns the whole file as UTF-8 text, or null when the file is absent or cannot be read.
     */
    public static String readText(File file) {
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), "UTF-8");
        } catch (Throwable e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Creates missing parent folders and replaces the file's contents; returns false on any error.
     */
    public static boolean writeText(File file, String text) {
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            out = new java.io.FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Deletes children before their folder, because a directory must be empty to be deleted.
     */
    public static void deleteRecursive(File target) {
        if (target == null || !target.exists()) return;
        if (target.isDirectory()) {
            File[] children = target.listFiles();
            if (children != null) for (File child : children) deleteRecursive(child);
        }
        target.delete();
    }
}
