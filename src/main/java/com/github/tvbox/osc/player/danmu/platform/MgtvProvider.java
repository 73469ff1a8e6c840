/*
 * Fetches Mango TV danmaku for an mgtv.com page URL and turns it into UTF-8 XML with an <i> root,
 * or returns null when nothing is found. match() accepts only mgtv.com hosts, and resolve() pulls
 * cid and vid from the page path. resolve() then reads the duration from the video-info API and
 * fetches one rdbarrage shard per minute in parallel. When the duration is unknown or no shard
 * yields items, fallbackOpbarrage() walks opbarrage minute by minute instead. Every JSON body goes
 * through parseItems(), which adds entries with their colour and time and counts them; one header
 * map serves every request.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.net.Uri;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 芒果 TV 弹幕：
 * <ol>
 * <li>{@code /video/info} 取时长 → {@code /rdbarrage} 分片</li>
 * <li>时长缺失或分片全空 → {@code /cdn/opbarrage} 按分钟抓取，遇空分钟停止（起始处允许连续 2 个空分钟）</li>
 * </ol>
 */
public class MgtvProvider implements PlatformProvider {

    private static final String REFERER = "https://www.mgtv.com/";
    /**
     * Group 1 is the cid and group 2 the vid, so "mgtv.com/b/123/456.html" gives cid 123 and vid
     * 456.
     */
    private static final Pattern PAGE = Pattern.compile("mgtv\\.com/b/(\\d+)/(\\d+)\\.html");

