/*
 * Finds one danmaku source for a show title across several video platforms. searchCandidates
 * normalizes the platform list, derives a search keyword and an episode number, and then race runs
 * one SearchCallable per platform on its own pool. All callables share a single SearchContext,
 * whose deadline and BudgetCancel bound every HTTP call they make. Each callable scores and
 * filters its platform's hits, picks an episode URL and emits up to three unverified results; race
 * merges them by URL and sorts them by score, then by platform order. search returns the top
 * entry, or verifyCandidates downloads danmaku for up to four entries and returns the first one
 * that has entries.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 跨平台弹幕搜索门面：多平台并发检索 → 标题匹配打分 → 选集 → 可选地下载弹幕验证。
 */
public final class PlatformSearch {

    private static final String LOG_TAG = "echo-danmaku-search ";

    /** 默认优先级：B 站 → 腾讯 → 芒果 → 优酷 → 爱奇艺。 */
    private static final java.util.List<String> ORDER =
            Collections.unmodifiableList(Arrays.asList("bilibili", "tencent", "mgtv", "youku", "iqiyi"));

    /** 平台 key → 搜索实现，保持插入顺序。 */
    private static final LinkedHashMap<String, PlatformSearcher> SEARCHERS = new LinkedHashMap<>();

    static {
        // Insertion order here only fixes the map's iteration order; race builds its thread list
        // from the normalized order, not from this map.
        SEARCHERS.put("bilibili", new SearchBilibili());
        SEARCHERS.put("tencent", new SearchTencent());
        SEARCHERS.put("mgtv", new SearchMgtv());
        SEARCHERS.put("youku", new SearchYouku());
        SEARCHERS.put("iqiyi", new SearchIqiyi());
    }

    /** 每平台最多产出的候选数。 */
    public static final int MAX_RESULTS_PER_PLATFORM = 3;

    /** 队列级硬期限：所有平台 search + 选集 + verify 必须在此前完成。 */
    public static final long HARD_DEADLINE_MS = 48000L;
    /** 首个结果到达后的软期限。 */
    public static final long FIRST_RESULT_MS = 12000L;
    /** 单次搜索请求的最大时限。 */
    public static final long SEARCH_CALL_TIMEOUT_MS = 12000L;
    /** race 轮询间隔。 */
    public static final long POLL_MS = 250L;
    /** verify 单个候选的预算上限。 */
    public static final long VERIFY_TIMEOUT_MS = 26000L;
    /** verify 最多尝试的 candidate 数。 */
    public static final int MAX_VERIFY_ATTEMPTS = 4;

    // ─── 噪音词 / 正则 ────────────────────────────────────────────────────────

    private static final Pattern P_EM = Pattern.compile("(?i)</?em\\b[^>]*>");
    private static final Pattern P_TAG = Pattern.compile("<[^>]+>");
    /**
     * Removes one bracketed segment of up to 60 non-bracket chars, ASCII or full-width, with any
     * mix of opening and closing styles, e.g. 【4K】 or (国语); nested brackets are not matched as a
     * whole.
     */
    private static final Pattern P_BRACKET = Pattern.compile("[\\[【（(][^\\[\\]【】()（）]{0,60}[\\]】）)]");
    /**
     * Matches Chinese season or part markers such as 第二季 or 第3部, "season 2", and a standalone s1
     * or S02 not glued to other letters or digits.
     */
    private static final Pattern P_SEASON =
            Pattern.compile("第\\s*[0-9零〇一二三四五六七八九十两]{1,4}\\s*[季部]|(?i)season\\s*[0-9]{1,2}|(?i)(?<![a-z])s[0-9]{1,2}(?![0-9a-z])");
    /**
     * Four-digit years from 1900 to 2099 that are not part of a longer digit run, so 2023 matches
     * but 12023 does not.
     */
    private static final Pattern P_YEAR = Pattern.compile("(?<![0-9])(?:19|20)[0-9]{2}(?![0-9])");
    /**
     * Resolution, codec, audio-language and edition tags; blanked out before the last-resort
     * episode scan so the digits in 1080p or x264 are not read as episode numbers.
     */
    private static final Pattern P_QUALITY = Pattern.compile(
            "(?i)4k|8k|2160p|1440p|1080p|720p|480p|hdr10?|blu-?ray|remux|web-?dl|webrip|hdtv|"
                    + "hevc|h\\.?26[45]|x26[45]|aac|hdma|国语|粤语|日语|韩语|英语|中字|双语|简繁|"
                    + "蓝光|超清|全高清|高清|标清|原画|杜比视界?|至臻|真彩|臻彩|未删减|完整版|抢先版?|预告片?|花絮|彩蛋|加更版?|会员版?|纯享版?");
    /**
     * Words marking commentary, trailers, clips and other derived content; cleanTitle strips them
     * and isNoiseTitle rejects candidates that contain them.
     */
    private static final Pattern P_TITLE_NOISE = Pattern.compile(
            "解说|解读|揭秘|影评|盘点|看点|花絮|预告|彩蛋|幕后|混剪|二创|剪辑|速看|主题曲|有声书|广播剧|"
                    + "动态漫|抢先看|抢先|陪看|竖屏版|大芒|访谈|课堂|讲解");
    private static final Pattern P_FIELD_NOISE = Pattern.compile(
            "原创|片花|拍客|搞笑|生活|游戏|短剧|小视频|直播|集锦|广告");
    /**
     * ASCII and CJK punctuation plus whitespace; cleanTitle and matchKey delete every match so
     * that titles compare as one unbroken string.
     */
    private static final Pattern P_PUNCT = Pattern.compile("[\\s\\u3000.。·・、,，\\-—_:：;；!！?？'\"“”‘’()（）\\[\\]【】{}<>《》/\\\\|~@#$%^&*+=]+");

