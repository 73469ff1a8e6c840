/*
 * Turns one episode's raw address into a downloadable URL, the request headers as JSON and a list
 * of selectable qualities, or into an error message saying why the episode can't be cached
 * offline. resolve strips a push: prefix and rejects addresses that are not http or https. It also
 * rejects non-video addresses from sources that have an online player, then collects the source's
 * non-empty headers. When the address looks like an HLS playlist, probePlaylist fetches and parses
 * it with those headers; a null probe falls back to treating the address as a single file.
 * episodeNameAt and episodeUrlAt read the episode list of the VodInfo's current play flag.
 */
package com.github.tvbox.osc.download;

import android.text.TextUtils;

import com.github.tvbox.osc.api.ApiConfig;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.util.DefaultConfig;
import com.github.tvbox.osc.util.EpisodeNames;
import com.github.tvbox.osc.util.OkGoHelper;
import com.github.tvbox.osc.util.parser.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 把「要缓存的那一集」的 播放信息 解析成 离线缓存可用的结构化信息 {@link Result}:
 * <ul>
 *   <li>push: 前缀在此剥离</li>
 *   <li>非 http/https (在线解析才能播) → 返回 error</li>
 *   <li>有在线解析 (playerUrl) 且不是直链 → 不能离线(返回 error)</li>
 *   <li>看着像播放列表 → 下载并解析:主列表给出可选清晰度,跳过加密资源</li>
 * </ul>
 * 会同步下载播放列表,需在后台线程调用;成功返回 {@code result.ok()==true}。
 */
public final class DownloadUrlResolver {

    /**
     * Applied to both the connect and the read timeout of the probe request, so one probe can wait
     * about 15 seconds for each phase.
     */
    private static final long PROBE_TIMEOUT_SECONDS = 15;

    /**
     * Builds a new client on every call, derived from the shared default client so its
     * configuration is kept and only the two timeouts change; a plain client is built when no
     * default exists.
     */
    private static OkHttpClient client() {
        OkHttpClient base = OkGoHelper.getDefaultClient();
        return base == null
                ? new OkHttpClient.Builder()
                    .connectTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build()
                : base.newBuilder()
                    .connectTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
    }

    /**
     * One selectable stream, holding the label shown to the user and the URL to download.
     */
    public static class Quality {
        public final String label;
        public final String url;
        public Quality(String label, String url) { this.label = label; this.url = url; }
    }

    public static class Result {
        /** 非空表示这一集不能离线缓存(附说明)。 */
        public String error;
        /** 可下载的 URL(直链,或选中的清晰度)。 */
        public String url;
        /** 请求头(JSON)。 */
        public String headersJson;
        /** 可选清晰度;单一地址时只有一项,label 为空。 */
        public final List<Quality> qualities = new ArrayList<>();

        /**
         * Both conditions are needed: an encrypted playlist sets an error without a URL, and a
         * master list with no variants leaves url null, so both report false.
         */
        public boolean ok() {
            return !TextUtils.isEmpty(url) && TextUtils.isEmpty(error);
        }
    }

    /** 当前线路下第 index 集的显示名称。 */
    public static String episodeNameAt(VodInfo info, int index) {
        // Returns null instead of throwing for a missing info, a missing map, no list under the
        // current flag, or an index out of range.
        if (info == null || info.seriesMap == null) return null;
        List<VodInfo.VodSeries> list = info.seriesMap.get(info.playFlag);
        if (list == null || index < 0 || index >= list.size()) return null;
        // The fallback number is one-based, so index 0 is passed as episode 1.
        return EpisodeNames.displayKeepingSource(list.get(index).name, index + 1);
    }

    public static String episodeUrlAt(VodInfo info, int index) {
        if (info == null || info.seriesMap == null) return null;
        List<VodInfo.VodSeries> series = info.seriesMap.get(info.playFlag);
        if (series == null || series.isEmpty() || index < 0 || index >= series.size()) return null;
        return series.get(index).url;
    }

