/*
 * Turns raw episode titles, such as file names or long release strings, into labels like 第N集.
 * parse first strips noise through clean, then tries a season-episode pattern, then Chinese 第…集,
 * then an EP/E prefix, and finally the first plain number. parseSeason uses the same cleaning and
 * season-episode pattern. The display methods build labels from these results and fall back to a
 * default index when the input is blank.
 */
package com.github.tvbox.osc.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GroupKeyBuilder;

/**
 * 统一处理剧集名展示，把文件名、长标题等杂乱内容整理成“第N集”。
 */
public final class EpisodeNames {
    /**
     * Sentinel returned by parse, parseSeason and the int helpers when no positive number is
     * found.
     */
    public static final int NONE = -1;

    private static final Pattern P_SIZE = Pattern.compile("(?i)\\d+(?:\\.\\d+)?\\s?(?:GB|MB|KB|TB|G|M)\\b");
    private static final Pattern P_YEAR = Pattern.compile("\\b(?:19|20)\\d{2}\\b");
    private static final Pattern P_QUALITY = Pattern.compile("(?i)\\b(?:2160|1440|1080|720|576|480|360)[pi]\\b|\\b[48]k\\b|\\b(?:UHD|HDR|FHD|HD|SD|蓝光|BluRay|BDRip|WEB-?DL|WEBRip|HDTV|REMUX)\\b");
    private static final Pattern P_CODEC = Pattern.compile("(?i)\\b(?:H\\.?26[45]|X\\.?26[45]|HEVC|AVC|AV1|MPEG\\d?|DDP?\\+?\\s?\\d(?:\\.\\d)?|AAC|AC3|EAC3|FLAC|Atmos|\\d{2,3}fps)\\b");
    private static final Pattern P_EXT = Pattern.compile("(?i)\\.(?:mp4|mkv|ts|avi|mov|flv|wmv|rmvb|mp3|m4a|wav|flac|m3u8|torrent)\\b");
    private static final Pattern P_TAGS = Pattern.compile("(?i)\\b(?:国语|粤语|双语|中字|简中|繁中|内嵌|外挂|修正版|重制版|未删减|导演剪辑版)\\b");
    private static final Pattern P_SEASON_EP = Pattern.compile("(?i)\\bS(\\d{1,2})[\\s._-]*(?:E|EP|第)\\s?(\\d{1,4})\\b");
    private static final Pattern P_CN = Pattern.compile("第\\s*([0-9零〇一二三四五六七八九十百两]{1,6})\\s*[集话話期回]");
    private static final Pattern P_EN = Pattern.compile("(?i)(?:^|[\\s._\\-\\[\\(【])(?:EP|E)[\\s._-]?(\\d{1,4})(?![\\d])");
    /**
     * The lookarounds make a match cover a whole digit run, so a five-digit run such as 12345
     * yields nothing rather than 1234.
     */
    private static final Pattern P_FIRST_NUMBER = Pattern.compile("(?<![\\d])(\\d{1,4})(?![\\d])");

    private EpisodeNames() {
    }

    public static String display(String rawName, int defaultIndex) {
        // Blank or whitespace-only names, and names whose label comes back empty, both fall back
        // to 第defaultIndex集.
        if (TextUtils.isEmpty(rawName) || rawName.trim().isEmpty()) return "第" + defaultIndex + "集";
        String value = display(rawName);
        if (value == null || value.isEmpty()) return "第" + defaultIndex + "集";
        return value;
    }

    public static String display(String rawName) {
        if (TextUtils.isEmpty(rawName)) return "";
        int episode = parse(rawName);
        // When no episode number is found, the trimmed source text is shown instead.
        if (episode == NONE) return rawName.trim();
        // A season only changes the label when it is 2 or more; season 1 or no season gives the
        // plain 第N集 form.
        int season = parseSeason(rawName);
        return season > 1 ? GroupKeyBuilder.concat(season, "第", episode, "季第", "集") : "第" + episode + "集";
    }

    public static String displayKeepingSource(String rawName, int defaultIndex) {
        String value = rawName == null ? "" : rawName.trim();
        if (value.isEmpty()) return "第" + defaultIndex + "集";
        // 仅纯数字或明显纯集号时才重新格式化；已给“正片123”这种标题时原样保留。
        if (value.matches("\\d{1,4}\\.?")) {
            // The trailing dot is dropped first, so "12." becomes 12 and the result is 第12集; "0"
            // gives 第0集, because only a parse failure returns NONE.
            int episode = safeInt(value.replace(".", ""));
            return episode == NONE ? value : "第" + episode + "集";
        }
        Matcher m = P_CN.matcher(value);
        if (m.find()) return value;
        return value;
    }

