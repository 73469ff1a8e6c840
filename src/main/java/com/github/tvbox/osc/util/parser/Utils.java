package com.github.tvbox.osc.util.parser;

import java.util.regex.Pattern;

/** Rules of the play-URL parser. */
public class Utils {
    /** An http(s) URL that carries a media file somewhere in it (also inside a query parameter). */
    public static final Pattern RULE = Pattern.compile(
            "https?://\\S+?\\.(m3u8|mp4|flv|mkv|avi|mov|ts|webm|m4a|mp3)(\\?|&|#|$)",
            Pattern.CASE_INSENSITIVE);
}
