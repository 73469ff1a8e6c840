package com.github.tvbox.osc.util;

import java.util.Locale;

/** Fixed rules of the app. */
public class DefaultConfig {
    private static final String[] VIDEO_EXTS = {
            ".m3u8", ".mp4", ".flv", ".mkv", ".avi", ".mov", ".ts", ".webm", ".wmv", ".mpg", ".mpeg", ".rmvb", ".m4v"
    };

    /** Whether the URL's path (query and fragment left out) ends like a video file or playlist. */
    public static boolean isVideoFormat(String url) {
        if (url == null) return false;
        String path = url.toLowerCase(Locale.ROOT);
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        for (String ext : VIDEO_EXTS) {
            if (path.endsWith(ext)) return true;
        }
        return false;
    }
}
