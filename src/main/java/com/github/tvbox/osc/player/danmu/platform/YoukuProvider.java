/*
 * Builds a danmaku XML document for a Youku video URL through a chain of requests. It finds the
 * video id in an id_ path, in a vid parameter or, for share links with an s parameter, in the
 * fetched page HTML. It then reads the duration from the open API and stops when that is unknown
 * or not positive. A GET on the token URL yields _m_h5_tk cookies whose prefix signs every page
 * request, and fetchPage builds the Base64 msg, its salted md5 and the outer request sign for each
 * page index. Pages are fetched in parallel, and entries from responses whose code is 1 are
 * appended under one <i> root.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoukuProvider implements PlatformProvider {
    /**
     * Captures the id between /id_ and .html, stopping at the first dot, slash or question mark.
     */
    private static final Pattern VIDEO_ID = Pattern.compile("/id_([^./?]+)\\.html");
    private static final Pattern VID_PARAM = Pattern.compile("[?&]vid=([^&]+)");
    /**
     * Only whether this parameter is present matters; its value is never read.
     */
    private static final Pattern SHARE_S = Pattern.compile("[?&]s=([^&]+)");
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String GUID = "YOUR_GUID";
    private static final String INNER_SALT = "YOUR_SALT";
    private static final String TOKEN_URL =
            "https://acs.youku.com/h5/mtop.youku.favorite.query.isfavorite/1.0/?appKey=" + APP_KEY;
    private static final String REFERER = "https://v.youku.com";

    @Override
    public boolean match(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Throwable e) {
            return false;
        }
        // The bare host youku.com is rejected, because it does not end with the leading-dot
        // suffix.
        return host != null && host.endsWith(".youku.com");
    }

    @Override
    public String name() {
        return "youku";
    }

    @Override
    public byte[] resolve(String url) {
        String videoId = null;
        Matcher m = VIDEO_ID.matcher(url);
        if (m.find()) {
            videoId = m.group(1);
        } else {
            final Matcher vp = VID_PARAM.matcher(url);
            if (vp.find()) {
                videoId = vp.group(1);
            } else if (SHARE_S.matcher(url).find()) {
                // share links carry no video id in the url: read it from the page
                final String html = PlatformDanmaku.getText(url, PlatformDanmaku.fixedUaHeaders());
                final Matcher vm = VIDEO_ID.matcher(html);
                if (vm.find()) videoId = vm.group(1);
            }
        }
        if (TextUtils.isEmpty(videoId)) {
            PlatformDanmaku.shorten(url);
            return null;
        }
        // video duration decides the number of pages to fetch
        int durationSec = -1;
        try {
            final String info = PlatformDanmaku.getText(
                    "https://openapi.youku.com/v2/videos/show.json?client_id="
                            + CLIENT_ID + "&video_id=" + videoId,
                    PlatformDanmaku.fixedUaHeaders());
            if (!TextUtils.isEmpty(info)) {
                final String d = new JSONObject(info).optString("duration", "");
                // Fractional seconds are truncated, so "125.8" becomes 125.
                if (!TextUtils.isEmpty(d)) durationSec = (int) Double.parseDouble(d);
            }
        } catch (Throwable ignored) {
        }
        // The page count depends on the duration, so without a positive value there is nothing to
        // fetch; unlike the missing-id case, shorten is not called here.
        if (durationSec <= 0) {
            return null;
        }
        // Token acquisition: plain GET on the acs endpoint, token pair taken
        // from the _m_h5_tk/_m_h5_tk_enc cookies and joined into one Cookie header
        final Response tokenResp = PlatformDanmaku.execute(new Request.Builder()
                .url(TOKEN_URL)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36")
                .get()
                .build());
        final String token;
        final String cookie;
        // Once this check passes, the finally below closes tokenResp on every path out of the try,
        // including the early returns.
        if (tokenResp == null) return null;
        try {
            String tk = null;
            String tkEnc = null;
            final List<String> setCookies = tokenResp.headers("Set-Cookie");
            if (setCookies != null) {
                for (String raw : setCookies) {
                    if (raw == null) continue;
                    // Keeps only the name=value part before the first semicolon; a pair with no
                    // '=' or with an empty name (eq of -1 or 0) is skipped.
                    final String pair = raw.split(";", 2)[0].trim();
                    final int eq = pair.indexOf('=');
                    if (eq <= 0) continue;
                    final String name = pair.substring(0, eq);
                    final String value = pair.substring(eq + 1);
                    // If a cookie name appears more than once, the last value seen wins.
                    if ("_m_h5_tk".equals(name)) {
                        tk = value;
                    } else if ("_m_h5_tk_enc".equals(name)) {
                        tkEnc = value;
                    }
                }
            }
            PlatformDanmaku.logHeaders("youku-token", tokenResp);
            if (TextUtils.isEmpty(tk)) return null;
            // the part of _m_h5_tk before "_" is the signing token
            token = tk.split("_")[0];
            cookie = "_m_h5_tk=" + tk
                    + (TextUtils.isEmpty(tkEnc) ? "" : "; _m_h5_tk_enc=" + tkEnc);
        } catch (Throwable e) {
            return null;
        } finally {
            tokenResp.close();
        }
        // one shard per page of the danmaku API
        final String vid = videoId;
        final String curToken = token;
        final String curCookie = cookie;
        final byte[][] parts = PlatformDanmaku.parallel(
                PlatformDanmaku.shardCount(durationSec), new PlatformDanmaku.Shard() {
            @Override
            public byte[] fetch(int i) {
                return YoukuProvider.fetchSegment(vid, curToken, curCookie, i);
            }
        });
        final StringBuilder sb = new StringBuilder(65536);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n");
        int count = 0;
        for (byte[] body : parts) {
            if (body == null || body.length == 0) continue;
            try {
                final JSONObject resp = new JSONObject(new String(body, StandardCharsets.UTF_8));
                // Only responses with code 1 are read; any other code, including a missing one
                // (read as -1), skips the whole page.
                if (resp.optInt("code", -1) != 1) continue;
                final JSONObject d = resp.optJSONObject("data");
                final JSONArray list = d == null ? null : d.optJSONArray("result");
                if (list == null) continue;
                // a broken entry ends the rest of this page
                for (int i = 0; i < list.length(); i++) {
                    final JSONObject item = list.optJSONObject(i);
                    if (item == null) continue;
                    final String content = item.optString("content", "");
                    if (TextUtils.isEmpty(content)) continue;
                    // playat is read as milliseconds and truncated, so 61500.7 becomes 61500,
                    // which is 61.5 s after the division below.
                    final long ms = (long) item.optDouble("playat", 0.0);
                    int color = 0xffffff;
                    final String props = item.optString("propertis", "");
                    if (!TextUtils.isEmpty(props)) {
                        // upstream spelling: propertis.color is a number
                        // holding the RGB integer
                        color = (int) Math.round(
                                new JSONObject(props).optDouble("color", 0xffffff)) & 0xffffff;
                    }
                    PlatformDanmaku.appendEntry(sb, ms / 1000.0, color, content);
                    count++;
                }
            } catch (Throwable ignored) {
            }
        }
        if (count == 0) return null;
        sb.append("</i>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Fetches one page of danmaku for the given video, signed with the given
     * token and cookie.
     */
    public static byte[] fetchSegment(String vid, String token, String cookie, int mat) {
        // Delegates unchanged to fetchPage, so callers outside this class go through the same
        // signing path.
        return fetchPage(vid, token, cookie, mat);
    }

    private static byte[] fetchPage(String vid, String token, String cookie, int mat) {
        // This one timestamp is used in msg, in data and in the outer sign, so all three must be
        // built from the same value.
        final long t = System.currentTimeMillis();
        final String msgObj = "{\"ctime\": " + t + ", \"ctype\": 10004, "
                + "\"cver\": \"v1.0\", \"guid\": \"" + GUID + "\", \"mat\": " + mat
                + ", \"mcount\": 1, \"pid\": 0, \"sver\": \"3.1.0\", \"vid\": \"" + vid + "\"}";
        // NO_WRAP keeps the Base64 text on one line, so it can sit inside the JSON string and in
        // the md5 input.
        final String msg = Base64.encodeToString(msgObj.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
        // data repeats the msg fields, then adds msg itself and sign = md5(msg + INNER_SALT); vid
        // and GUID are joined into the JSON text without escaping.
        final String data = "{\"pid\": 0, \"ctype\": 10004, \"sver\": \"3.1.0\", "
                + "\"cver\": \"v1.0\", \"ctime\": " + t + ", \"guid\": \"" + GUID + "\", "
                + "\"vid\": \"" + vid + "\", \"mat\": " + mat + ", \"mcount\": 1, "
                + "\"type\": 1, \"msg\": \"" + msg + "\", "
                + "\"sign\": \"" + PlatformDanmaku.md5(msg + INNER_SALT) + "\"}";
        final String api = "https://acs.youku.com/h5/mopen.youku.danmu.list/1.0/?jsv=2.7.0&appKey="
                + APP_KEY + "&t=" + t
                + "&api=mopen.youku.danmu.list&v=1.0&type=originaljson&dataType=jsonp"
                + "&timeout=20000&jsonpIncPrefix=utility";
        // The outer sign is md5 of token&t&APP_KEY&data and uses the exact data string that is
        // posted, so any change to data must come before this line.
        final String sign = PlatformDanmaku.md5(token + "&" + t + "&" + APP_KEY + "&" + data);
        final Response r = PlatformDanmaku.execute(new Request.Builder()
                .url(api + "&sign=" + sign)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36")
                .addHeader("Referer", REFERER)
                .addHeader("Cookie", cookie)
                .post(RequestBody.create(
                        MediaType.parse("application/x-www-form-urlencoded"), "data=" + Uri.encode(data)))
                .build());
        // execute can return null, and that counts as a failed page.
        if (r == null) return null;
        try {
            if (!r.isSuccessful() || r.body() == null) return null;
            final byte[] body = PlatformDanmaku.readBody(r.body());
            if (body == null || body.length == 0) return null;
            // result is next-level JSON text
            final String result = new JSONObject(new String(body, StandardCharsets.UTF_8))
                    .getJSONObject("data").getString("result");
            // Returns the nested result string, which resolve parses as its own JSON object; a
            // missing data or result key throws, and the catch turns that into null.
            return TextUtils.isEmpty(result) ? null : result.getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return null;
        } finally {
            // Closing here in finally releases the response on every return above.
            r.close();
        }
    }
}