    public static boolean looksLikeFileName(String rawName) {
        if (TextUtils.isEmpty(rawName)) return false;
        String lower = rawName.toLowerCase(Locale.ROOT);
        // This is a heuristic only: any dot, bracket, "gb", "p." or a number followed by gb or mb
        // marks the name as file-like.
        return lower.contains(".") || lower.contains("[") || lower.contains("gb") || lower.contains("p.") || lower.matches(".*\\d+\\s*(?:gb|mb).*");
    }

    public static int parse(String rawName) {
        if (TextUtils.isEmpty(rawName)) return NONE;
        // Cleaning first keeps years, resolutions and sizes such as 2023, 1080p or 1.5GB from
        // being taken as the episode number.
        String name = clean(rawName);
        try {
            // For example, "Show S02E07" matches here and returns 7, while a zero episode falls
            // through to the next pattern.
            Matcher se = P_SEASON_EP.matcher(name);
            if (se.find()) {
                int episode = safeInt(se.group(2));
                if (episode > 0) return episode;
            }
            Matcher cn = P_CN.matcher(name);
            if (cn.find()) {
                int episode = chineseToInt(cn.group(1));
                if (episode > 0) return episode;
            }
            Matcher en = P_EN.matcher(name);
            if (en.find()) {
                int episode = safeInt(en.group(1));
                if (episode > 0) return episode;
            }
            // As a last resort, the first standalone number from 1 to 999 is used, so "Show 12"
            // gives 12; 0 and values above 999 are skipped.
            Matcher m = P_FIRST_NUMBER.matcher(name);
            while (m.find()) {
                int value = safeInt(m.group(1));
                if (value <= 0 || value > 999) continue;
                return value;
            }
        } catch (Throwable ignored) {
        }
        return NONE;
    }

    public static int parseSeason(String rawName) {
        if (TextUtils.isEmpty(rawName)) return NONE;
        String name = clean(rawName);
        Matcher se = P_SEASON_EP.matcher(name);
        if (se.find()) {
            int season = safeInt(se.group(1));
            if (season > 0) return season;
        }
        return NONE;
    }

    private static String clean(String raw) {
        String name = raw;
        // Each noise pattern is replaced by a space rather than removed, so the words on either
        // side stay separated for the word boundaries used later.
        name = P_EXT.matcher(name).replaceAll(" ");
        name = P_SIZE.matcher(name).replaceAll(" ");
        name = P_YEAR.matcher(name).replaceAll(" ");
        name = P_QUALITY.matcher(name).replaceAll(" ");
        name = P_CODEC.matcher(name).replaceAll(" ");
        name = P_TAGS.matcher(name).replaceAll(" ");
        name = name.replace('【', '[').replace('】', ']').replace('（', '(').replace('）', ')');
        return name;
    }

    private static int safeInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Throwable ignored) {
            return NONE;
        }
    }

    private static int chineseToInt(String text) {
        if (TextUtils.isEmpty(text)) return NONE;
        // P_CN also accepts ASCII digits, and those are parsed directly.
        if (text.matches("\\d{1,6}")) return safeInt(text);
        char[] digits = new char[]{'零','一','二','三','四','五','六','七','八','九'};
        int total = 0;
        int current = 0;
        // For example, in 二十三 the 二 sets current to 2, 十 adds 20 to total, and 三 sets current to
        // 3, giving 23. A bare 十 counts as one ten, so 十五 gives 15, and 一百零五 gives 105.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '〇' || c == '零') {
                current = 0;
                continue;
            }
            if (c == '两') {
                current = 2;
                continue;
            }
            int d = NONE;
            for (int j = 0; j < digits.length; j++) {
                if (digits[j] == c) { d = j; break; }
            }
            if (d >= 0) {
                current = d;
            } else if (c == '十') {
                int unit = current == 0 ? 1 : current;
                total += unit * 10;
                current = 0;
            } else if (c == '百') {
                int unit = current == 0 ? 1 : current;
                total += unit * 100;
                current = 0;
            } else {
                // Any character outside the digits and the 十 and 百 units makes the whole number
                // invalid.
                return NONE;
            }
        }
        int result = total + current;
        // A zero result, such as 零 alone, is reported as NONE.
        return result > 0 ? result : NONE;
    }
}