    @Override
    public boolean match(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) return false;
        String host;
        try {
            host = Uri.parse(videoUrl).getHost();
        } catch (Throwable e) {
            return false;
        }
        if (host == null) return false;
        // Accepts the bare www host or any subdomain; an unparsable URL or one with no host is
        // rejected above.
        return "www.mgtv.com".equals(host) || host.endsWith(".mgtv.com");
    }

    @Override
    public String name() {
        return "mgtv";
    }

    @Override
    public byte[] resolve(String videoUrl) {
        Matcher m = PAGE.matcher(videoUrl);
        if (!m.find()) {
            PlatformDanmaku.shorten(videoUrl);
            return null;
        }
        String cid = m.group(1);
        String vid = m.group(2);
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(vid)) return null;

        final HashMap<String, String> headers = PlatformDanmaku.headers(
                "Referer", REFERER,
                "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Accept", "application/json,text/plain,*/*");

        // -1 marks an unknown duration; it survives any network or JSON failure below and sends
        // resolution to the opbarrage fallback.
        int duration = -1;
        try {
            String body = PlatformDanmaku.getText(
                    "https://pcweb.api.mgtv.com/video/info?cid=" + cid + "&vid=" + vid,
                    headers);
            if (!TextUtils.isEmpty(body)) {
                JSONObject root = new JSONObject(body);
                JSONObject data = root.optJSONObject("data");
                JSONObject info = data != null ? data.optJSONObject("info") : null;
                if (info != null) {
                    duration = parseDuration(info.optString("time", ""));
                }
            }
        } catch (Throwable ignored) {
        }

        ArrayList<String> urls = new ArrayList<>();
        if (duration > 0) {
            // Each shard covers one minute, so shard t asks for time=t*60000 ms; shard 2, for
            // example, requests time=120000.
            int shards = PlatformDanmaku.shardCount(duration);
            for (int t = 0; t < shards; t++) {
                StringBuilder sb = new StringBuilder();
                sb.append("https://galaxy.bz.mgtv.com/rdbarrage?vid=").append(vid)
                        .append("&cid=").append(cid)
                        .append("&time=").append(t * 60000L);
                urls.add(sb.toString());
            }
        }
        if (urls.isEmpty()) {
            return fallbackOpbarrage(cid, vid, headers);
        }
        // A slot in parts stays null when its shard returned an empty body.
        byte[][] parts = PlatformDanmaku.parallel(urls.size(), new PlatformDanmaku.Shard() {
            @Override
            public byte[] fetch(int index) {
                String u = urls.get(index);
                String body = PlatformDanmaku.getText(u, headers);
                if (TextUtils.isEmpty(body)) return null;
                return body.getBytes(StandardCharsets.UTF_8);
            }
        });
        StringBuilder out = new StringBuilder(64 * 1024);
        out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n");
        int sum = 0;
        for (byte[] part : parts) {
            if (part != null && part.length > 0) {
                sum += parseItems(out, new String(part, StandardCharsets.UTF_8));
            }
        }
        // Shards can all answer yet carry no items; that case also falls back to opbarrage.
        if (sum == 0) return fallbackOpbarrage(cid, vid, headers);
        return out.append("</i>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] fallbackOpbarrage(String cid, String vid, HashMap<String, String> headers) {
        StringBuilder out = new StringBuilder(64 * 1024);
        out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n");
        int sum = 0;
        int emptyRun = 0;
        // emptyRun grows every pass, and a minute with data first sets it to 0, so it ends that
        // pass at 1. Two empty minutes at the start stop the loop, as does one empty minute after
        // data. The loop also stops at 300 minutes or when PlatformDanmaku.shouldContinue()
        // returns false. For example, data at minutes 0 and 1 and none at 2 ends the loop after
        // minute 2.
        for (int minute = 0; minute < 300 && emptyRun < 2 && PlatformDanmaku.shouldContinue(); minute++, emptyRun++) {
            String u = "https://galaxy.bz.mgtv.com/cdn/opbarrage?vid=" + vid + "&cid=" + cid
                    + "&time=" + (minute * 60000L);
            int added = 0;
            try {
                added = parseItems(out, PlatformDanmaku.getText(u, headers));
            } catch (Throwable ignored) {
            }
            // 有弹幕时重置计数（随后循环自增为 1）
            if (added != 0) emptyRun = 0;
            sum += added;
        }
        // Null rather than an empty <i/> document, so callers can tell that nothing was found.
        if (sum == 0) return null;
        return out.append("</i>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Appends each entry with non-empty content to out and returns how many were added; an
     * unparsable body counts as 0.
     */
    private static int parseItems(StringBuilder out, String body) {
        if (TextUtils.isEmpty(body)) return 0;
        JSONArray items = null;
        try {
            JSONObject root = new JSONObject(body);
            JSONObject data = root.optJSONObject("data");
            items = data != null ? data.optJSONArray("items") : null;
            // Items may sit under data.items or at the top level; both layouts are accepted.
            if (items == null) items = root.optJSONArray("items");
        } catch (Throwable e) {
            return 0;
        }
        if (items == null) return 0;
        int added = 0;
        try {
            for (int i = 0; i < items.length(); i++) {
                JSONObject r = items.optJSONObject(i);
                if (r == null) continue;
                String content = r.optString("content", "");
                if (TextUtils.isEmpty(content)) continue;
                // time is in milliseconds and becomes seconds for appendEntry; a missing time
                // gives 0.
                long timeMs = (long) r.optDouble("time", 0);
                if (timeMs == 0) timeMs = r.optLong("time", 0);
                PlatformDanmaku.appendEntry(out, timeMs / 1000.0, parseColor(r.optJSONObject("v2_color")), content);
                added++;
            }
        } catch (Throwable ignored) {
        }
        return added;
    }

    /** 从 {@code v2_color} 的 {@code color_left}/{@code color_right} 解析 RGB 整数（芒果 TV 专用）。 */
    public static int parseColor(JSONObject v2Color) {
        if (v2Color == null) return 0xFFFFFF;
        Integer left = sideColor(v2Color.optJSONObject("color_left"));
        Integer right = sideColor(v2Color.optJSONObject("color_right"));
        if (left != null && right != null) {
            // Averages each channel with integer division: left (255,0,0) and right (0,0,255) give
            // 0x7F007F.
            return ((((left >> 16) & 255) + ((right >> 16) & 255)) / 2) << 16
                    | ((((left >> 8) & 255) + ((right >> 8) & 255)) / 2) << 8
                    | (((left & 255) + (right & 255)) / 2);
        }
        if (left != null) return left;
        if (right != null) return right;
        // White is the default when neither side carries a colour.
        return 0xFFFFFF;
    }

    private static Integer sideColor(JSONObject side) {
        if (side == null) return null;
        // Missing components default to 255; rounding and the mask keep each channel in 0–255, so
        // 256 wraps to 0.
        int r = (int) Math.round(side.optDouble("r", 255)) & 255;
        int g = (int) Math.round(side.optDouble("g", 255)) & 255;
        int b = (int) Math.round(side.optDouble("b", 255)) & 255;
        return (r << 16) | (g << 8) | b;
    }

    /** 解析 {@code info.time} 时长（{@code H:mm:ss} / {@code m:ss} / 纯秒数）为秒，失败返回 -1。 */
    public static int parseDuration(String hms) {
        if (TextUtils.isEmpty(hms)) return -1;
        String[] parts = hms.trim().split(":");
        try {
            if (parts.length == 3) {
                // "1:02:03" gives 60*2 + 3600*1 + 3 = 3723 seconds.
                return Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[2]);
            }
            if (parts.length == 2) {
                // "45:10" gives 45*60 + 10 = 2710 seconds; plain "90" falls through to 90.
                return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
            }
            return Integer.parseInt(parts[0]);
        } catch (Throwable e) {
            return -1;
        }
    }
}
