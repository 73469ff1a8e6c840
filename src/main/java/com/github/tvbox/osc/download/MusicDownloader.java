/*
 * Downloads one URL to a music file on a background daemon thread and reports progress and the
 * result on the main thread. download hands the work to run on POOL. run checks the URL and gets
 * the directory, cleaned name, unique target and .part temp from MusicDownloadPaths. It streams an
 * HTTP GET, sent with a browser UA, an origin Referer and WebView cookies, into the temp file,
 * then renames or copies it into place. POOL has one thread, so downloads run one at a time in
 * submission order. Every failure becomes a Result.failure with a readable message, and the temp
 * file is removed.
 */
package com.github.tvbox.osc.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import com.github.tvbox.osc.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单文件后台下载：在单线程 POOL 上用一条 HTTP GET 流式写入文件，进度与结果回主线程。
 *
 * <p>{@link Result} 就是「成功/失败原因」。</p>
 */
public final class MusicDownloader {

    private static final String TAG = "echo-music-dl";

    private static final int TIMEOUT_MS = 20_000;

    /**
     * A single worker queues downloads. The thread is a daemon, so it does not keep the process
     * alive.
     */
    private static final ExecutorService POOL =
            Executors.newSingleThreadExecutor(r -> newDaemonThread(r));

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MusicDownloader() {
    }

    /**
     * 发起下载（在 POOL 线程跑业务，callback 回主线程）。
     *
     * @param context  上下文（用于确定下载目录）
     * @param url      直链
     * @param title    文件名清洗用
     * @param artist   同上
     * @param ext      扩展名；无效时用 mp3
     * @param referer  未使用；Referer 总是由 url 推出
     * @param progress 0..100，主线程回调；null 不回调
     * @param done     结果回调，主线程
     */
    public static void download(Context context,
                                String url, String title, String artist,
                                String ext, String referer,
                                Progress progress, Callback done) {
        // The application context is captured so a queued task does not hold on to an Activity.
        final Context app = context.getApplicationContext();
        POOL.execute(() -> {
            Result r = run(app, url, title, artist, ext, referer, progress);
            // notifyDone calls done directly, so the callback must not be null.
            MAIN.post(() -> notifyDone(done, r));
        });
    }


    /**
     * 按 URL 路径猜扩展名；失败用 "mp3"。
     */
    public static String guessExt(String url) {
        // The text after the last dot of the guessed name is used, for example "m4a" from
        // "track.m4a". A dot at the start or end gives "mp3".
        String name = URLUtil.guessFileName(url, null, null);
        int dot = name.lastIndexOf('.');
        if (dot > 0 && dot < name.length() - 1) {
            return name.substring(dot + 1);
        }
        return "mp3";
    }

    /**
     * 拼接一个看起来合理的 Referer；失败就空。
     */
    public static String refererOf(String songUrl) {
        try {
            java.net.URL u = new java.net.URL(songUrl);
            // Keeps only the protocol and host; path, query and port are dropped. A malformed URL
            // gives "".
            return u.getProtocol() + "://" + u.getHost() + "/";
        } catch (Throwable ignored) {
            return "";
        }
    }