    /**
     * 解析出可感知的错误/可下载地址/多清晰度。
     */
    public static Result resolve(String sourceKey, String rawUrl) {
        Result result = new Result();
        if (TextUtils.isEmpty(rawUrl)) {
            result.error = "这一集没有地址";
            return result;
        }
        // With an empty key the config lookup is skipped; every later step that uses the source is
        // skipped while it is null.
        SourceBean source = TextUtils.isEmpty(sourceKey) ? null
                : ApiConfig.get().getSource(sourceKey);
        String urlRaw = rawUrl;
        if (urlRaw.startsWith("push:")) {
            urlRaw = urlRaw.substring(urlRaw.indexOf(':') + 1);
            if (urlRaw.startsWith("//")) urlRaw = "http:" + urlRaw;
        }
        if (!urlRaw.startsWith("http://") && !urlRaw.startsWith("https://")) {
            // 非 http/https 的地址需在线解析才能播放
            result.error = "这一集需要在线解析才能播放,无法直接缓存";
            return result;
        }

        // 有在线解析的站源跳过非直链
        boolean hasOnlinePlayer = !TextUtils.isEmpty(source == null ? "" : safeTrim(source.getPlayerUrl()));
        // A source with a non-blank player URL only passes addresses that isVideoFormat accepts;
        // sources without one skip this check entirely.
        if (hasOnlinePlayer && !DefaultConfig.isVideoFormat(urlRaw)) {
            result.error = "这一集的地址要经过在线解析,无法直接缓存";
            return result;
        }

        Map<String, String> headers = new HashMap<>();
        if (source != null) {
            // Entries with an empty key or value are dropped, so neither the JSON nor the probe
            // request carries blank headers.
            for (Map.Entry<String, String> e : source.getHeader().entrySet()) {
                if (!TextUtils.isEmpty(e.getKey()) && !TextUtils.isEmpty(e.getValue())) {
                    headers.put(e.getKey(), e.getValue());
                }
            }
        }
        // Set before probing so the single-file fallback still carries the headers; the probe
        // builds its own Result with the same JSON.
        result.headersJson = toJson(headers);

        if (isM3u8(urlRaw) || looksLikePlaylist(urlRaw, headers)) {
            PlaylistProbe probe = probePlaylist(urlRaw, headers);
            // The probe's Result, whether success or error, replaces this one; a null probe falls
            // through to the single-file download below.
            if (probe != null && probe.result != null) return probe.result;
        }

        // 单一可下载资源(视频/直链)
        result.url = urlRaw;
        // A single address still gets one quality entry, with an empty label.
        result.qualities.add(new Quality("", urlRaw));
        return result;
    }

    /**
     * True when isVideoFormat accepts the URL or Utils.RULE finds a match anywhere in it; an empty
     * URL is false.
     */
    public static boolean isDirectPlayable(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (DefaultConfig.isVideoFormat(url)) return true;
        return Utils.RULE.matcher(url).find();
    }

    private static boolean isM3u8(String url) {
        // Lowercases and drops the query, so "A.M3U8?t=1" counts as a playlist.
        String base = url.toLowerCase();
        int q = base.indexOf('?');
        if (q >= 0) base = base.substring(0, q);
        return base.endsWith(".m3u8") || base.endsWith(".m3u");
    }

    /**
     * 是否看着像播放列表 —— 包括含 m3u8/.m3u、以目录结尾、无扩展名等情况,
     * 例如 {@code https://h.example.com/data/hls/xxx/} 既不以 .m3u8 结尾也无视频扩展名,
     * 直接当视频文件下载会落到一份错误正文上。
     */
    private static boolean looksLikePlaylist(String url, Map<String, String> headers) {
        String base = url.toLowerCase();
        // Substring test on the whole URL, including host and query, so "...play?type=m3u8" also
        // matches.
        if (base.contains("m3u8") || base.contains(".m3u")) return true;
        int slash = base.lastIndexOf('/');
        if (slash >= 0) base = base.substring(slash + 1);
        int q = base.indexOf('?');
        if (q >= 0) base = base.substring(0, q);
        // 没有扩展名(含目录结尾) → 多半是播放列表
        return !base.contains(".");
    }

