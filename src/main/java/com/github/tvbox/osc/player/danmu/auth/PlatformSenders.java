/*
 * Sends a danmaku comment to Mango TV, Youku, Tencent Video or iQIYI, and maps each reply to a
 * Result: ok, fail with a message, or relogin when the reply points to an expired login. Each
 * sender first checks that the episode reference has its platform's id, and clamps negative
 * progress to 0. All four go through post, which adds the cookie, referer and user agent and
 * parses the reply as JSON. Tencent and iQIYI fetch extra tokens before posting, and Youku signs
 * its URL with a token taken from the cookie. Each call blocks until its exchange is done.
 */
package com.github.tvbox.osc.player.danmu.auth;

import android.net.Uri;
import android.text.TextUtils;

import com.github.tvbox.osc.player.danmu.platform.PlatformDanmaku;

import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sending for the platforms other than Bilibili. Each posts the text at the play position with the
 * saved cookie and turns the answer into a {@link PlatformDanmuSender.Result}; an answer that says
 * the login is gone asks for a new login.
 */
final class PlatformSenders {

    private static final String MGTV_SEND = "https://galaxy.bz.mgtv.com/barrage/send";
    private static final String YOUKU_API = "mopen.youku.danmu.publish";
    private static final String YOUKU_APP_KEY = "YOUR_APP_KEY";
    private static final String TENCENT_SEND =
            "https://pbaccess.video.qq.com/trpc.barrage.custom_barrage.CustomBarrage/PubBarrage";
    private static final String IQIYI_SEND = "https://cmts.iqiyi.com/bullet/send";

    private PlatformSenders() {}

    // ===== 芒果TV =====

    static PlatformDanmuSender.Result sendMgtv(String cookie, PlatformDanmuSender.EpisodeRef ref,
                                               String text, long progressMs) {
        // Mango TV takes the time in milliseconds; a missing cid is sent as an empty field.
        if (TextUtils.isEmpty(ref.mgtvId)) return PlatformDanmuSender.Result.fail("没找到这一集在芒果TV的编号");
        FormBody body = new FormBody.Builder()
                .add("vid", ref.mgtvId)
                .add("cid", ref.mgtvCid == null ? "" : ref.mgtvCid)
                .add("content", text)
                .add("time", String.valueOf(Math.max(0L, progressMs)))
                .add("type", "0")
                .build();
        JSONObject o = post(MGTV_SEND, "https://www.mgtv.com/", cookie, body);
        if (o == null) return PlatformDanmuSender.Result.fail("发送失败：无响应");
        // MIN_VALUE marks a missing code, so failText leaves the number out. Both 200 and 0 count
        // as success.
        int code = o.optInt("code", Integer.MIN_VALUE);
        String msg = o.optString("msg", o.optString("message", ""));
        if (code == 200 || code == 0) return PlatformDanmuSender.Result.ok();
        // A 401, or any message that mentions 登录, asks for a new login.
        if (code == 401 || msg.contains("登录")) return PlatformDanmuSender.Result.relogin("芒果TV登录已失效，请重新登录");
        return PlatformDanmuSender.Result.fail(failText(msg, code));
    }

    // ===== 优酷 =====

