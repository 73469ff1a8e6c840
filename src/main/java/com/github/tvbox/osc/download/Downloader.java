/*
 * Runs one download task to completion on the calling thread and reports through a Listener. It
 * first requests the URL and reads up to 4096 bytes to decide whether the address is an HLS
 * playlist or a plain file. A master playlist is resolved to one variant and probed again, and
 * media playlists have their segments appended in order. Direct files are streamed with
 * Range-based resume. Both paths write into a part file that finishFile renames to the target, and
 * the task's segmentsDone and downloaded fields record the point a later call resumes from.
 */
package com.github.tvbox.osc.download;

import android.text.TextUtils;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.util.OkGoHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 下载执行器,阻塞执行单个下载任务.
 */
public class Downloader {

    private static final String TAG = "echo-dl";
    /**
     * 64 KiB, used both as the BufferedInputStream size and as the read buffer in every download
     * loop and in readRest.
     */
    private static final int BUFFER_SIZE = 64 * 1024;
    // 最多重试次数
    private static final int MAX_RETRY_PER_SEGMENT = 3;

    /**
     * Shared by every request this instance makes. It is OkGoHelper's default client when that is
     * non-null, otherwise a fresh OkHttpClient with default settings.
     */
    private final OkHttpClient client;

    public Downloader() {
        OkHttpClient base = OkGoHelper.getDefaultClient();
        this.client = base != null ? base : new OkHttpClient.Builder().build();
    }

    /**
     * 下载一个任务,阻塞直到完成/失败/取消.
     *
     * @return 是否成功
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public boolean download(DownloadTask task, Listener listener) {
        File target = task.targetFile();
        if (target == null) {
            fail(task, "没有可用的存储路径", listener);
            return false;
        }
        // All bytes go to this part file, and it reaches the target path only through the rename
        // in finishFile, so an unfinished download never occupies the target name.
        File part = DownloadPaths.partFile(target);
        try {
            File dir = target.getParentFile();
            // mkdirs can return false when the directory appeared in the meantime, so the final
            // isDirectory check keeps that case from being reported as a failure.
            if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
                fail(task, "无法创建缓存目录", listener);
                return false;
            }
            // parseHeaders returns an empty map rather than null for missing or bad JSON, so
            // buildRequest can iterate it without a check.
            Map<String, String> headers = parseHeaders(task.headersJson);
            // 准备共享存储目录
            DownloadPaths.ensureRootDir(App.getInstance());

            // 1. 先探测是 HLS 播放列表还是直链文件
            Probe probe = probe(task.url, headers);
            // probeList returns null for a non-2xx status, a missing body or any exception during
            // the request.
            if (probe == null) {
                fail(task, "地址无法访问,可能是源已失效", listener);
                return false;
            }
            M3u8Parser.Playlist playlist = probe.playlist;

            if (playlist != null && playlist.isMaster()) {
                // 主列表:挑一档清晰度的播放列表,完整下载
                M3u8Parser.Variant variant = pickVariant(probe.playlist, task.quality);
                if (variant == null || TextUtils.isEmpty(variant.url)) {
                    fail(task, "这个清晰度拿不到播放列表", listener);
                    return false;
                }
                // Only the chosen variant is fetched, and if that response yields no segments the
                // task fails instead of descending further.
                Probe sub = probeList(variant.url, headers);
                if (sub == null || sub.playlist == null || sub.playlist.segments.isEmpty()) {
                    fail(task, "播放列表里没有可下载的内容", listener);
                    return false;
                }
                if (sub.playlist.encrypted) {
                    fail(task, "该资源有加密,暂不支持离线缓存", listener);
                    return false;
                }
                return downloadHls(task, sub.playlist, headers, part, target, listener);
            } else if (playlist != null && !playlist.segments.isEmpty()) {
                if (playlist.encrypted) {
                    fail(task, "该资源有加密,暂不支持离线缓存", listener);
                    return false;
                }
                return downloadHls(task, playlist, headers, part, target, listener);
            } else {
                return downloadDirect(task, headers, part, target, listener);
            }
        } catch (Throwable e) {
            fail(task, "下载出错:" + safeMessage(e), listener);
            return false;
        }
    }

    /**
     * HLS 类型:顺序拼接所有分片到 part 文件
     */
    private boolean downloadHls(DownloadTask task, M3u8Parser.Playlist playlist,
            Map<String, String> headers, File part, File target, Listener listener) {
        // The list is deduplicated before counting, so segmentCount and the resume index
        // segmentsDone both refer to positions in the deduplicated list.
        List<String> segments = M3u8Parser.dedupeSegments(playlist.segments);
        task.segmentCount = segments.size();
        // The HLS byte size is unknown up front, so total stays 0 until finishFile sets it from
        // the finished file.
        task.total = 0L;

        // Keeps the resume index within 0..size; with 10 segments and segmentsDone 4, writing
        // resumes at the fifth segment.
        int startIndex = Math.max(0, Math.min(task.segmentsDone, segments.size()));
        // A saved resume index is useless without the bytes it describes. The counters are reset,
        // and the non-append stream below starts the file over from segment one.
        if (startIndex > 0 && !part.exists()) {
            startIndex = 0;
            task.segmentsDone = 0;
            task.downloaded = 0L;
        }

        // Appends only when resuming, so a fresh start truncates any stale part file left from a
        // previous run.
        try (FileOutputStream out = new FileOutputStream(part, startIndex > 0)) {
            for (int i = startIndex; i < segments.size(); i++) {
                // Cancellation is checked only between segments. The part file and segmentsDone
                // are kept, so a later call continues from the next segment.
                if (listener.isCancelled()) {
                    task.state = 2;
                    listener.onFinished(task);
                    return false;
                }
                String segment = segments.get(i);
                if (!appendSegment(out, segment, headers)) {
                    fail(task, "第 " + (i + 1) + " 个分片下载失败", listener);
                    return false;
                }
                // Advanced only after the whole segment has been written and flushed, so the
                // resume point never covers a half-written segment.
                task.segmentsDone = i + 1;
                task.downloaded = part.length();
                listener.onProgress(task);
            }
        } catch (Throwable e) {
            fail(task, "写入缓存失败:" + safeMessage(e), listener);
            return false;
        }
        return finishFile(task, part, target, listener);
    }