    /**
     * 尝试把该 URL 当作 HLS 播放列表下载并解析。
     * 主列表给出可选清晰度;媒体列表直接缓存,加密资源返回 error。
     *
     * @return 解析结果,或 {@code null} 表示按列表解析不成功(交给外层当普通文件下,不阻断)
     */
    private static PlaylistProbe probePlaylist(String url, Map<String, String> headers) {
        Response resp = null;
        try {
            OkHttpClient c = client();
            Request.Builder rb = new Request.Builder().url(url);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Skips entries with an empty key or a null value.
                if (TextUtils.isEmpty(e.getKey()) || e.getValue() == null) continue;
                rb.header(e.getKey(), e.getValue());
            }
            resp = c.newCall(rb.build()).execute();
            // A non-success status or a missing body returns null, so the caller downloads the
            // address as a plain file.
            if (!resp.isSuccessful()) return null;
            ResponseBody body = resp.body();
            if (body == null) return null;
            String text;
            // 流式读、超 4MB 截断避免 OOM
            try (InputStream in = body.byteStream()) {
                text = readAll(in);
            }
            // The decision rests on content, not the URL: any body without the #EXTM3U marker is
            // not treated as a playlist.
            if (!text.contains("#EXTM3U")) return null;
            M3u8Parser.Playlist pl = M3u8Parser.parse(text, url);
            PlaylistProbe pp = new PlaylistProbe();
            Result r = new Result();
            r.headersJson = toJson(headers);
            // Encryption is checked first, so even an encrypted master list yields the error.
            if (pl.encrypted) {
                r.error = "该资源有加密,暂不支持离线缓存";
                pp.result = r;
                return pp;
            }
            if (pl.isMaster()) {
                // Variants are sorted best first, so the first entry becomes the default url.
                M3u8Parser.sortByQualityDesc(pl.variants);
                for (M3u8Parser.Variant v : pl.variants) {
                    r.qualities.add(new Quality(v.displayName(), v.url));
                }
                if (!r.qualities.isEmpty()) r.url = r.qualities.get(0).url;
                pp.result = r;
                return pp;
            }
            // A media list with segments downloads the list URL itself; one with no segments
            // returns null and falls back.
            if (!pl.segments.isEmpty()) {
                r.url = url;
                r.qualities.add(new Quality("", url));
                pp.result = r;
                return pp;
            }
            return null;
        } catch (Throwable th) {
            // Any failure in fetching or parsing falls back to a plain download instead of
            // blocking.
            return null;
        } finally {
            // Closing in finally releases the response on every path, including each early return.
            if (resp != null) { try { resp.close(); } catch (Throwable ignore) {} }
        }
    }

    /**
     * 流式读完整个流并返回 UTF-8 文本,防超大 HLS 列表 OOM。
     * 超 4MB 截断 —— 真超了多半不是正常的播放列表(下游会因 #EXTM3U 校验失败回落到普通文件)。
     */
    private static final int READ_LIMIT_BYTES = 4 * 1024 * 1024; // 4MB
    /**
     * Reads in 8 KB chunks. The size check runs after each write, so the text can exceed 4 MB by
     * up to 8192 bytes before it is returned.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (out.size() > READ_LIMIT_BYTES) return out.toString("UTF-8");
        }
        return out.toString("UTF-8");
    }

    /**
     * Holder for the probe outcome; a null probe, or a null result inside it, means fall back.
     */
    public static class PlaylistProbe {
        Result result;
    }

    private static String safeTrim(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * A failing put is swallowed so the other entries are kept; an empty map gives "{}".
     */
    private static String toJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> e : map.entrySet()) {
            try { json.put(e.getKey(), e.getValue()); } catch (Throwable ignore) {}
        }
        return json.toString();
    }

    /**
     * Only static helpers, so no instance is created.
     */
    private DownloadUrlResolver() {}
}