    private static Result run(Context ctx,
                              String url, String title, String artist,
                              String ext, String referer, Progress progress) {
        if (url == null || url.trim().isEmpty()) {
            return Result.failure("下载地址为空");
        }
        // data: / blob: 之类不是 HTTP，无法流式；
        if (url.startsWith("data:") || url.startsWith("blob:")) {
            return Result.failure("这种地址不支持后台下载");
        }

        File root = MusicDownloadPaths.ensureRootDir(ctx);
        if (root == null) {
            return Result.failure("建不了下载目录（可能是没有存储权限）");
        }
        String fileName = MusicDownloadPaths.fileName(title, artist, ext);

        // Picking a non-existing name keeps an earlier song with the same title and artist from
        // being overwritten.
        File finalFile = MusicDownloadPaths.uniqueFile(root, fileName);
        if (finalFile == null) {
            return Result.failure("文件名不合法");
        }
        File tmp = MusicDownloadPaths.partFile(finalFile);

        // Set only after the file is in place; the finally block uses it to decide whether to
        // delete the temp file.
        boolean success = false;
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // HttpURLConnection follows redirects only within the same protocol, so an
            // http-to-https hop is not followed.
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("User-Agent", userAgent());
            conn.setRequestProperty("Referer", refererOf(url));
            // 部分站点鉴权在 cookie 里，取 WebView 的 cookie 一并带上
            String ck = CookieManager.getInstance().getCookie(url);
            if (ck != null && !ck.isEmpty()) {
                conn.setRequestProperty("Cookie", ck);
            }
            conn.connect();
            int code = conn.getResponseCode();
            // Non-2xx codes return before any file is written; finally still disconnects.
            if (code < 200 || code >= 300) {
                return Result.failure("服务器返回 " + code);
            }
            // -1 when the server sends no length, in which case no progress is reported.
            long total = conn.getContentLengthLong();

            try (InputStream in = conn.getInputStream();
                 FileOutputStream fos = new FileOutputStream(tmp)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                long done = 0;
                int lastPct = -1;
                while ((n = in.read(buf)) > 0) {
                    fos.write(buf, 0, n);
                    done += n;
                    if (total > 0 && progress != null) {
                        // 5 MB done of 20 MB gives 25. Posting only when the value changes keeps
                        // main-thread posts to about one per percent.
                        int pct = (int) ((done * 100) / total);
                        if (pct != lastPct) {
                            lastPct = pct;
                            MAIN.post(() -> reportProgress(progress, pct));
                        }
                    }
                }
                fos.flush();
            }
            // 重命名到最终位置；跨盘（如外接 → 内部）会失败用 copy+delete
            if (tmp.exists() && !tmp.renameTo(finalFile)
                    && !copyThenDelete(tmp, finalFile)) {
                return Result.failure("文件保存失败");
            }
            // Set before returning so the finally block keeps the finished file.
            success = true;
            return Result.success(finalFile);
        } catch (Throwable t) {
            return Result.failure(describeError(t));
        } finally {
            if (!success && tmp.exists()) {
                tmp.delete();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 沿用 WebView 默认 UA；取不到时给个通用字符串。
     */
    private static String userAgent() {
        try {
            String ua = WebSettings.getDefaultUserAgent(App.getInstance());
            if (ua != null && !ua.isEmpty()) {
                return ua;
            }
        } catch (Throwable ignored) {
        }
        return "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36";
    }

    /**
     * 0..100；回调在主线程。
     */
    public interface Progress {
        void onProgress(int percent);
    }

    public interface Callback {
        void onDone(Result r);
    }

    /**
     * On any error, the partial destination is deleted and false is returned. It returns true even
     * if deleting the source fails.
     */
    private static boolean copyThenDelete(File from, File to) {
        try (FileInputStream in = new FileInputStream(from);
             FileOutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
            from.delete();
            return true;
        } catch (Throwable t) {
            to.delete();
            return false;
        }
    }

    /**
     * Checks the exception type first, then errno names in the message such as ENOSPC from a
     * failed write. Anything else reports only the exception's simple class name.
     */
    private static String describeError(Throwable t) {
        String msg = t.getMessage() == null ? "" : t.getMessage();
        if (t instanceof UnknownHostException) {
            return "网络连不上（域名解析失败）";
        }
        if (t instanceof SocketTimeoutException) {
            return "网络超时";
        }
        if (msg.contains("ENOSPC")) {
            return "存储空间不足";
        }
        if (msg.contains("EACCES") || msg.contains("EPERM")) {
            return "没有写入权限";
        }
        return "下载失败：" + t.getClass().getSimpleName();
    }

    /**
     * Used as POOL's thread factory; every download thread shares the name "music-download".
     */
    public static Thread newDaemonThread(Runnable r) {
        Thread t = new Thread(r, "music-download");
        t.setDaemon(true);
        return t;
    }

    public static void reportProgress(Progress p, int pct) {
        p.onProgress(pct);
    }

    public static void notifyDone(Callback cb, Result r) {
        cb.onDone(r);
    }

    /**
     * When ok is true, file is set and error is null; a failure has a null file and a message in
     * error.
     */
    public static final class Result {
        public final boolean ok;

        public final File file;

        public final String error;

        private Result(boolean ok, File file, String error) {
            this.ok = ok;
            this.file = file;
            this.error = error;
        }

        public static Result success(File f) {
            return new Result(true, f, null);
        }

        public static Result failure(String m) {
            return new Result(false, null, m);
        }
    }
}
