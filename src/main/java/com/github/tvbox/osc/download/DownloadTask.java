/*
 * One episode download with its request data, mutable progress counters and a target path fixed on
 * first use. progress() turns the counters into a fraction; targetFile() records the path so later
 * calls and deletion find the same file; listFromJson and listToJson convert a whole list with
 * Gson, dropping entries without an id.
 */
package com.github.tvbox.osc.download;

import android.text.TextUtils;

import com.github.tvbox.osc.base.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 一集离线下载任务（可序列化到 KV，见 {@link DownloadManager}）。
 *
 * <p>state：0 排队中，1 下载中，2 已暂停，3 已完成，4 失败。</p>
 */
public class DownloadTask {

    private static final Gson GSON = new Gson();

    /** {@link #makeId}(vodId, episodeIndex) */
    public String id;
    public String vodId;
    public String vodName;
    public String sourceKey;
    public int episodeIndex;
    public String episodeName;
    /** 要下载的地址：直链文件或 HLS 播放列表（主列表时按 {@link #quality} 挑一档） */
    public String url;
    /** 请求头 JSON，见 {@link Downloader#parseHeaders} */
    public String headersJson;
    /** 画质标签（主列表变体的显示名/标签/分辨率），空表示最高 */
    public String quality;

    /**
     * volatile so a state written on one thread is visible to readers on others without locking.
     */
    public volatile int state;
    public String error;
    public int retryCount;
    /** HLS：分片总数与已写入的分片数 */
    public int segmentCount;
    public int segmentsDone;
    /** 已写入字节数；直链时 total 为总字节数（未知为 0） */
    public long downloaded;
    public long total;
    public long createdAt;
    public long finishedAt;
    /** 目标文件（最终文件名；未完成时同目录下有 .part 文件） */
    public String filePath;

    public static String makeId(String vodId, int episodeIndex) {
        // vodId "123" with index 0 gives "123_0"; a null vodId gives "null_0".
        return vodId + "_" + episodeIndex;
    }

    public boolean isFinished() {
        return state == 3;
    }

    /** 排队中或下载中 */
    public boolean isActive() {
        return state == 0 || state == 1;
    }

    /** 0..1；HLS 按分片数，直链按字节数 */
    public float progress() {
        if (state == 3) return 1f;
        // Segment counts take priority over bytes: 30 of 120 segments gives 0.25 whatever
        // downloaded holds, and min caps anything above 1.
        if (segmentCount > 0) return Math.min(1f, segmentsDone / (float) segmentCount);
        if (total > 0) return Math.min(1f, downloaded / (float) total);
        // With no segments and an unknown size, progress stays 0 until the task finishes.
        return 0f;
    }

    /**
     * 目标文件：已定过路径就用它；否则在下载目录下按「片名/集名.扩展名」定一个并记进 {@link #filePath}，
     * 这样暂停后删除也能找到 .part 文件。没有可写目录时返回 null。
     */
    public File targetFile() {
        if (!TextUtils.isEmpty(filePath)) return new File(filePath);
        // Reached only while filePath is empty; after that the download folder is not consulted
        // again even if it changes.
        File root = DownloadPaths.ensureRootDir(App.getInstance());
        if (root == null) return null;
        String dirName = DownloadPaths.sanitize(TextUtils.isEmpty(vodName) ? vodId : vodName);
        // Without an episode name the 1-based index is used, so index 0 becomes 第1集.
        String name = TextUtils.isEmpty(episodeName) ? "第" + (episodeIndex + 1) + "集" : episodeName;
        File file = new File(new File(root, dirName), DownloadPaths.sanitize(name) + extension(url));
        filePath = file.getAbsolutePath();
        return file;
    }

    /** HLS 拼接成 .ts；直链沿用地址里的视频扩展名，认不出时用 .mp4 */
    private static String extension(String url) {
        String path = url == null ? "" : url.toLowerCase(Locale.ROOT);
        // The query is cut before the last slash, so "/a/v.MP4?x=1.flv" yields "mp4", not "flv".
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int slash = path.lastIndexOf('/');
        if (slash >= 0) path = path.substring(slash + 1);
        int dot = path.lastIndexOf('.');
        // A name without a dot gives an empty extension, which falls to .mp4.
        String ext = dot >= 0 ? path.substring(dot + 1) : "";
        if (ext.equals("m3u8") || ext.equals("m3u")) return ".ts";
        switch (ext) {
            case "mp4": case "mkv": case "ts": case "flv": case "avi": case "mov": case "webm": case "m4v":
            case "wmv": case "rmvb":
                return "." + ext;
            default:
                return ".mp4";
        }
    }

    public static List<DownloadTask> listFromJson(String json) {
        List<DownloadTask> out = new ArrayList<>();
        if (TextUtils.isEmpty(json)) return out;
        // Gson returns null for JSON holding only null; that case yields the empty list.
        List<DownloadTask> list = GSON.fromJson(json, new TypeToken<List<DownloadTask>>() {}.getType());
        if (list == null) return out;
        for (DownloadTask t : list) {
            if (t != null && !TextUtils.isEmpty(t.id)) out.add(t);
        }
        return out;
    }

    public static String listToJson(List<DownloadTask> list) {
        return GSON.toJson(list);
    }
}