    /** mtop call signed like the danmaku list: md5(token&t&appKey&data), token from _m_h5_tk. */
    static PlatformDanmuSender.Result sendYouku(String cookie, PlatformDanmuSender.EpisodeRef ref,
                                                String text, long progressMs) {
        String tk = DanmuCookieStore.pick(cookie, "_m_h5_tk");
        // _m_h5_tk is needed for the signature; without it the saved login is treated as unusable.
        if (TextUtils.isEmpty(tk)) return PlatformDanmuSender.Result.relogin("登录态缺少发送凭据，请重新登录优酷");
        if (TextUtils.isEmpty(ref.youkuId)) return PlatformDanmuSender.Result.fail("没找到这一集在优酷的编号");
        // The token is the part of _m_h5_tk before the first underscore, so abc_123 gives abc.
        String token = tk.split("_")[0];
        String data;
        try {
            JSONObject d = new JSONObject();
            d.put("vid", ref.youkuId);
            d.put("playat", Math.max(0L, progressMs));
            d.put("content", text);
            // The display style is stored as a JSON string inside data, not as a nested object.
            d.put("propertis", "{\"pos\":3,\"size\":2,\"color\":16777215}");
            data = d.toString();
        } catch (Throwable e) {
            return PlatformDanmuSender.Result.fail("发送失败：" + e);
        }
        // The signing time is also sent as t, so the signature covers the same token&t&appKey&data
        // string that the URL and body carry.
        long t = System.currentTimeMillis();
        String sign = PlatformDanmaku.md5(token + "&" + t + "&" + YOUKU_APP_KEY + "&" + data);
        String url = "https://acs.youku.com/h5/" + YOUKU_API + "/1.0/?jsv=2.7.0&appKey=" + YOUKU_APP_KEY
                + "&t=" + t + "&sign=" + sign + "&api=" + YOUKU_API + "&v=1.0&type=originaljson&dataType=jsonp";
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                "data=" + Uri.encode(data));
        JSONObject o = post(url, "https://v.youku.com/", cookie, body);
        if (o == null) return PlatformDanmuSender.Result.fail("发送失败：无响应");
        JSONArray ret = o.optJSONArray("ret");
        // Only the first entry of ret is checked.
        String r = ret == null ? "" : ret.optString(0, "");
        if (r.startsWith("SUCCESS")) return PlatformDanmuSender.Result.ok();
        // FAIL_SYS_SESSION_EXPIRED and the token failures mean the saved login no longer works.
        if (r.contains("SESSION_EXPIRED") || r.contains("TOKEN")) {
            return PlatformDanmuSender.Result.relogin("优酷登录已失效，请重新登录");
        }
        // Text after :: becomes the failure text, so X::busy gives 发送失败：busy. Without :: the whole
        // entry is shown.
        int cut = r.indexOf("::");
        return PlatformDanmuSender.Result.fail(failText(cut >= 0 ? r.substring(cut + 2) : r, Integer.MIN_VALUE));
    }

    // ===== 腾讯视频 =====

    static PlatformDanmuSender.Result sendTencent(String cookie, PlatformDanmuSender.EpisodeRef ref,
                                                  String text, long progressMs) {
        if (TextUtils.isEmpty(ref.vid)) return PlatformDanmuSender.Result.fail("没找到这一集在腾讯视频的编号");
        // The page tokens come from a hidden WebView; this blocks for up to about 28 s.
        String vstk = TencentTokenFetcher.vstk();
        String actk = TencentTokenFetcher.actk();
        // Both tokens are required; without either one, no request is sent.
        if (TextUtils.isEmpty(vstk) || TextUtils.isEmpty(actk)) {
            return PlatformDanmuSender.Result.fail("获取腾讯视频发送凭据失败，请稍后再试");
        }
        String json;
        try {
            JSONObject d = new JSONObject();
            d.put("vid", ref.vid);
            d.put("cid", ref.tencentCid == null ? "" : ref.tencentCid);
            d.put("content", text);
            // Tencent takes the offset in milliseconds, sent as a string.
            d.put("time_offset", String.valueOf(Math.max(0L, progressMs)));
            json = d.toString();
        } catch (Throwable e) {
            return PlatformDanmuSender.Result.fail("发送失败：" + e);
        }
        String url = TENCENT_SEND + "?g_vstk=" + Uri.encode(vstk) + "&g_actk=" + Uri.encode(actk);
        JSONObject o = post(url, "https://v.qq.com/", cookie,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        if (o == null) return PlatformDanmuSender.Result.fail("发送失败：无响应");
        int ret = o.optInt("ret", Integer.MIN_VALUE);
        String msg = o.optString("msg", "");
        if (ret == 0) return PlatformDanmuSender.Result.ok();
        // A message that mentions login, in Chinese or English, asks for a new login. Any other
        // non-zero ret fails and shows that code.
        if (msg.contains("登录") || msg.toLowerCase().contains("login")) {
            return PlatformDanmuSender.Result.relogin("腾讯视频登录已失效，请重新登录");
        }
        return PlatformDanmuSender.Result.fail(failText(msg, ret));
    }

    // ===== 爱奇艺 =====

    static PlatformDanmuSender.Result sendIqiyi(String cookie, PlatformDanmuSender.EpisodeRef ref,
                                                String text, long progressMs, String color) {
        if (TextUtils.isEmpty(ref.tvId)) return PlatformDanmuSender.Result.fail("没找到这一集在爱奇艺的编号");
        // The authcookie only shows up for a logged-in session, so its absence means a new login.
        IqiyiTokenFetcher.Tokens tokens = IqiyiTokenFetcher.fetch(cookie);
        // A null result from the token fetch is treated as an expired login.
        if (tokens == null) return PlatformDanmuSender.Result.relogin("爱奇艺登录已失效，请重新登录");
        // The colour defaults to white (ffffff), and any # is removed, so #ff0000 becomes ff0000.
        String c = TextUtils.isEmpty(color) ? "ffffff" : color.trim().replace("#", "");
        // iQIYI takes whole seconds, so 65432 ms becomes 65.
        FormBody body = new FormBody.Builder()
                .add("tvid", ref.tvId)
                .add("content", text)
                .add("playTime", String.valueOf(Math.max(0L, progressMs) / 1000L))
                .add("color", c)
                .add("authcookie", tokens.authcookie)
                .add("qyid", tokens.qyid)
                .add("dfp", tokens.dfp)
                .add("qdsf", tokens.qdsf)
                .build();
        JSONObject o = post(IQIYI_SEND, "https://www.iqiyi.com/", cookie, body);
        if (o == null) return PlatformDanmuSender.Result.fail("发送失败：无响应");
        String code = o.optString("code", "");
        String msg = o.optString("msg", o.optString("message", ""));
        // A00000 is the only success code.
        if ("A00000".equals(code)) return PlatformDanmuSender.Result.ok();
        // Passport codes (P0xxxx) are login failures.
        if (code.startsWith("P")) return PlatformDanmuSender.Result.relogin("爱奇艺登录已失效，请重新登录");
        // Other codes are appended to the text, so a message 太快 with code Q1 gives 发送失败：太快（Q1）.
        return PlatformDanmuSender.Result.fail(failText(msg, Integer.MIN_VALUE) + (code.isEmpty() ? "" : "（" + code + "）"));
    }

    // ===== 公共 =====

    /** Posts with the cookie; the JSON answer, or null when nothing usable came back. */
    private static JSONObject post(String url, String referer, String cookie, RequestBody body) {
        // The cookie is sent as given, and the referer matches each platform's site.
        Request req = new Request.Builder()
                .url(url)
                .header("User-Agent", PlatformDanmaku.UA)
                .header("Referer", referer)
                .header("Cookie", cookie)
                .post(body)
                .build();
        Response r = PlatformDanmaku.execute(req);
        if (r == null) return null;
        try {
            byte[] b = PlatformDanmaku.readBody(r.body());
            // An empty body counts as no answer. A body that is not a JSON object also yields
            // null, through the catch, so callers report 无响应 for both.
            if (b == null || b.length == 0) return null;
            return new JSONObject(new String(b, StandardCharsets.UTF_8).trim());
        } catch (Throwable e) {
            return null;
        } finally {
            // The response is closed on every path.
            r.close();
        }
    }

    /**
     * The platform's message is preferred. Without one, the code is shown unless it is the
     * MIN_VALUE marker.
     */
    private static String failText(String msg, int code) {
        if (!TextUtils.isEmpty(msg)) return "发送失败：" + msg;
        return code == Integer.MIN_VALUE ? "发送失败" : "发送失败（错误码 " + code + "）";
    }
}
