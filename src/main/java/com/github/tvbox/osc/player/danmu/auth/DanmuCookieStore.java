/*
 * Stores one raw cookie header per danmaku platform under the key "danmu_cookie_" plus the
 * platform id, and reads it back to check and describe login state. save writes or deletes, and
 * get, isLoggedIn and describe read. pick and merge only work on header text and never touch
 * storage. The five PLATFORM_ ids are also the keys other classes dispatch on.
 */
package com.github.tvbox.osc.player.danmu.auth;

import com.github.tvbox.osc.util.KV;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 各平台 cookie 的持久化中心
 * <p>
 * 一个平台存一段 cookie header 原串；读取时按名字挑字段。
 */
public final class DanmuCookieStore {

    /**
     * Each id is also the storage-key suffix, so changing a value leaves cookies saved under the
     * old key unread.
     */
    public static final String PLATFORM_BILIBILI = "bilibili";
    public static final String PLATFORM_TENCENT = "tencent";
    public static final String PLATFORM_IQIYI = "iqiyi";
    public static final String PLATFORM_YOUKU = "youku";
    public static final String PLATFORM_MGTV = "mgtv";

    private static final String KEY_PREFIX = "danmu_cookie_";

    private DanmuCookieStore() {}

    /**
     * A fresh LinkedHashMap keeps the five platforms in this fixed order, each mapped to its
     * display name.
     */
    public static Map<String, String> allPlatforms() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(PLATFORM_BILIBILI, displayName(PLATFORM_BILIBILI));
        map.put(PLATFORM_TENCENT, displayName(PLATFORM_TENCENT));
        map.put(PLATFORM_IQIYI, displayName(PLATFORM_IQIYI));
        map.put(PLATFORM_YOUKU, displayName(PLATFORM_YOUKU));
        map.put(PLATFORM_MGTV, displayName(PLATFORM_MGTV));
        return map;
    }

    public static void clear(String platform) {
        if (isBlank(platform)) return;
        KV.delete(keyOf(platform));
    }

    public static String describe(String platform) {
        String cookie = get(platform);
        // Login is judged only by a non-empty stored header; the content is never checked, and
        // only its character count is shown.
        if (isBlank(cookie)) return displayName(platform) + ": 未登录";
        return displayName(platform) + ": 已登录 (cookie " + cookie.length() + " 字符)";
    }

    public static String displayName(String platform) {
        if (PLATFORM_BILIBILI.equals(platform)) return "哔哩哔哩";
        if (PLATFORM_TENCENT.equals(platform)) return "腾讯视频";
        if (PLATFORM_IQIYI.equals(platform)) return "爱奇艺";
        if (PLATFORM_YOUKU.equals(platform)) return "优酷";
        if (PLATFORM_MGTV.equals(platform)) return "芒果TV";
        // An unknown id falls back to itself and null falls back to an empty string, so callers
        // can concatenate without null checks.
        return platform == null ? "" : platform;
    }

    public static String get(String platform) {
        if (isBlank(platform)) return "";
        String s = KV.get(keyOf(platform), "");
        return s == null ? "" : s;
    }

    public static boolean isLoggedIn(String platform) {
        return !isBlank(get(platform));
    }

    private static String keyOf(String platform) {
        return KEY_PREFIX + (platform == null ? "" : platform);
    }

    private static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * 合并两个 cookie header 字符串（同名以后者为准），返回合并后的 header。
     */
    public static String merge(String baseHeader, String overrideHeader) {
        Map<String, String> map = new LinkedHashMap<>();
        // Base is read first and override second; LinkedHashMap keeps each name at its first
        // position while the later value replaces it, so "a=1; b=2" merged with "b=3; c=4" gives
        // "a=1; b=3; c=4".
        for (String header : new String[]{baseHeader, overrideHeader}) {
            if (isBlank(header)) continue;
            String[] parts = header.split(";");
            for (String p : parts) {
                String piece = p.trim();
                int eq = piece.indexOf('=');
                // Pieces without '=' or with an empty name are dropped; the value is everything
                // after the first '=', so "k=a=b" keeps "a=b".
                if (eq <= 0) continue;
                map.put(piece.substring(0, eq).trim(), piece.substring(eq + 1).trim());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /**
     * 从一段 cookie header 中按名字挑一个字段的值
     */
    public static String pick(String cookieHeader, String name) {
        // Names match case-sensitively and the first match wins, e.g. "bili_jct" in "SESSDATA=x;
        // bili_jct=abc" gives "abc"; no match gives an empty string.
        if (isBlank(cookieHeader) || isBlank(name)) return "";
        String[] parts = cookieHeader.split(";");
        for (String p : parts) {
            String piece = p.trim();
            int eq = piece.indexOf('=');
            if (eq <= 0) continue;
            String k = piece.substring(0, eq).trim();
            if (name.equals(k)) {
                return piece.substring(eq + 1).trim();
            }
        }
        return "";
    }

    public static void save(String platform, String cookie) {
        if (isBlank(platform)) return;
        // A null or empty cookie logs the platform out by deleting its key; a whitespace-only
        // cookie passes this check and is stored trimmed to empty, which get and isLoggedIn still
        // treat as logged out.
        if (isBlank(cookie)) {
            KV.delete(keyOf(platform));
            return;
        }
        KV.put(keyOf(platform), cookie.trim());
    }
}
