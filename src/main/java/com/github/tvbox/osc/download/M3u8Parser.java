/*
 * Turns HLS playlist text into a Playlist that holds either quality variants (a master list) or
 * absolute segment URLs (a media list). parseStream reads the whole stream into memory as UTF-8
 * and passes it to parse. parse walks the lines once: #EXT-X-STREAM-INF starts a pending Variant
 * that the next URI line completes, #EXTINF durations are summed, and a #EXT-X-KEY whose METHOD is
 * not NONE sets the encrypted flag. Every URI line is made absolute with resolve against baseUrl.
 * Callers can then clean the result with dedupeSegments or order the variants with
 * sortByQualityDesc.
 */
package com.github.tvbox.osc.download;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 极简 HLS(M3U8)解析器。
 *
 * <p>把一个 m3u8 文本拆成「主播放列表（多清晰度）」或「分片播放列表（TS 列表）」。</p>
 *
 * <p>加密流（{@code #EXT-X-KEY} 且 METHOD 不为 NONE）只做探测并标记 {@link Playlist#encrypted}，不解密。</p>
 */
public final class M3u8Parser {

    private M3u8Parser() {
    }

    /**
     * 描述一个清晰度变体（主播放列表里的一项）。
     */
    public static class Variant {
        /**
         * 变体播放列表 URL（做任务时需再拉一次，拿到 segments）。
         */
        public String url;
        /**
         * 带宽 bps；用于排序。
         */
        public long bandwidth;
        /**
         * RESOLUTION=1920x1080 原始字符串，或空。
         */
        public String resolution;
        /**
         * 展示用标签：优先 RESOLUTION 高度（「1080P」），否则按带宽估一档。
         */
        public String label;

        /**
         * The fallbacks only matter for Variants filled in outside parse. buildLabel never returns
         * an empty string, so variants produced by parse always return their label here.
         */
        public String displayName() {
            if (!isBlank(label)) {
                return label;
            }
            if (!isBlank(resolution)) {
                return resolution;
            }
            return "清晰度";
        }
    }

    /**
     * 直接可下载的分片播放列表。
     */
    public static class Playlist {
        /**
         * Absolute segment URLs in file order; duplicates are kept here and removed only by
         * dedupeSegments.
         */
        public final List<String> segments = new ArrayList<>();
        /**
         * 我们识别到的所有 #EXT-X-STREAM-INF 变体（如果 input 本身就是 master）。
         */
        public final List<Variant> variants = new ArrayList<>();
        /**
         * 所有分片累积时长（秒），探测文本时附带；不一定准确。
         */
        public double durationSeconds;
        /**
         * 检测到 #EXT-X-KEY 且 METHOD != NONE → 明文不可下。
         */
        public boolean encrypted;


        /**
         * True once any #EXT-X-STREAM-INF has been followed by a URI line. Mixed text can fill
         * both variants and segments.
         */
        public boolean isMaster() {
            return !variants.isEmpty();
        }
    }

    /**
     * 从流式输入读完整文本再解析。
     *
     * @param input 响应正文；读完后会关闭该流
     */
    public static Playlist parseStream(InputStream input, String baseUrl) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Closing the reader in try-with-resources also closes the wrapped input stream.
        try (Reader r = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        }
        return parse(sb.toString(), baseUrl);
    }

    /**
     * 把已读取到内存的 m3u8 文本解析成 Playlist。
     *
     * @param baseUrl m3u8 自身的完整 URL，用来把相对分片地址补绝对
     */
    public static Playlist parse(String text, String baseUrl) {
        Playlist out = new Playlist();
        if (text == null || text.isEmpty()) {
            return out;
        }
        // A BOM decoded as U+FEFF is not removed by trim(), so without this the first line would
        // not start with "#" and would be taken as a URI.
        if (text.charAt(0) == '\uFEFF') {
            text = text.substring(1);
        }
        // The tag is looked for anywhere in the text, not only on the first line.
        if (text.isEmpty() || !text.contains("#EXTM3U")) {
            // 没有 #EXTM3U 不当作 m3u8，返回空列表
            return out;
        }
        // Both Windows CRLF and lone CR endings become LF before splitting, so each tag ends up on
        // its own line.
        String[] lines = text.replace("\r\n", "\n").replace('\r', '\n').split("\n");
        // Set by a STREAM-INF tag and consumed by the next non-comment line. If two STREAM-INF
        // tags come in a row, the first is replaced and dropped.
        Variant pendingVariant = null;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    pendingVariant = new Variant();
                    pendingVariant.bandwidth = parseLongAttr(line, "BANDWIDTH");
                    pendingVariant.resolution = parseStrAttr(line, "RESOLUTION");
                    pendingVariant.label = buildLabel(pendingVariant.resolution, pendingVariant.bandwidth);
                } else if (line.startsWith("#EXTINF")) {
                    // For example, "#EXTINF:5.5,intro" adds 5.5 seconds, and an unparsable
                    // duration adds 0.
                    double dur = parseExtinf(line);
                    out.durationSeconds += dur;
                } else if (line.startsWith("#EXT-X-KEY")) {
                    String method = parseStrAttr(line, "METHOD");
                    // AES-128 or any other non-NONE method marks the stream encrypted. A missing
                    // METHOD or NONE leaves the flag as it was, and once set it stays true for the
                    // whole text.
                    if (!blank(method) && !"NONE".equalsIgnoreCase(method)) {
                        out.encrypted = true;
                    }
                }
                // 其他 #EXT-* 属性（如 #EXT-X-ENDLIST）忽略
            } else {
                // 非注释行：URI（分片或变体）；若前面刚读过 #EXT-X-STREAM-INF，这里就是变体地址
                String absUrl = resolve(baseUrl, line);
                // A URI right after STREAM-INF belongs to that variant; any other URI is a
                // segment.
                if (pendingVariant != null) {
                    pendingVariant.url = absUrl;
                    out.variants.add(pendingVariant);
                    pendingVariant = null;
                } else {
                    out.segments.add(absUrl);
                }
            }
        }
        return out;
    }

    /**
     * 把同一分片去重（部分站 m3u8 里会重复同一 URL），保持首次顺序。
     */
    public static List<String> dedupeSegments(List<String> all) {
        // A LinkedHashMap keeps the first insertion order, and putting the same key again does not
        // move it. For example, [a, b, null, a] becomes [a, b].
        LinkedHashMap<String, Boolean> seen = new LinkedHashMap<>();
        for (String s : all) {
            if (blank(s)) {
                continue;
            }
            seen.put(s, Boolean.TRUE);
        }
        return new ArrayList<>(seen.keySet());
    }

    private static double parseExtinf(String line) {
        // #EXTINF:5.5,  或 #EXTINF:5.5,note
        try {
            // Index of the colon after the tag name; text after it up to an optional comma is the
            // duration.
            int comma = line.indexOf(':');
            if (comma < 0) {
                return 0;
            }
            String rest = line.substring(comma + 1);
            int c = rest.indexOf(',');
            // "#EXTINF:10" with no comma uses "10" whole. Bad numbers fall into the catch and give
            // 0.
            String dur = c >= 0 ? rest.substring(0, c) : rest;
            return Double.parseDouble(dur.trim());
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Returns the raw value, or null when the attribute is absent or empty. Unquoted values end at
     * a comma or space. Quoted values end at the closing quote, so CODECS="avc1,mp4a" keeps its
     * comma; an unclosed quote runs to the end of the line.
     */
    private static String parseStrAttr(String line, String name) {
        // 找 NAME=xxx 或 NAME="yyy"（应对不闭合/合规；不追求完美）
        int k = line.indexOf(name + "=");
        // 跳过作为更长属性名后缀的匹配（如 AVERAGE-BANDWIDTH 中的 BANDWIDTH）
        while (k > 0 && (Character.isLetterOrDigit(line.charAt(k - 1)) || line.charAt(k - 1) == '-')) {
            // In "AVERAGE-BANDWIDTH=800000,BANDWIDTH=1000000", the first hit for BANDWIDTH is
            // preceded by '-', so the search moves on and returns "1000000".
            k = line.indexOf(name + "=", k + 1);
        }
        if (k < 0) {
            return null;
        }
        k += name.length() + 1;
        if (k >= line.length()) {
            return null;
        }
        boolean q = line.charAt(k) == '"';
        if (q) {
            k++;
        }
        int end = k;
        while (end < line.length()) {
            char c = line.charAt(end);
            if (q) {
                if (c == '"') {
                    break;
                }
            } else {
                if (c == ',' || c == ' ') {
                    break;
                }
            }
            end++;
        }
        // "RESOLUTION=," or a bare trailing "RESOLUTION=" gives an empty span, which is returned
        // as null.
        if (end <= k) {
            return null;
        }
        return line.substring(k, end);
    }

    /**
     * A missing or non-numeric value gives 0, which sortByQualityDesc puts last.
     */
    private static long parseLongAttr(String line, String name) {
        String s = parseStrAttr(line, name);
        if (blank(s)) {
            return 0;
        }
        try {
            return Long.parseLong(s);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * RESOLUTION=1920x1080 → "1080P"；无分辨率时按带宽取整成 "2Mbps"，不足 1Mbps 用 "Kbps"。
     */
    private static String buildLabel(String resolution, long bandwidth) {
        // "1920x1080" gives "1080P". An uppercase "1280X720" has no lowercase 'x', so the raw
        // string is returned. Without a resolution, 2,400,000 rounds to "2Mbps", 1,500,000 rounds
        // up to "2Mbps", and 400,000 rounds to 0 Mbps, so it becomes "400Kbps".
        if (!blank(resolution)) {
            // "1920x1080"
            int x = resolution.indexOf('x');
            if (x > 0) {
                try {
                    int h = Integer.parseInt(resolution.substring(x + 1).trim());
                    if (h > 0) {
                        return h + "P";
                    }
                } catch (Throwable ignored) {
                }
            }
            return resolution;
        }
        if (bandwidth > 0) {
            long mbps = Math.round(bandwidth / 1_000_000.0);
            if (mbps > 0) {
                return mbps + "Mbps";
            }
            long kbps = Math.round(bandwidth / 1_000.0);
            return kbps + "Kbps";
        }
        return "清晰度";
    }

    /**
     * 把 {@code uri}（可能是相对地址）按 baseUrl 补成绝对 URL。
     * <p>优先用 java.net.URI 解析；失败时去掉 baseUrl 的查询串，按最后一个 / 拼接。</p>
     */
    public static String resolve(String base, String uri) {
        // Base ".../a/index.m3u8?t=1" with "seg1.ts" resolves through URI to ".../a/seg1.ts".
        // Root-relative and "//host" forms are handled by URI.resolve too. The fallback runs only
        // when URI.create throws, for example on a base with illegal characters.
        if (blank(uri)) {
            return uri;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return uri;
        }
        if (blank(base)) {
            return uri;
        }
        try {
            return URI.create(base).resolve(uri).toString();
        } catch (Throwable ignored) {
        }
        // 兜底：按 / 拼接
        int q = base.indexOf('?');
        String b = q >= 0 ? base.substring(0, q) : base;
        int slash = b.lastIndexOf('/');
        if (slash < 0) {
            return uri;
        }
        return b.substring(0, slash + 1) + uri;
    }

    public static boolean isBlank(String s) {
        return blank(s);
    }

    /**
     * Only null or "" count as blank; whitespace-only strings do not.
     */
    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * 根据带宽字段降序。
     */
    public static void sortByQualityDesc(List<Variant> list) {
        // Highest bandwidth first. List.sort is stable, so variants with equal bandwidth,
        // including those with a missing BANDWIDTH (0), keep their file order.
        list.sort((v1, v2) -> Long.compare(v2.bandwidth, v1.bandwidth));
    }
}
