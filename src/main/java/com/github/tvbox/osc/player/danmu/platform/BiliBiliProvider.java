/*
 * Resolves a Bilibili page URL to danmaku XML in two steps: cidOf downloads the page HTML and
 * picks a cid, preferring the one paired with the episode id from an /ep path and falling back to
 * the first cid in the page; resolve then fetches the XML for that cid from comment.bilibili.com
 * and, if that yields nothing, from the list.so API. Both steps send the same Referer headers.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BiliBiliProvider implements PlatformProvider {

    /** First cid in the page; used when no episode-specific cid is found. */
    private static final Pattern CID = Pattern.compile("\"cid\"\\s*:\\s*(\\d+)");

    /**
     * Episode id in the page URL, e.g. /ep12345 gives 12345.
     */
    private static final Pattern EP = Pattern.compile("/ep(\\d+)");

    private static String httpsUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String s = url.trim();
        if (s.startsWith("//")) return "https:" + s;
        return PlatformSearch.https(s);
    }

    @Override
    public boolean match(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) return false;
        String h;
        try { h = Uri.parse(pageUrl).getHost(); } catch (Throwable t) { return false; }
        if (h == null) return false;
        // The leading dot keeps hosts like notbilibili.com from matching while allowing any
        // subdomain.
        return "bilibili.com".equals(h) || h.endsWith(".bilibili.com")
                || "b23.tv".equals(h) || h.endsWith(".b23.tv");
    }

    @Override
    public String name() { return "bilibili"; }

    /** The cid of the episode page (the episode's own one, else the page's first), or null; sending takes it too. */
    public static String cidOf(String pageUrl) {
        HashMap<String, String> headers = PlatformDanmaku.fixedUaHeaders("Referer", REFERER);
        String url = httpsUrl(pageUrl);
        String html = PlatformDanmaku.getText(url, headers);
        if (TextUtils.isEmpty(html)) {
            PlatformDanmaku.shorten(url);
            return null;
        }

        String cid = null;
        try {
            Matcher em = EP.matcher(url);
            if (em.find()) {
                String epId = em.group(1);
                if (!TextUtils.isEmpty(epId)) {
                    // Finds "id":<epId> and the nearest "cid" within 500 characters after it, so
                    // the episode's own cid wins over the page's first one.
                    Pattern ept = Pattern.compile("\"id\"\\s*:\\s*" + epId + "[\\s\\S]{0,500}?\"cid\"\\s*:\\s*(\\d+)");
                    Matcher em2 = ept.matcher(html);
                    if (em2.find()) cid = em2.group(1);
                }
            }
        } catch (Throwable ignore) { }

        if (TextUtils.isEmpty(cid)) {
            Matcher cm = CID.matcher(html);
            if (cm.find()) cid = cm.group(1);
        }
        if (TextUtils.isEmpty(cid)) {
            PlatformDanmaku.shorten(url);
            return null;
        }
        return cid;
    }

    @Override
    public byte[] resolve(String pageUrl) {
        HashMap<String, String> headers = PlatformDanmaku.fixedUaHeaders("Referer", REFERER);
        String cid = cidOf(pageUrl);
        if (TextUtils.isEmpty(cid)) return null;

        byte[] xml = PlatformDanmaku.maybeDecompress(PlatformDanmaku.getBytes("https://comment.bilibili.com/" + cid + ".xml", headers));
        if (xml == null || xml.length == 0) {
            // Reached when the first source gives null or an empty body after decompression.
            xml = PlatformDanmaku.maybeDecompress(PlatformDanmaku.getBytes("https://api.bilibili.com/x/v1/dm/list.so?oid=" + cid, headers));
        }
        // Empty bodies become null so callers see no danmaku.
        return xml == null || xml.length == 0 ? null : xml;
    }

    private static final String REFERER = "https://www.bilibili.com/";
}
