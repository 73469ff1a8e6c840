/*
 * Turns an already resolved play URL into an EpisodeRef holding the per-platform ids that sending
 * needs. fromResolved asks PlatformDanmaku for the platform id, then parseForPlatform applies that
 * platform's URL pattern and leaves fields unset when nothing matches.
 */
package com.github.tvbox.osc.player.danmu.auth;

import android.text.TextUtils;

import com.github.tvbox.osc.player.danmu.platform.PlatformDanmaku;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从已解析的播放地址里识别当前集标识（平台判定之后的细节抽取）
 */
public final class DanmuEpisodeRef {

    // .../a_xxxx.html，tvId 含字母数字
    private static final Pattern IQIYI_TVID = Pattern.compile("/a_([0-9a-zA-Z]+)\\.html");
    // .../id_XXXX.html
    private static final Pattern YOUKU_ID = Pattern.compile("/id_([A-Za-z0-9=]+)\\.html");
    // .../b/{collectionId(cid)}/{videoId}.html
    private static final Pattern MGTV_ID = Pattern.compile("/b/(\\d+)/(\\d+)\\.html");
    // .../x/cover/{cid}/{vid}.html
    private static final Pattern TENCENT_CID = Pattern.compile("/x/cover/([^/]+)/([^/.]+)\\.html");

    private DanmuEpisodeRef() {}

    /**
     * 由已解析地址自动判定当前集标识；无法判定平台时返回 null。
     */
    public static PlatformDanmuSender.EpisodeRef fromResolved(String resolvedUrl) {
        // Null comes back only for an empty URL or an unrecognised platform; a recognised platform
        // always yields a ref, even one with no ids filled.
        if (resolvedUrl == null || resolvedUrl.isEmpty()) return null;
        String platform = PlatformDanmaku.platformName(resolvedUrl);
        if (platform == null || platform.isEmpty()) return null;
        return parseForPlatform(platform, resolvedUrl);
    }

    public static PlatformDanmuSender.EpisodeRef parseForPlatform(String platform, String resolved) {
        PlatformDanmuSender.EpisodeRef ref = new PlatformDanmuSender.EpisodeRef(platform);
        // Bilibili leaves cid null here, so sendBilibili fails for this ref unless a caller sets
        // cid afterwards; an unrecognised platform gets a ref with only platform set.
        if (DanmuCookieStore.PLATFORM_BILIBILI.equals(platform)) {
            // 哔哩哔哩无需从地址抽取
            return ref;
        } else if (DanmuCookieStore.PLATFORM_TENCENT.equals(platform)) {
            // .../x/cover/{cid}/{vid}.html
            Matcher m = TENCENT_CID.matcher(resolved);
            // For "/x/cover/abc/def.html" group 1 gives cid "abc" and group 2 gives vid "def"; the
            // vid group stops at a dot, so ".html" is excluded.
            if (m.find()) {
                ref.tencentCid = m.group(1);
                ref.vid = m.group(2);
            }
            // 兜底：部分地址用 query 形式 ?vid=xxx
            if (TextUtils.isEmpty(ref.vid)) ref.vid = queryParam(resolved, "vid");
            // The query fallback returns an empty string rather than null, so after this branch
            // the Tencent ids are never null.
            if (TextUtils.isEmpty(ref.tencentCid)) ref.tencentCid = queryParam(resolved, "cid");
        } else if (DanmuCookieStore.PLATFORM_IQIYI.equals(platform)) {
            Matcher m = IQIYI_TVID.matcher(resolved);
            if (m.find()) ref.tvId = m.group(1);
        } else if (DanmuCookieStore.PLATFORM_YOUKU.equals(platform)) {
            Matcher m = YOUKU_ID.matcher(resolved);
            if (m.find()) ref.youkuId = m.group(1);
        } else if (DanmuCookieStore.PLATFORM_MGTV.equals(platform)) {
            Matcher m = MGTV_ID.matcher(resolved);
            // For "/b/123/456.html" the collection id is "123" and the video id is "456".
            if (m.find()) { ref.mgtvCid = m.group(1); ref.mgtvId = m.group(2); }
        }
        return ref;
    }

    /** 简单 query 参数提取 */
    private static String queryParam(String url, String key) {
        // Takes the text after the first "key=" up to '&', '#', a space or the end, without
        // URL-decoding; "a?vid=x1&t=2" gives "x1", and a missing or empty value gives an empty
        // string.
        if (url == null || url.isEmpty()) return "";
        String token = key + "=";
        int from = url.indexOf(token);
        if (from < 0) return "";
        int start = from + token.length();
        int end = start;
        while (end < url.length()) {
            char c = url.charAt(end);
            if (c == '&' || c == '#' || c == ' ') break;
            end++;
        }
        return end > start ? url.substring(start, end) : "";
    }
}