    /**
     * 第N集, 第N话 or 第N期, where N is up to four Arabic or Chinese numerals; group 1 goes to
     * parseCnNumber.
     */
    private static final Pattern P_EP_CN = Pattern.compile("第\\s*([零〇一二三四五六七八九十两0-9]{1,4})\\s*[集话話期]");
    /**
     * S01E05, s1.e5 or S02 - E010 style; leading zeros are skipped so group 1 starts at a nonzero
     * digit, e.g. S01E010 gives 10.
     */
    private static final Pattern P_EP_SXXEXX =
            Pattern.compile("(?i)(?<![0-9])s[0-9]{1,2}\\s*[._\\-]?\\s*e\\s*0*([1-9][0-9]{0,2})(?![0-9])");
    private static final Pattern P_EP_SEASON_EPISODE =
            Pattern.compile("(?i)season\\s*[0-9]{1,2}\\s*episode\\s*0*([1-9][0-9]{0,2})(?![0-9])");
    /**
     * A 1-3 digit number at the very end, optionally prefixed by e, ep or episode and preceded by
     * the start or a non-alphanumeric char, e.g. "Show EP07" gives 7 while "abc7" does not match.
     */
    private static final Pattern P_EP_TAIL =
            Pattern.compile("(?i)(?:^|[^0-9a-z])(?:e(?:p(?:isode)?)?)?0*([1-9][0-9]{0,2})$");
    /**
     * First standalone 1-3 digit number, ignoring leading zeros; the lookarounds reject runs of
     * four or more digits, so 2023 never yields 202.
     */
    private static final Pattern P_EP_ANY = Pattern.compile("(?<![0-9])0*([1-9][0-9]{0,2})(?![0-9])");
    /**
     * Used as a whole-string match, so only a bare decimal such as "1.5" hits.
     */
    private static final Pattern P_DECIMAL = Pattern.compile("[0-9]+\\.[0-9]+");
    private static final Pattern P_FILE_EXT =
            Pattern.compile("(?i)\\.(?:mkv|mp4|m4v|avi|ts|m2ts|mts|mpg|mpeg|mov|wmv|flv|webm|rmvb|rm|iso|vob|ogm|3gp)\\s*$");

    private PlatformSearch() {
    }

    // ─── 文本工具 ──────────────────────────────────────────────────────────────

    /** 集数只接受 1..999，其余视为 0（未知）。 */
    private static int clampEp(int ep) {
        if (ep >= 1 && ep <= 999) return ep;
        return 0;
    }

    /**
     * Builds the comparison form of a title: brackets, season markers, years, quality tags and
     * noise words become spaces, then punctuation and spaces are deleted and the result is
     * lowercased. Example: "【4K】流浪地球 第2季 2023" loses 【4K】, 第2季 and 2023, leaving "流浪地球". Returns
     * an empty string when everything is stripped; matchKey handles that case.
     */
    public static String cleanTitle(String title) {
        if (TextUtils.isEmpty(title)) return "";
        String s = P_BRACKET.matcher(title).replaceAll(" ");
        s = P_SEASON.matcher(s).replaceAll(" ");
        s = P_YEAR.matcher(s).replaceAll(" ");
        s = P_QUALITY.matcher(s).replaceAll(" ");
        s = P_TITLE_NOISE.matcher(s).replaceAll(" ");
        return P_PUNCT.matcher(s).replaceAll("").trim().toLowerCase(Locale.US);
    }

    /**
     * Maps 一 to 九 onto 1 to 9; any other char, including 零 and 十, yields 0, which parseCnNumber
     * treats as no digit.
     */
    private static int cnDigit(char c) {
        switch (c) {
            case '一': return 1;
            case '二': return 2;
            case '三': return 3;
            case '四': return 4;
            case '五': return 5;
            case '六': return 6;
            case '七': return 7;
            case '八': return 8;
            case '九': return 9;
            default: return 0;
        }
    }

