/*
 * Turns a Tencent Video page URL into one danmaku XML document. It takes the video id from a vid
 * query parameter or from the path segment before .html, then asks the union metadata endpoint for
 * the duration. Segment URLs come from the base endpoint's segment_index, sorted by segment_start;
 * if that yields none, fixed 30-second time ranges are derived from the duration instead. All
 * segments are fetched through PlatformDanmaku.parallel with one shared header map, and each
 * barrage_list entry that has content becomes one appendEntry call inside a single <i> root. Null
 * is returned when there is no id, a clip duration, no segments or no entries.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.net.Uri;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class TencentProvider implements PlatformProvider {
    /**
     * The query form is tried first and wins over the path form; the value stops at the next & and
     * is not URL-decoded.
     */
    private static final Pattern VID_PARAM = Pattern.compile("[?&]vid=([^&]+)");
    /**
     * Used only when no vid parameter exists; find() takes the first segment that ends in .html.
     */
    private static final Pattern VID_PATH = Pattern.compile("/([^/]+)\\.html");
    /**
     * Matches only a quoted run of digits, so a duration sent as a bare JSON number leaves
     * durationSec at -1.
     */
    private static final Pattern DURATION = Pattern.compile("\"duration\":\"(\\d+)\"");
    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
    private static final String REFERER = "https://v.qq.com/";
    /**
     * Length of each fallback segment: 120 s of video gives ceil(120000 / 30000) = 4 segments.
     */
    private static final long TENCENT_SEGMENT_MS = 30_000L;

    @Override
    public boolean match(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Throwable e) {
            return false;
        }
        if (host == null) return false;
        // Accepts the exact host or any subdomain; a host such as notv.qq.com fails both tests
        // because it lacks the leading dot.
        return "v.qq.com".equals(host) || host.endsWith(".v.qq.com");
    }

    @Override
    public String name() {
        return "tencent";
    }

    @Override
    public byte[] resolve(String url) {
        String vid = null;
        final Matcher paramMatcher = VID_PARAM.matcher(url);
        if (paramMatcher.find()) {
            vid = paramMatcher.group(1);
        } else {
            final Matcher pathMatcher = VID_PATH.matcher(url);
            if (pathMatcher.find()) vid = pathMatcher.group(1);
        }
        if (TextUtils.isEmpty(vid)) {
            // no video id in the url
            PlatformDanmaku.shorten(url);
            return null;
        }
        final HashMap<String, String> headers = PlatformDanmaku.headers(
                "Referer", REFERER,
                "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Accept", "application/json,text/plain,*/*");
        // video duration, used to skip short clips
        int durationSec = -1;
        // Any failure here, including a digit run too long for an int, leaves durationSec at -1
        // instead of ending resolve.
        try {
            final String info = PlatformDanmaku.getText(
                    "https://union.video.qq.com/fcgi-bin/data?otype=json&tid=1804"
                            + "&appid=" + APPID + "&appkey=" + APPKEY
                            + "&union_platform=1&idlist=" + vid, headers);
            if (!TextUtils.isEmpty(info)) {
                final Matcher m = DURATION.matcher(info);
                if (m.find()) durationSec = Integer.parseInt(m.group(1));
            }
        } catch (Throwable ignored) {
        }
        // The -1 for an unknown duration is passed on as well, so how that case is treated is
        // decided by isClipDuration.
        if (PlatformSearch.isClipDuration(durationSec)) {
            PlatformDanmaku.shorten(url);
            return null;
        }
        final List<String> urls = new ArrayList<>();
        try {
            final String base = PlatformDanmaku.getText(
                    "https://dm.video.qq.com/barrage/base/" + vid, headers);
            if (!TextUtils.isEmpty(base)) {
                final JSONObject segIndex =
                        new JSONObject(base).optJSONObject("segment_index");
                if (segIndex != null) {
                    // a JSONObject's key iteration order is not guaranteed,
                    // so sort segments by start offset before building URLs
                    final ArrayList<JSONObject> segs = new ArrayList<>();
                    final Iterator<String> it = segIndex.keys();
                    while (it.hasNext()) {
                        final JSONObject seg = segIndex.optJSONObject(it.next());
                        if (seg != null) segs.add(seg);
                    }
                    Collections.sort(segs, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            return Long.compare(a.optLong("segment_start", 0L),
                                    b.optLong("segment_start", 0L));
                        }
                    });
                    for (JSONObject seg : segs) {
                        final String name = seg.optString("segment_name", "");
                        if (TextUtils.isEmpty(name)) continue;
                        urls.add("https://dm.video.qq.com/barrage/segment/"
                                + vid + "/" + name);
                        // Caps the number of segment requests at 300, the same cap the fallback
                        // below applies.
                        if (urls.size() >= 300) break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Fallback when the base metadata is unusable: derive fixed 30s
        // segments from the known duration, at most 300 of them
        if (urls.isEmpty() && durationSec > 0) {
            // Example: 95 s gives ceil(95000 / 30000) = ceil(3.17) = 4 ranges, 0-30000,
            // 30000-60000, 60000-90000 and 90000-120000; the last range runs past the end of the
            // video.
            int n = (int) Math.ceil(durationSec * 1000.0 / TENCENT_SEGMENT_MS);
            if (n < 1) n = 1;
            if (n > 300) n = 300;
            for (int i = 0; i < n; i++) {
                // TENCENT_SEGMENT_MS is a long, so i * TENCENT_SEGMENT_MS is computed in long
                // arithmetic.
                final long s = i * TENCENT_SEGMENT_MS;
                urls.add("https://dm.video.qq.com/barrage/segment/" + vid
                        + "/t/v1/" + s + "/" + (s + TENCENT_SEGMENT_MS));
            }
        }
        // Neither the base metadata nor the duration gave any segment, so nothing is fetched.
        if (urls.isEmpty()) return null;
        // Each index i fetches urls.get(i) with the shared headers; the loop below skips null or
        // empty slots as failed segments.
        final byte[][] parts = PlatformDanmaku.parallel(urls.size(), new PlatformDanmaku.Shard() {
            @Override
            public byte[] fetch(int i) {
                return PlatformDanmaku.getBytes(urls.get(i), headers);
            }
        });
        // Segment responses: {"barrage_list": [{"time_offset", "content",
        // "content_style": "{\"color\": ...}", ...}]}
        final StringBuilder sb = new StringBuilder(65536);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n");
        int count = 0;
        for (byte[] body : parts) {
            if (body == null || body.length == 0) continue;
            final JSONArray list;
            try {
                list = new JSONObject(new String(body, StandardCharsets.UTF_8))
                        .optJSONArray("barrage_list");
            } catch (Throwable e) {
                continue;
            }
            if (list == null) continue;
            for (int i = 0; i < list.length(); i++) {
                // The per-entry try means a bad time_offset, a malformed content_style or an
                // unparsable color drops only that one entry.
                try {
                    final JSONObject item = list.optJSONObject(i);
                    if (item == null) continue;
                    final String content = item.optString("content", "");
                    if (TextUtils.isEmpty(content)) continue;
                    // time_offset is a string of milliseconds
                    final long ms = Long.parseLong(item.optString("time_offset", "0"));
                    // Stays white when content_style or its color field is missing or empty.
                    int color = 0xffffff;
                    final String style = item.optString("content_style", "");
                    if (!TextUtils.isEmpty(style)) {
                        final String c = new JSONObject(style).optString("color", "");
                        if (!TextUtils.isEmpty(c)) color = PlatformDanmaku.parseColor(c);
                    }
                    // Converts milliseconds to seconds: a time_offset of 12345 becomes 12.345.
                    PlatformDanmaku.appendEntry(sb, ms / 1000.0, color, content);
                    count++;
                } catch (Throwable ignored) {
                }
            }
        }
        // When no entry survives, null is returned instead of an empty <i> document.
        if (count == 0) return null;
        sb.append("</i>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
