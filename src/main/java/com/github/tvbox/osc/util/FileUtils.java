package com.github.tvbox.osc.util;

import com.github.tvbox.osc.base.App;

import java.io.File;
import java.util.Locale;

/** App storage helpers: the cache folders' size and clearing, the external files folder. */
public class FileUtils {

    private static File[] cacheDirs() {
        App app = App.getInstance();
        return new File[]{app.getCacheDir(), app.getExternalCacheDir()};
    }

    /** Bytes used by the app's cache folders. */
    public static long getCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) size += sizeOf(dir);
        return size;
    }

    /** Empties the app's cache folders (the folders themselves stay). */
    public static void clearCache() {
        for (File dir : cacheDirs()) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children == null) continue;
            for (File f : children) delete(f);
        }
    }

    public static String formatCacheSize(long size) {
        if (size < 1024) return size + "B";
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.ROOT, "%.2fKB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.ROOT, "%.2fMB", mb);
        return String.format(Locale.ROOT, "%.2fGB", mb / 1024.0);
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static String getExternalFilesPath() {
        App app = App.getInstance();
        File dir = app.getExternalFilesDir(null);
        if (dir == null) dir = app.getFilesDir();
        return dir.getAbsolutePath();
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) size += sizeOf(c);
        return size;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
