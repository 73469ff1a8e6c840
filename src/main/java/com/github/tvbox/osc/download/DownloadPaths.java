/*
 * Decides where downloaded files go and prepares that folder. rootDir picks the public Downloads
 * subfolder when canUsePublicDir allows it and the app's own folder otherwise; ensureRootDir
 * creates the chosen folder and, if it cannot be made or written, tries the app folder before
 * returning null. partFile and sanitize supply the temporary file name and a file-system-safe
 * name.
 */
package com.github.tvbox.osc.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.github.tvbox.osc.base.App;

import java.io.File;

/**
 * 下载目录约定：优先系统公共 <b>Download/&lt;目录名&gt;/</b>，不可用时退到应用自己的外部（或内部）目录。
 */
public final class DownloadPaths {

    /** 视频离线缓存在 Download 下的目录名（用户可见）。 */
    public static final String VIDEO_DIR_NAME = "视频缓存";

    /**
     * Appended to the full target path, so "a.mp4" gets the partial file "a.mp4.part" in the same
     * folder.
     */
    public static final String PART_SUFFIX = ".part";

    private DownloadPaths() {
    }

    /** 公共 Download 下的目录（不保证存在/可写）。 */
    public static File publicDir(String dirName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dirName);
    }

    /**
     * 能否直接用文件路径写公共 Download：外部存储已挂载，且 Android 11+（按路径写 Download）、
     * Android 10 的 legacy 存储，或更低版本已授予写存储权限。
     */
    public static boolean canUsePublicDir() {
        // Any exception thrown by these checks becomes false, which sends rootDir to the app
        // folder.
        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return false;
            if (Build.VERSION.SDK_INT >= 30) return true;
            if (Build.VERSION.SDK_INT == 29) return Environment.isExternalStorageLegacy();
            Context ctx = App.getInstance();
            return ctx != null && ctx.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }

    /** 应用自己的目录：外部 files/Download/&lt;目录名&gt;，没有外部存储时用内部 files/download/&lt;目录名&gt;。 */
    public static File fallbackDir(Context context, String dirName) {
        if (context == null) return null;
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Neither base folder is created here; only writable() makes folders.
        if (base == null) base = new File(context.getFilesDir(), "download");
        return new File(base, dirName);
    }

    /** 当前该用的下载目录（不创建）；可能为 null。 */
    public static File rootDir(Context context, String dirName) {
        return canUsePublicDir() ? publicDir(dirName) : fallbackDir(context, dirName);
    }

    /** 视频缓存目录，见 {@link #ensureRootDir(Context, String)}。 */
    public static File ensureRootDir(Context context) {
        return ensureRootDir(context, VIDEO_DIR_NAME);
    }

    /** 建好并返回可写的下载目录；公共目录建不了时退到备用目录，都不行返回 null。 */
    public static File ensureRootDir(Context context, String dirName) {
        File dir = rootDir(context, dirName);
        if (writable(dir)) return dir;
        File fallback = fallbackDir(context, dirName);
        // Skips the retry when rootDir already returned the app folder, so the same folder is not
        // tested twice.
        if (fallback != null && !fallback.equals(dir) && writable(fallback)) return fallback;
        return null;
    }

    private static boolean writable(File dir) {
        if (dir == null) return false;
        // mkdirs can return false when the directory appeared meanwhile, so isDirectory decides.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) return false;
        // A folder that exists but cannot be written still fails here, which moves ensureRootDir
        // on to the fallback.
        return dir.canWrite();
    }

    /** 与最终文件同目录的 .part 临时文件。 */
    public static File partFile(File target) {
        return new File(target.getAbsolutePath() + PART_SUFFIX);
    }

    /** 文件名清洗：去掉路径分隔符、非法字符与控制字符，首尾空白和点；全被清掉时给 "_"。 */
    public static String sanitize(String name) {
        if (name == null) return "_";
        // Each backslash, slash, colon, star, question mark, quote, angle bracket, bar and control
        // character becomes _; e.g. "  ..My:Show?. " turns into "My_Show_" after trimming and
        // stripping dots.
        String s = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
        while (s.startsWith(".")) s = s.substring(1);
        while (s.endsWith(".")) s = s.substring(0, s.length() - 1);
        s = s.trim();
        // A name of only dots or spaces, such as "..", ends up empty and becomes "_".
        return s.isEmpty() ? "_" : s;
    }
}