    /** 统计 CJK 汉字（含扩展 A、兼容区、扩展 B）个数。 */
    private static int countHan(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        int count = 0;
        int cp;
        // Steps by code point, so an extension B character counts once rather than as two
        // surrogates.
        for (int i = 0; i < s.length(); i += Character.charCount(cp)) {
            cp = s.codePointAt(i);
            if ((cp >= 0x4E00 && cp <= 0x9FFF) || (cp >= 0x3400 && cp <= 0x4DBF)
                    || (cp >= 0xF900 && cp <= 0xFAFF) || (cp >= 0x20000 && cp <= 0x2A6DF)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a fresh mutable copy, so callers can reorder it without touching ORDER.
     */
    public static List<String> defaultOrder() {
        return new ArrayList<>(ORDER);
    }

    /**
     * Uses form encoding as UTF-8, so spaces become "+". Null gives an empty string, and if
     * encoding fails the input comes back unchanged.
     */
    public static String encode(String s) {
        if (s == null) return "";
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (Throwable ignored) {
        }
        return s;
    }

    /** 从集名 / 文件名中提取集数，失败返回 0。 */
    public static int extractEpNum(String name) {
        // Tries patterns from most to least specific and returns the first value in 1..999:
        // Chinese 第N集, SxxEyy, "season x episode y", a trailing number, and then any standalone
        // number once quality tags are removed. Example: "Show.S01E05.mkv" loses ".mkv" and the
        // SxxEyy rule yields 5.
        if (TextUtils.isEmpty(name)) return 0;
        String s = P_FILE_EXT.matcher(name.trim()).replaceFirst("").trim();
        if (s.isEmpty()) return 0;
        // A bare decimal such as "1.5" is treated as unknown instead of letting the later rules
        // read 1 or 5 from it.
        if (P_DECIMAL.matcher(s).matches()) return 0;

        // An out-of-range or unparsable match, e.g. 第零集, falls through to the next rule instead of
        // ending the search.
        Matcher m = P_EP_CN.matcher(s);
        if (m.find()) {
            int ep = clampEp(parseCnNumber(m.group(1)));
            if (ep > 0) return ep;
        }
        m = P_EP_SXXEXX.matcher(s);
        if (m.find()) {
            int ep = clampEp(parseIntSafe(m.group(1), 0));
            if (ep > 0) return ep;
        }
        m = P_EP_SEASON_EPISODE.matcher(s);
        if (m.find()) {
            int ep = clampEp(parseIntSafe(m.group(1), 0));
            if (ep > 0) return ep;
        }
        m = P_EP_TAIL.matcher(s);
        if (m.find()) {
            int ep = clampEp(parseIntSafe(m.group(1), 0));
            if (ep > 0) return ep;
        }
        // Quality tags are blanked first and all whitespace is then removed, e.g. "高清 12 版"
        // becomes "12版" and yields 12.
        String stripped = P_QUALITY.matcher(s).replaceAll(" ");
        m = P_EP_ANY.matcher(stripped.replaceAll("\\s+", ""));
        if (m.find()) {
            int ep = clampEp(parseIntSafe(m.group(1), 0));
            if (ep > 0) return ep;
        }
        return 0;
    }

    // ─── HTTP ─────────────────────────────────────────────────────────────────

    public static String httpGetText(PlatformSearcher.SearchContext ctx, String url, Map<String, String> headers) {
        // Decodes the body as UTF-8 whatever charset the server declares, and returns an empty
        // string for an empty URL or whenever httpRequestBytes gives null, so callers only need an
        // isEmpty check.
        if (TextUtils.isEmpty(url)) return "";
        byte[] bytes = httpRequestBytes(ctx, PlatformDanmaku.get(url, headers).build());
        if (bytes == null) return "";
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String httpPostJson(PlatformSearcher.SearchContext ctx, String url, String json,
                                      Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) return "";
        // A null payload is sent as an empty body; the request starts from the same header builder
        // as GET and is switched to POST.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json == null ? "" : json);
        byte[] bytes = httpRequestBytes(ctx, PlatformDanmaku.get(url, headers).post(body).build());
        if (bytes == null) return "";
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** 执行请求，超时取 SEARCH_CALL_TIMEOUT_MS 与 ctx 剩余预算的较小值；失败返回 null。 */
    public static byte[] httpRequestBytes(PlatformSearcher.SearchContext ctx, Request request) {
        // When the context reports it cannot continue, no request is made at all.
        if (ctx != null && !ctx.canContinue()) return null;
        OkHttpClient client = PlatformDanmaku.client();
        if (client == null) return null;
        // Example: with 5000 ms left in the context the call timeout becomes 5000 instead of
        // 12000; with 0 or less left the method returns null before sending.
        long timeout = SEARCH_CALL_TIMEOUT_MS;
        if (ctx != null) {
            long remaining = ctx.remaining();
            if (remaining < timeout) timeout = remaining;
        }
        if (timeout < 1L) return null;
        Response response = null;
        try {
            // A per-call client derived from the shared one applies the timeout to the whole call,
            // from connect through body read, without changing the shared client's settings.
            response = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build()
                    .newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                return PlatformDanmaku.readBody(response.body());
            }
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            // The response is closed on every path, including after a successful body read.
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static String https(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String s = url.trim();
        return s.startsWith("http://") ? "https://".concat(s.substring(7)) : s;
    }

    // ─── 噪音 / 打分 ──────────────────────────────────────────────────────────

    /** 时长在 (0, 480) 秒内视为片段。 */
    public static boolean isClipDuration(int seconds) {
        // Example: 300 s counts as a clip; 0 (unknown) and anything from 480 s up do not.
        return seconds > 0 && seconds < 480;
    }

    public static boolean isFieldNoise(String s) {
        if (TextUtils.isEmpty(s)) return false;
        return P_FIELD_NOISE.matcher(s).find();
    }

    /**
     * Rejects empty titles, titles that contain a noise word, and titles with more than 10 Han
     * characters. SearchCallable applies it only when no hit scored a title match.
     */
    public static boolean isNoiseTitle(String title) {
        if (TextUtils.isEmpty(title)) return true;
        if (isNoiseWord(title)) return true;
        return countHan(title) > 10;
    }

    public static boolean isNoiseWord(String s) {
        if (TextUtils.isEmpty(s)) return false;
        return P_TITLE_NOISE.matcher(s).find();
    }

    /**
     * Falls back to stripping punctuation only when cleanTitle removes everything; e.g. cleanTitle
     * erases "2012" as a year, but the key here stays "2012".
     */
    public static String matchKey(String title) {
        String cleaned = cleanTitle(title);
        if (!cleaned.isEmpty()) return cleaned;
        if (TextUtils.isEmpty(title)) return "";
        return P_PUNCT.matcher(title).replaceAll("").trim().toLowerCase(Locale.US);
    }

    /** 3=完全相同，2=候选包含查询，1=部分包含/前缀命中，0=不相关。 */
    public static int matchScore(String query, String candidate) {
        // Both sides go through matchKey, so differences in case, punctuation, season or year do
        // not lower the score. Example: query "流浪地球" against "流浪地球2" gives 2; "三体电视剧" against
        // "三体动画" fails both containment checks, and the prefix loop finds "三体" at length 2, giving
        // 1.
        String q = matchKey(query);
        String c = matchKey(candidate);
        if (!q.isEmpty() && !c.isEmpty()) {
            if (q.equals(c)) return 3;
            if (c.contains(q)) return 2;
            // The two-char minimum stops a one-char candidate key from matching every query that
            // contains that char.
            if (q.contains(c) && c.length() >= 2) return 1;
            // Prefixes shorter than two chars are never tried, so sharing only the first character
            // scores 0.
            for (int len = q.length() - 1; len >= 2; len--) {
                if (c.contains(q.substring(0, len))) return 1;
            }
        }
        return 0;
    }

    /** 按 url 去重追加。 */
    private static void merge(List<PlatformSearchResult> sink, List<PlatformSearchResult> part) {
        // Keeps the existing order and only the first result per URL, so merging the same list
        // twice adds nothing; raceDone relies on this when it re-collects finished futures. Null
        // results and empty URLs are dropped.
        if (part == null || part.isEmpty()) return;
        for (int i = 0; i < part.size(); i++) {
            PlatformSearchResult r = part.get(i);
            if (r == null || TextUtils.isEmpty(r.getUrl())) continue;
            boolean dup = false;
            for (int j = 0; j < sink.size(); j++) {
                if (r.getUrl().equals(sink.get(j).getUrl())) {
                    dup = true;
                    break;
                }
            }
            if (!dup) sink.add(r);
        }
    }

    /**
     * Exact keys pass through; otherwise Chinese names and common aliases are checked in this
     * order, and anything unmatched gives an empty string.
     */
    private static String normalizePlatformKey(String name) {
        if (TextUtils.isEmpty(name)) return "";
        String key = name.trim().toLowerCase(Locale.US);
        if (SEARCHERS.containsKey(key)) return key;
        if (key.contains("腾讯") || "qq".equals(key)) return "tencent";
        if (key.contains("芒果") || key.contains("mgtv")) return "mgtv";
        if (key.contains("爱奇艺") || key.contains("iqiyi")) return "iqiyi";
        if (key.contains("优酷") || key.contains("youku")) return "youku";
        if (key.contains("哔哩") || key.contains("bili") || key.startsWith("b站")) return "bilibili";
        return "";
    }

    /**
     * Example: ["腾讯视频", "QQ", "b站"] becomes ["tencent", "bilibili"] in first-seen order. A null
     * list, or one with no recognized names, falls back to the full default order, so the result
     * is never empty.
     */
    public static List<String> normalizePlatforms(List<String> platforms) {
        ArrayList<String> out = new ArrayList<>();
        if (platforms != null) {
            for (int i = 0; i < platforms.size(); i++) {
                String key = normalizePlatformKey(platforms.get(i));
                if (!TextUtils.isEmpty(key) && !out.contains(key)) out.add(key);
            }
        }
        if (out.isEmpty()) out.addAll(ORDER);
        return out;
    }

    /** 解析阿拉伯数字或"十五""二十三"这类中文数字（最大两位）。 */
    private static int parseCnNumber(String s) {
        // Arabic digits go straight to parseIntSafe; 〇 and 两 are normalized first. Examples: "十五"
        // gives tens 1 and ones 5, so 15; "二十三" gives 23; "二十" gives 20; "两" gives 2. Forms with
        // 百, or with several digits and no 十, yield 0.
        if (TextUtils.isEmpty(s)) return 0;
        String t = s.trim();
        if (t.matches("[0-9]{1,4}")) return parseIntSafe(t, 0);
        t = t.replace('〇', '零').replace('两', '二');
        if ("十".equals(t)) return 10;
        int tenIdx = t.indexOf('十');
        if (tenIdx < 0) {
            if (t.length() == 1) return cnDigit(t.charAt(0));
            return 0;
        }
        // Only the first and last chars are read, so the largest value is 99 (九十九).
        int tens = tenIdx == 0 ? 1 : cnDigit(t.charAt(0));
        int ones = tenIdx == t.length() - 1 ? 0 : cnDigit(t.charAt(t.length() - 1));
        if (tens <= 0) return 0;
        return tens * 10 + ones;
    }

    /**
     * Trims before parsing; null, empty, non-numeric or out-of-int-range text all return def.
     */
    public static int parseIntSafe(String s, int def) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Integer.parseInt(s.trim());
            } catch (Throwable e) {
                return def;
            }
        }
        return def;
    }

    /**
     * Same contract as parseIntSafe, over the long range.
     */
    public static long parseLongSafe(String s, long def) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Long.parseLong(s.trim());
            } catch (Throwable e) {
                return def;
            }
        }
        return def;
    }

    /**
     * 选集：ep > 0 取对应集；ep <= 0 取第一集（或 originalUrl），并补记为第 1 集。
     */
    public static Map.Entry<Integer, String> pickEpisode(PlatformSearcher.Candidate cand, int ep) {
        // With ep > 0 only an exact key counts and originalUrl is not a fallback, so a missing
        // episode returns null. With ep <= 0 the first inserted episode is returned labelled 1,
        // and the candidate's own map gains key 1 if it lacks one. Example: episodes {3: u3, 4:
        // u4} with ep 0 gives (1, u3), and the map becomes {3: u3, 4: u4, 1: u3}.
        Integer first = 1;
        if (cand == null) return null;
        LinkedHashMap<Integer, String> episodes = cand.episodes;
        if (episodes != null && !episodes.isEmpty()) {
            if (ep > 0) {
                String url = episodes.get(ep);
                if (!TextUtils.isEmpty(url)) {
                    return new AbstractMap.SimpleEntry<>(Integer.valueOf(ep), url);
                }
            } else {
                String url = episodes.get(episodes.keySet().iterator().next());
                if (!TextUtils.isEmpty(url)) {
                    if (!episodes.containsKey(first)) episodes.put(first, url);
                    return new AbstractMap.SimpleEntry<>(first, url);
                }
            }
        }
        // Reached when the map is null or empty, or when its first URL is empty; originalUrl then
        // stands in as episode 1 and is also recorded in the map when one exists.
        if (ep <= 0 && !TextUtils.isEmpty(cand.originalUrl)) {
            if (episodes != null && !episodes.containsKey(first)) {
                episodes.put(first, cand.originalUrl);
            }
            return new AbstractMap.SimpleEntry<>(first, cand.originalUrl);
        }
        return null;
    }

    /**
     * em tags are removed first and then any other tag, so "<em>狂飙</em> 第1集" becomes "狂飙 第1集";
     * HTML entities are left as they are.
     */
    public static String plainText(String html) {
        if (TextUtils.isEmpty(html)) return "";
        String s = P_EM.matcher(html).replaceAll("");
        return P_TAG.matcher(s).replaceAll("").trim();
    }

    /**
     * Unknown keys are returned as given; null gives an empty string.
     */
    public static String platformLabel(String platform) {
        if (platform == null) return "";
        if ("tencent".equals(platform)) return "腾讯视频";
        if ("mgtv".equals(platform)) return "芒果TV";
        if ("iqiyi".equals(platform)) return "爱奇艺";
        if ("youku".equals(platform)) return "优酷";
        return "bilibili".equals(platform) ? "哔哩哔哩" : platform;
    }

    /**
     * First write wins: an existing episode number is never overwritten, and non-positive numbers
     * or empty URLs are ignored.
     */
    public static void putEpisode(Map<Integer, String> map, int ep, String url) {
        if (map != null && ep > 0 && !TextUtils.isEmpty(url)) {
            if (!map.containsKey(ep)) map.put(ep, url);
        }
    }

    /** 读取秒数：支持数字、纯数字字符串、"h:m:s" 与 "m:s"。 */
    public static int seconds(String key, JSONObject obj) {
        // Examples: 90.5 as a JSON number gives 90 (truncated); "1:02:03.6" gives 3600 + 120 + 4 =
        // 3724; "45:30" gives 2730. A missing key, JSON null, the text "null", unparsable seconds
        // or any other shape gives 0.
        if (obj != null && !TextUtils.isEmpty(key) && obj.has(key) && !obj.isNull(key)) {
            Object v = obj.opt(key);
            if (v instanceof Number) return ((Number) v).intValue();
            String s = String.valueOf(v).trim();
            if (!TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s)) {
                if (s.matches("[0-9]{1,9}")) return parseIntSafe(s, 0);
                String[] parts = s.split(":");
                try {
                    if (parts.length == 3) {
                        int h = parseIntSafe(parts[0].trim(), 0) * 3600;
                        return parseIntSafe(parts[1].trim(), 0) * 60 + h
                                + (int) Math.round(Double.parseDouble(parts[2].trim()));
                    }
                    if (parts.length == 2) {
                        return parseIntSafe(parts[0].trim(), 0) * 60
                                + (int) Math.round(Double.parseDouble(parts[1].trim()));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return 0;
    }

    // ─── 顶层入口 ──────────────────────────────────────────────────────────────

    /**
     * 跨平台弹幕搜索，默认对候选做弹幕下载验证。
     *
     * @param title             剧名 / 视频标题
     * @param episodeName       集名（用于提取 epNum）
     * @param enabledPlatforms  优先级列表（"bilibili" / "tencent" / "youku" / "iqiyi" / "mgtv"）
     * @param cancel            外部取消源
     * @return {@link PlatformSearchResult} 或 null
     */
    public static PlatformSearchResult search(String title,
                                              String episodeName,
                                              List<String> enabledPlatforms,
                                              PlatformCancel cancel) {
        // Verification is on by default, so this overload may download danmaku for several
        // candidates after the search ends.
        return search(title, episodeName, enabledPlatforms, cancel, true);
    }

    /**
     * requireVerify=false 时直接返回排名第一的候选，不下载弹幕验证。
     */
    public static PlatformSearchResult search(String title,
                                              String episodeName,
                                              List<String> enabledPlatforms,
                                              PlatformCancel cancel,
                                              boolean requireVerify) {
        // An empty title or an already-cancelled request returns null without starting any
        // threads.
        if (TextUtils.isEmpty(title)) return null;
        if (cancel != null && cancel.isCancelled()) return null;

        java.util.List<PlatformSearchResult> candidates =
                searchCandidates(title, episodeName, enabledPlatforms, cancel);
        if (candidates.isEmpty()) return null;

        // The verification deadline starts after searchCandidates returns, so verification gets
        // its own HARD_DEADLINE_MS window on top of the search's.
        long deadline = System.currentTimeMillis() + HARD_DEADLINE_MS;
        // The first entry is already the best by score and then by platform order, as sorted in
        // race.
        if (!requireVerify) {
            // 快路径：取排序后的第一项，不触发弹幕预取。
            return candidates.get(0);
        }
        return verifyCandidates(candidates, cancel, deadline);
    }

    public static java.util.List<PlatformSearchResult> searchCandidates(String title,
                                                                        String episodeName,
                                                                        List<String> enabledPlatforms,
                                                                        PlatformCancel cancel) {
        // Returns an empty list, never null, for an empty title, a prior cancellation or a list
        // with no matching searchers.
        java.util.List<PlatformSearchResult> out = new java.util.ArrayList<>();
        if (TextUtils.isEmpty(title)) return out;
        if (cancel != null && cancel.isCancelled()) return out;

        // An unreadable episode name gives 0, which pickEpisode treats as "take the first
        // episode".
        int epNum = extractEpNum(episodeName);
        java.util.List<String> order = normalizePlatforms(enabledPlatforms);
        if (order.isEmpty()) return out;

        // Platforms are queried with the reduced keyword; the original title stays in the context
        // for scoring and for the retry in SearchCallable.
        String keyword = searchKeyword(title);
        if (TextUtils.isEmpty(keyword)) keyword = title.trim();
        long deadline = System.currentTimeMillis() + HARD_DEADLINE_MS;
        // The wrapper gives the race a cancel that raceDone can trip on its own without cancelling
        // the caller's cancel.
        BudgetCancel c = new BudgetCancel(cancel);
        PlatformSearcher.SearchContext ctx = new PlatformSearcher.SearchContext(title, keyword, epNum,
                deadline, c);

        return race(order, ctx);
    }

    /** 去掉括号、季、年份、画质等干扰后的搜索关键词；过短时退回原标题。 */
    public static String searchKeyword(String title) {
        if (TextUtils.isEmpty(title)) return "";
        String trimmed = title.trim();
        String s = P_BRACKET.matcher(trimmed).replaceAll(" ");
        s = P_SEASON.matcher(s).replaceAll(" ");
        s = P_YEAR.matcher(s).replaceAll(" ");
        s = P_QUALITY.matcher(s).replaceAll(" ").replaceAll("\\s+", " ").trim()
                .replaceAll("^[\\s\\p{Punct}、。·・，]+", "")
                .replaceAll("[\\s\\p{Punct}、。·・，]+$", "");
        if (s.length() >= 2) return s;
        return trimmed;
    }

    // ─── race：竞速搜索所有平台，支持软期限 + 第一结果后提早返回 ──────────────

    private static List<PlatformSearchResult> race(List<String> order, PlatformSearcher.SearchContext ctx) {
        // Runs every resolved searcher at once on a pool of the same size, so no platform waits
        // for a thread; keys with no searcher are skipped.
        java.util.List<PlatformSearchResult> all = new java.util.ArrayList<>();
        java.util.List<PlatformSearcher> searchers = new java.util.ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            PlatformSearcher s = SEARCHERS.get(order.get(i));
            if (s != null) searchers.add(s);
        }
        if (searchers.isEmpty()) return all;

        ExecutorService ex = Executors.newFixedThreadPool(searchers.size());
        ExecutorCompletionService<List<PlatformSearchResult>> ecs =
                new ExecutorCompletionService<>(ex);
        java.util.List<java.util.concurrent.Future<java.util.List<PlatformSearchResult>>> futures =
                new java.util.ArrayList<>();

        for (int i = 0; i < searchers.size(); i++) {
            // ctx.episode is passed separately, and each callable uses it for pickEpisode.
            futures.add(ecs.submit(new SearchCallable(searchers.get(i), ctx, ctx.episode)));
        }

        // 轮询式 race：每轮最多等 POLL_MS。
        // 已有结果时在 softDeadline 提早结束；无结果则一直等到 ctx.deadline。
        long start = System.currentTimeMillis();
        // The soft deadline is measured from the start of the race. Example: if one platform
        // answers at 3 s, the loop keeps collecting until 12 s or until all platforms finish; if
        // none has answered, it waits up to ctx.deadline, which is 48 s after searchCandidates
        // built the context.
        long softDeadline = start + FIRST_RESULT_MS;
        int pending = futures.size();
        try {
            while (pending > 0) {
                long now = System.currentTimeMillis();
                if (now >= ctx.deadline) break;
                if (now >= softDeadline && !all.isEmpty()) break;
                if (ctx.cancel != null && ctx.cancel.isCancelled()) break;

                // While nothing has arrived, each round is bounded by the hard deadline, and after
                // that by the soft one; capping each poll at POLL_MS rechecks cancellation at
                // least every 250 ms.
                long roundCap = all.isEmpty() ? ctx.deadline : softDeadline;
                long roundDeadline = roundCap - now;
                if (roundDeadline <= 0) break;
                long pollTimeout = Math.min(roundDeadline, POLL_MS);

                try {
                    java.util.concurrent.Future<java.util.List<PlatformSearchResult>> done =
                            ecs.poll(pollTimeout, TimeUnit.MILLISECONDS);
                    if (done == null) continue;
                    // The counter drops before get, so a platform whose task threw still counts as
                    // finished and cannot keep the loop waiting.
                    pending--;
                    java.util.List<PlatformSearchResult> part = done.get();
                    merge(all, part);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller and stops waiting; finished
                    // futures are still gathered in raceDone.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Throwable ignored) {
                    // 单个 future 异常不影响其它平台
                }
            }
        } finally {
            // raceDone runs before shutdownNow so that futures completing after the last poll are
            // still merged; shutdownNow then interrupts platforms that are still running.
            raceDone(ctx, futures, all);
            ex.shutdownNow();
        }

        sortByScore(all, order);
        return all;
    }

    private static void raceDone(PlatformSearcher.SearchContext ctx,
                                 List<java.util.concurrent.Future<List<PlatformSearchResult>>> futures,
                                 List<PlatformSearchResult> sink) {
        // 取消还在跑的慢平台，并收集已完成但未取走的结果
        if (ctx.cancel != null) ctx.cancel.cancel();
        // ctx.cancel was tripped just above. Merging every finished future again adds nothing new
        // for URLs already present, and failed tasks throw from get and are skipped.
        for (int i = 0; i < futures.size(); i++) {
            java.util.concurrent.Future<java.util.List<PlatformSearchResult>> f = futures.get(i);
            if (f != null && f.isDone()) {
                try {
                    merge(sink, f.get());
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /** 按标题分降序，同分按平台优先级。 */
    private static void sortByScore(List<PlatformSearchResult> list, List<String> order) {
        // Collections.sort is stable, so entries with equal score and platform keep the order
        // merge gave them. Example: with the default order, a score-3 youku result comes after a
        // score-3 bilibili one but before any score-2 result.
        Collections.sort(list, new Comparator<PlatformSearchResult>() {
            @Override
            public int compare(PlatformSearchResult a, PlatformSearchResult b) {
                if (a.getMatchScore() != b.getMatchScore()) {
                    return b.getMatchScore() - a.getMatchScore();
                }
                int ia = order.indexOf(a.getPlatform());
                int ib = order.indexOf(b.getPlatform());
                if (ia != ib) return ia - ib;
                return 0;
            }
        });
    }

    // ─── verify：逐个下载候选弹幕，第一个有弹幕的胜出 ─────────────────────────

    private static PlatformSearchResult verifyCandidates(java.util.List<PlatformSearchResult> candidates,
                                                         PlatformCancel cancel,
                                                         long deadline) {
        // Walks candidates in ranked order, trying at most MAX_VERIFY_ATTEMPTS of them, and
        // returns the first whose downloaded danmaku has entries, via withDanmaku(xml, true).
        int totalAttempts = 0;
        for (int idx = 0; idx < candidates.size() && totalAttempts < MAX_VERIFY_ATTEMPTS; idx++) {
            if (cancel != null && cancel.isCancelled()) return null;
            long remain = deadline - System.currentTimeMillis();
            // Less than 1.5 s left is treated as too little for a download, so the remaining
            // candidates are abandoned.
            if (remain <= 1500L) {
                return null;
            }
            PlatformSearchResult cand = candidates.get(idx);
            totalAttempts++;

            // Each attempt gets a fresh BudgetCancel: resolveWithBudget trips it on timeout, and
            // that must not cancel later attempts or the caller's cancel.
            BudgetCancel vc = new BudgetCancel(cancel);
            // Example: 30 s left gives a 26 s budget; if that attempt times out, about 4 s remain
            // and the next attempt gets about 4 s.
            long budget = Math.min(remain, VERIFY_TIMEOUT_MS);
            byte[] xml = resolveWithBudget(cand.getUrl(), vc, budget);
            boolean ok = PlatformDanmaku.hasEntries(xml);
            if (ok) {
                return cand.withDanmaku(xml, true);
            }
        }
        return null;
    }

    /**
     * 在独立线程中解析，超过 budget 后通知 cancel 并返回 null。
     */
    private static byte[] resolveWithBudget(String url, PlatformCancel cancel, long budget) {
        // Runs resolve on a throwaway thread so that the wait is bounded by budget however long
        // resolve runs. On timeout, interruption or any failure it trips cancel, interrupts the
        // task and returns null.
        ExecutorService ex = Executors.newSingleThreadExecutor();
        java.util.concurrent.Future<byte[]> f = ex.submit(new Callable<byte[]>() {
            @Override public byte[] call() {
                return PlatformDanmaku.resolve(url, cancel);
            }
        });
        try {
            return f.get(budget, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            cancel.cancel();
            f.cancel(true);
        } finally {
            // shutdownNow runs on every path so that the single thread does not outlive the call.
            ex.shutdownNow();
        }
        return null;
    }

    /** 自身取消或外部取消任一成立即视为取消。 */
    public static final class BudgetCancel extends PlatformCancel {
        private final PlatformCancel external;

        public BudgetCancel(PlatformCancel external) {
            this.external = external;
        }

        @Override
        public boolean isCancelled() {
            // Its own flag is checked first; the external cancel is only read here, and cancel()
            // on this object sets only its own flag.
            if (super.isCancelled()) return true;
            PlatformCancel external = this.external;
            return external != null && external.isCancelled();
        }
    }

    /** 单平台任务：search → 打分过滤 → 选集 → 产出 PlatformSearchResult。 */
    public static final class SearchCallable implements Callable<List<PlatformSearchResult>> {
        private final PlatformSearcher searcher;
        private final PlatformSearcher.SearchContext ctx;
        private final int episode;

        public SearchCallable(PlatformSearcher searcher, PlatformSearcher.SearchContext ctx, int episode) {
            this.searcher = searcher;
            this.ctx = ctx;
            this.episode = episode;
        }

        @Override
        public List<PlatformSearchResult> call() {
            java.util.List<PlatformSearchResult> results =
                    new java.util.ArrayList<PlatformSearchResult>();
            // Any exception below is swallowed and whatever was collected so far is returned, so a
            // failing platform only contributes fewer results.
            try {
                java.util.List<PlatformSearcher.Candidate> hits = searcher.search(ctx);
                // 关键词无命中且预算充足时，用原标题重试一次
                if ((hits == null || hits.isEmpty()) && ctx.remaining() > 4000L
                        && !ctx.keyword.equals(ctx.title.trim())) {
                    // Example: the title "狂飙 2023" is searched as "狂飙"; if that finds nothing and
                    // more than 4 s remain, "狂飙 2023" is tried once more.
                    hits = searcher.search(ctx.withKeyword(ctx.title.trim()));
                }
                if (hits == null || hits.isEmpty()) {
                    return results;
                }

                // 1) 标题打分
                boolean hasScoredMatch = false;
                for (int i = 0; i < hits.size(); i++) {
                    PlatformSearcher.Candidate c = hits.get(i);
                    if (c == null) continue;
                    // A nonzero score set by the searcher is kept; only zero scores are recomputed
                    // from the title, and the result is written back onto the candidate.
                    int score = c.matchScore;
                    if (score == 0) {
                        score = matchScore(ctx.title, c.title);
                        c.matchScore = score;
                    }
                    if (score > 0) hasScoredMatch = true;
                }
                java.util.List<PlatformSearcher.Candidate> usable =
                        new java.util.ArrayList<PlatformSearcher.Candidate>();
                for (int i = 0; i < hits.size(); i++) {
                    PlatformSearcher.Candidate c = hits.get(i);
                    if (c == null) continue;
                    // If any hit matched the title, only matched hits survive; otherwise unscored
                    // hits are kept unless isNoiseTitle rejects them, so a platform can still
                    // contribute when its titles differ entirely.
                    if (hasScoredMatch) {
                        if (c.matchScore > 0) usable.add(c);
                    } else if (!isNoiseTitle(c.title)) {
                        usable.add(c);
                    }
                }
                if (usable.isEmpty()) {
                    return results;
                }
                // 2) 按 score 降序，保留前 MAX_RESULTS_PER_PLATFORM 个
                java.util.Collections.sort(usable, new java.util.Comparator<PlatformSearcher.Candidate>() {
                    @Override public int compare(PlatformSearcher.Candidate a,
                                                 PlatformSearcher.Candidate b) {
                        // Descending score; the sort is stable, so equal scores keep the
                        // searcher's order.
                        return b.matchScore - a.matchScore;
                    }
                });

                int emitted = 0;
                // Stops at three results or when the context cannot continue; candidates without a
                // usable episode do not count toward the three.
                for (int i = 0; i < usable.size()
                        && emitted < MAX_RESULTS_PER_PLATFORM
                        && ctx.canContinue(); i++) {
                    PlatformSearcher.Candidate cand = usable.get(i);
                    if (cand == null) continue;
                    // 3) 无内联选集或选集失败 → 调平台 resolveEpisodes 补选集
                    boolean hasInlineEpisodes = cand.episodes != null && !cand.episodes.isEmpty();
                    Map.Entry<Integer, String> picked = pickEpisode(cand, episode);
                    // Episodes are resolved whenever inline ones are absent, even if originalUrl
                    // was already picked, so a real episode list takes precedence; the earlier
                    // pick stays if resolution still gives nothing. Resolution needs an id and is
                    // skipped once the candidate is marked resolved.
                    if (picked == null || !hasInlineEpisodes) {
                        if (!cand.episodesResolved && !TextUtils.isEmpty(cand.id)) {
                            searcher.resolveEpisodes(ctx, cand);
                            Map.Entry<Integer, String> again = pickEpisode(cand, episode);
                            if (again != null) picked = again;
                        }
                    }
                    if (picked == null || TextUtils.isEmpty(picked.getValue())) {
                        continue;
                    }
                    // Results are emitted unverified and without danmaku; verifyCandidates
                    // attaches the data later.
                    int finalEp = picked.getKey() != null ? picked.getKey()
                            : (episode > 0 ? episode : 1);
                    // 4) 产出候选（未验证）
                    results.add(new PlatformSearchResult(searcher.name(), picked.getValue(),
                            cand.title, finalEp, cand.matchScore, false, null));
                    emitted++;
                }
            } catch (Throwable ignored) {
            }
            return results;
        }
    }

}