    /**
     * 把单个 ts/fmp4 分片追加写入 out,失败重试
     */
    private boolean appendSegment(OutputStream out, String url, Map<String, String> headers) {
        // Allows four attempts, indexes 0 to 3, and each failure waits through sleepBackoff.
        for (int attempt = 0; attempt <= MAX_RETRY_PER_SEGMENT; attempt++) {
            Response response = null;
            try {
                Request request = buildRequest(url, headers).build();
                response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    closeQuietly(response);
                    sleepBackoff(attempt);
                    continue;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    closeQuietly(response);
                    sleepBackoff(attempt);
                    continue;
                }
                // The whole segment is buffered in memory before anything reaches out. A read
                // failure mid-body therefore leaves the part file untouched, and the retry does
                // not append a partial copy.
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                try (InputStream in = new BufferedInputStream(body.byteStream(), BUFFER_SIZE)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        data.write(buffer, 0, read);
                    }
                }
                data.writeTo(out);
                out.flush();
                return true;
            } catch (Throwable e) {
                sleepBackoff(attempt);
            } finally {
                // Runs on every exit, including after the explicit closes above, and closeQuietly
                // swallows anything a second close throws.
                closeQuietly(response);
            }
        }
        return false;
    }

    /**
     * 直链 mp4/mkv 等:支持断点续传
     */
    private boolean downloadDirect(DownloadTask task, Map<String, String> headers,
            File part, File target, Listener listener) {
        // Resumes from whatever is already on disk. For example, a 10485760-byte part file
        // produces the header Range: bytes=10485760-.
        long offset = part.exists() ? part.length() : 0L;
        task.downloaded = offset;
        // These attempts cover the whole file, not one chunk, and each retry resumes from the part
        // file's current length.
        for (int attempt = 0; attempt <= MAX_RETRY_PER_SEGMENT; attempt++) {
            if (listener.isCancelled()) {
                task.state = 2;
                listener.onFinished(task);
                return false;
            }
            Response response = null;
            try {
                Request.Builder builder = buildRequest(task.url, headers);
                if (offset > 0) {
                    builder.header("Range", "bytes=" + offset + "-");
                }
                response = client.newCall(builder.build()).execute();
                int code = response.code();
                // 416: Range 越界,说明本地文件已经是完整的
                if (code == 416) {
                    closeQuietly(response);
                    return finishFile(task, part, target, listener);
                }
                if (!response.isSuccessful()) {
                    closeQuietly(response);
                    sleepBackoff(attempt);
                    continue;
                }
                // 服务端不支持续传(返回 200)时,从头写
                boolean append = code == 206 && offset > 0;
                if (offset > 0 && !append) {
                    offset = 0L;
                    task.downloaded = 0L;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server gives no length, and total is then left
                // unchanged. A 206 of 40 MB at offset 10 MB gives a total of 50 MB.
                long contentLength = body == null ? 0L : body.contentLength();
                if (contentLength > 0) {
                    task.total = offset + contentLength;
                }
                // A null body becomes an empty stream, so the loop ends at once and the existing
                // part file is finalized.
                try (InputStream in = new BufferedInputStream(body == null
                        ? InputStream.nullInputStream() : body.byteStream(), BUFFER_SIZE);
                        FileOutputStream out = new FileOutputStream(part, append)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read;
                    long lastReport = 0;
                    while ((read = in.read(buffer)) > 0) {
                        if (listener.isCancelled()) {
                            task.state = 2;
                            task.downloaded = offset;
                            listener.onFinished(task);
                            return false;
                        }
                        out.write(buffer, 0, read);
                        offset += read;
                        task.downloaded = offset;
                        // Progress is reported about every 256 KiB instead of every buffer.
                        // Because lastReport starts at 0, a resume from 256 KiB or more reports on
                        // its first read.
                        if (offset - lastReport >= 256 * 1024) {
                            listener.onProgress(task);
                            lastReport = offset;
                        }
                    }
                    out.flush();
                }
                return finishFile(task, part, target, listener);
            } catch (Throwable e) {
                // After an error, offset is re-read from the part file, so the next Range starts
                // exactly at the bytes that reached disk.
                offset = part.exists() ? part.length() : 0L;
                task.downloaded = offset;
                sleepBackoff(attempt);
            } finally {
                closeQuietly(response);
            }
        }
        // The part file is kept, so the next call picks up from its length.
        fail(task, "网络中断,已下载部分保留,可稍后继续", listener);
        return false;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private boolean finishFile(DownloadTask task, File part, File target, Listener listener) {
        // Any earlier file at the target path is removed first so the rename does not collide with
        // it.
        if (target.exists()) {
            target.delete();
        }
        if (!part.renameTo(target)) {
            fail(task, "保存文件失败,请检查存储空间", listener);
            return false;
        }
        // On success the state is set to 3, error is cleared, and both downloaded and total become
        // the final file size.
        task.state = 3;
        task.filePath = target.getAbsolutePath();
        task.downloaded = target.length();
        task.total = target.length();
        task.finishedAt = System.currentTimeMillis();
        task.error = null;
        listener.onProgress(task);
        listener.onFinished(task);
        return true;
    }

    /**
     * Sets state 4 and records the message, then sends onProgress before onFinished. Any part file
     * is left in place.
     */
    private void fail(DownloadTask task, String message, Listener listener) {
        task.state = 4;
        task.error = message;
        listener.onProgress(task);
        listener.onFinished(task);
    }

    /**
     * Entries with an empty key or null value are skipped, and header() replaces any earlier value
     * of the same name. Names or values that OkHttp rejects throw and are skipped individually.
     */
    private static Request.Builder buildRequest(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        boolean hasUa = false;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            try {
                builder.header(key, value);
                if ("User-Agent".equalsIgnoreCase(key)) {
                    hasUa = true;
                }
            } catch (Throwable ignored) {
                // 非法 header 跳过
            }
        }
        // 没有 UA 时补一个默认值
        if (!hasUa) {
            // Added only when no caller header matched User-Agent, ignoring case.
            builder.header("User-Agent", "okhttp/3.12.0");
        }
        return builder;
    }

    // ---------------- 链接探测 ----------------

    private Probe probe(String url, Map<String, String> headers) {
        return probeList(url, headers);
    }

    /**
     * 请求地址并判断是播放列表还是直链文件.
     */
    private Probe probeList(String url, Map<String, String> headers) {
        // Issues a full GET but reads at most the head of a non-playlist body before closing it,
        // so direct files are downloaded again by downloadDirect.
        Response response = null;
        try {
            response = client.newCall(buildRequest(url, headers).build()).execute();
            if (!response.isSuccessful()) {
                return null;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            // 只用开头一小段判断是不是 m3u8
            String contentType = body.contentType() == null ? "" : body.contentType().toString();
            try (InputStream in = new BufferedInputStream(body.byteStream(), BUFFER_SIZE)) {
                byte[] head = new byte[4096];
                int total = 0;
                int read;
                // A single read can return fewer bytes than asked, so this loops until 4096 bytes
                // are read or the stream ends.
                while (total < head.length && (read = in.read(head, total, head.length - total)) > 0) {
                    total += read;
                }
                String begin = new String(head, 0, Math.max(0, total), StandardCharsets.UTF_8);
                Probe probe = new Probe();
                // A response counts as a playlist if the marker appears in the first 4096 bytes or
                // the Content-Type contains mpegurl. Otherwise the Probe is returned with a null
                // playlist.
                if (begin.contains("#EXTM3U")) {
                    // 是播放列表,把剩余内容也读完再解析
                    String rest = readRest(in);
                    probe.playlist = M3u8Parser.parse(begin + rest, url);
                } else if (contentType.contains("mpegurl")) {
                    String rest = readRest(in);
                    probe.playlist = M3u8Parser.parse(begin + rest, url);
                }
                return probe;
            }
        } catch (Throwable e) {
            return null;
        } finally {
            closeQuietly(response);
        }
    }

    /**
     * Stops at end of stream or once more than 4M chars have accumulated. The check runs after
     * each append, so the result can exceed that by up to one buffer.
     */
    private static String readRest(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) > 0) {
            sb.append(new String(buffer, 0, read, StandardCharsets.UTF_8));
            // 防止把一个超大无关文件读进内存
            if (sb.length() > 4 * 1024 * 1024) {
                break;
            }
        }
        return sb.toString();
    }

    // ---------------- 工具 ----------------

    /**
     * 从任务里的候选清单里挑出最终要下载的那一档.
     */
    private static M3u8Parser.Variant pickVariant(M3u8Parser.Playlist playlist, String wantQuality) {
        List<M3u8Parser.Variant> variants = playlist.variants;
        if (variants.isEmpty()) {
            return null;
        }
        // An exact match on displayName, label or resolution wins, in playlist order.
        if (!TextUtils.isEmpty(wantQuality)) {
            for (M3u8Parser.Variant variant : variants) {
                if (wantQuality.equals(variant.displayName())
                        || wantQuality.equals(variant.label)
                        || wantQuality.equals(variant.resolution)) {
                    return variant;
                }
            }
        }
        // 没指定或没命中:挑最高清
        // variants is the playlist's own list, so this reorders playlist.variants in place.
        M3u8Parser.sortByQualityDesc(variants);
        return variants.get(0);
    }

    /**
     * 解析 DownloadTask.headersJson,格式 {"headers":{...}} 或直接 {...}
     */
    public static Map<String, String> parseHeaders(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optJSONObject gives null when headers is absent or not an object, so
            // {"headers":{"Referer":"x"}} and {"Referer":"x"} both yield Referer=x.
            JSONObject headers = object.optJSONObject("headers");
            if (headers == null) {
                headers = object;
            }
            Iterator<String> it = headers.keys();
            while (it.hasNext()) {
                String key = it.next();
                // optString turns non-string values into text, and entries with empty values are
                // dropped. If parsing throws, the keys collected so far are returned.
                String value = headers.optString(key, "");
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    map.put(key, value);
                }
            }
        } catch (Throwable ignored) {
            // 解析失败时返回已解析的部分
        }
        return map;
    }

    /**
     * 返回文件大小,文件不存在时为 0
     */
    public static long fileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        try {
            File file = new File(path);
            // Any exception from the file check also yields 0.
            return file.exists() ? file.length() : 0L;
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void deleteFiles(String targetPath) {
        if (TextUtils.isEmpty(targetPath)) {
            return;
        }
        try {
            File target = new File(targetPath);
            // Removes both the in-progress part file and the finished file for the same target
            // path.
            File part = DownloadPaths.partFile(target);
            if (part.exists()) {
                part.delete();
            }
            if (target.exists()) {
                target.delete();
            }
        } catch (Throwable ignored) {
        }
    }

    private static void seekToEnd(RandomAccessFile file) throws IOException {
        file.seek(file.length());
    }

    private static void sleepBackoff(int attempt) {
        try {
            // Waits 500 ms × (attempt+1) with a 4000 ms cap. With at most three retries the delays
            // are 500, 1000, 1500 and 2000 ms, including a wait after the final failed attempt.
            Thread.sleep(Math.min(4000L, 500L * (attempt + 1)));
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of clearing it. The retry loop itself keeps
            // going.
            Thread.currentThread().interrupt();
        }
    }

    private static void closeQuietly(Response response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (Throwable ignored) {
        }
    }

    private static String safeMessage(Throwable e) {
        if (e == null) {
            return "未知错误";
        }
        String message = e.getMessage();
        // Falls back to the exception's simple class name when the message is null or empty.
        return TextUtils.isEmpty(message) ? e.getClass().getSimpleName() : message;
    }

    /** 用于回传进度和结果的回调 */
    public interface Listener {

        /**
         * Called after each finished segment or about every 256 KiB of direct data, and once more
         * before onFinished on success or failure.
         */
        void onProgress(DownloadTask task);

        /**
         * Called on each terminal path: success, failure or cancellation, with task.state set just
         * before.
         */
        void onFinished(DownloadTask task);

        /**
         * Polled between HLS segments, before each direct attempt and before writing each direct
         * buffer.
         */
        boolean isCancelled();
    }

    /** 一次探测的结果:播放列表或普通文件(playlist 为 null) */
    public static class Probe {

        /**
         * Null when the response was not recognized as a playlist, which sends the task to
         * downloadDirect.
         */
        M3u8Parser.Playlist playlist;
    }
}
