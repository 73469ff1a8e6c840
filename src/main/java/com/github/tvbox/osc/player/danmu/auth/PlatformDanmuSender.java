/*
 * Sends a danmaku to its source platform with the cookie saved in DanmuCookieStore. send checks
 * the input, loads that platform's cookie and dispatches. Bilibili is posted here through a
 * shared, lazily built OkHttpClient, and the other four platforms go to PlatformSenders. Every
 * outcome is a Result, and needRelogin marks failures where the saved login should be renewed.
 */
package com.github.tvbox.osc.player.danmu.auth;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 多平台发送弹幕到原站的统一入口
 * <p>
 * 平台分派：
 * <ul>
 *   <li>{@link #send} - 唯一对外入口，按平台 key 分派</li>
 *   <li>{@link #sendBilibili} - POST {@code /x/v2/dm/post}</li>
 *   <li>其余平台交由 {@link PlatformSenders}</li>
 * </ul>
 */
public final class PlatformDanmuSender {

    private static final String TAG = "echo-danmu-send";

    private static final long TIMEOUT_MS = 10_000L;

    private static final String UA =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
                    + "(KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36";

    /** 当前集标识 */
    public static final class EpisodeRef {
        public final String platform;
        /**
         * cid is the bilibili episode id sent as oid; DanmuEpisodeRef leaves it unset, so it must
         * be filled elsewhere.
         */
        public String cid;
        public String vid;
        public String tvId;
        public String youkuId;
        public String mgtvCid;
        public String mgtvId;
        /** 腾讯视频 cid（/x/cover/{cid}/{vid}） */
        public String tencentCid;
        public EpisodeRef(String platform) { this.platform = platform; }
    }

    /**
     * Built only through the three factories: ok has an empty message, fail and relogin carry text
     * for the user, and only relogin sets needRelogin.
     */
    public static final class Result {
        public final boolean ok;
        public final String message;
        /** cookie 失效，需要重新登录 */
        public final boolean needRelogin;
        private Result(boolean ok, String message, boolean needRelogin) {
            this.ok = ok; this.message = message; this.needRelogin = needRelogin;
        }
        public static Result ok() { return new Result(true, "", false); }
        public static Result fail(String msg) { return new Result(false, msg, false); }
        public static Result relogin(String msg) { return new Result(false, msg, true); }
    }

    private PlatformDanmuSender() {}

    /**
     * 按平台分派发送弹幕
     */
    public static Result send(String platform, EpisodeRef ref,
                               String text, long progressMs, String color) {
        // Checks run in order: missing input fails, a missing cookie asks for login before any
        // network call, then the platform picks the sender.
        if (TextUtils.isEmpty(platform) || ref == null || TextUtils.isEmpty(text)) {
            return Result.fail("参数不完整");
        }
        String cookie = DanmuCookieStore.get(platform);
        if (TextUtils.isEmpty(cookie)) {
            return Result.relogin("尚未登录" + DanmuCookieStore.displayName(platform));
        }
        // Only iQIYI receives the color; bilibili posts a fixed color value, and an unknown
        // platform fails without a request.
        if (PLATFORM_BILIBILI.equals(platform)) {
            return sendBilibili(cookie, ref, text, progressMs);
        } else if (PLATFORM_MGTV.equals(platform)) {
            return PlatformSenders.sendMgtv(cookie, ref, text, progressMs);
        } else if (PLATFORM_YOUKU.equals(platform)) {
            return PlatformSenders.sendYouku(cookie, ref, text, progressMs);
        } else if (PLATFORM_TENCENT.equals(platform)) {
            return PlatformSenders.sendTencent(cookie, ref, text, progressMs);
        } else if (PLATFORM_IQIYI.equals(platform)) {
            return PlatformSenders.sendIqiyi(cookie, ref, text, progressMs, color);
        }
        return Result.fail("暂不支持发送到" + DanmuCookieStore.displayName(platform));
    }

    /** 不指定颜色发送 */
    public static Result send(String platform, EpisodeRef ref,
                               String text, long progressMs) {
        return send(platform, ref, text, progressMs, null);
    }

    // ===== 哔哩哔哩=====

    private static final String PLATFORM_BILIBILI = com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore.PLATFORM_BILIBILI;
    private static final String PLATFORM_TENCENT = com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore.PLATFORM_TENCENT;
    private static final String PLATFORM_IQIYI = com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore.PLATFORM_IQIYI;
    private static final String PLATFORM_YOUKU = com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore.PLATFORM_YOUKU;
    private static final String PLATFORM_MGTV = com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore.PLATFORM_MGTV;

    private static volatile OkHttpClient client;

    /**
     * Built once on first use with double-checked locking and shared by every bilibili send;
     * connect, read and write each time out after 10 seconds.
     */
    private static OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (PlatformDanmuSender.class) {
                c = client;
                if (c == null) {
                    c = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .build();
                    client = c;
                }
            }
        }
        return c;
    }

    /** 哔哩哔哩: POST /x/v2/dm/post，需 bili_jct = csrf */
    private static Result sendBilibili(String cookie, EpisodeRef ref,
                                        String text, long progressMs) {
        // bili_jct from the cookie is sent as the csrf field; without it the saved login cannot
        // send, so the user is asked to log in again.
        String csrf = DanmuCookieStore.pick(cookie, "bili_jct");
        if (TextUtils.isEmpty(csrf)) {
            return Result.relogin("登录态缺少发送凭据，请重新登录哔哩哔哩");
        }
        String cid = ref.cid;
        if (TextUtils.isEmpty(cid)) return Result.fail("没找到这一集在哔哩哔哩的编号");
        try {
            // progress is the play position in ms clamped at 0, so -500 sends "0"; rnd is the
            // current Unix time in seconds; type, color, fontsize, pool and mode are fixed values.
            FormBody body = new FormBody.Builder()
                    .add("type", "1")
                    .add("oid", cid)
                    .add("msg", text)
                    .add("progress", String.valueOf(Math.max(0L, progressMs)))
                    .add("color", "16777215")
                    .add("fontsize", "25")
                    .add("pool", "0")
                    .add("mode", "1")
                    .add("rnd", String.valueOf(System.currentTimeMillis() / 1000L))
                    .add("csrf", csrf)
                    .build();
            Request req = new Request.Builder()
                    .url("https://api.bilibili.com/x/v2/dm/post")
                    .header("User-Agent", UA)
                    .header("Referer", "https://www.bilibili.com/")
                    .header("Cookie", cookie)
                    .post(body)
                    .build();
            // try-with-resources closes the response; the HTTP status is not checked, and only the
            // JSON code in the body decides the result.
            try (Response r = client().newCall(req).execute()) {
                if (r.body() == null) return Result.fail("发送失败：无响应");
                String json = r.body().string();
                shorten(json);
                int code = jsonCode(json);
                if (code == 0) return Result.ok();
                // -101, -102 and -111 mean the saved login is unusable, so they return relogin;
                // any other non-zero code is a plain failure.
                if (code == -101 || code == -102 || code == -111) {
                    return Result.relogin(biliMessage(code));
                }
                return Result.fail(biliMessage(code));
            }
        } catch (Throwable e) {
            // Any exception, including a network timeout or a failed body read, becomes a failure
            // that carries the exception message.
            return Result.fail("发送失败：" + shortMsg(e));
        }
    }

    /**
     * Gives Integer.MIN_VALUE when the body is not JSON or has no code, so it can never be
     * mistaken for success (0).
     */
    private static int jsonCode(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return o.optInt("code", Integer.MIN_VALUE);
        } catch (Throwable e) { return Integer.MIN_VALUE; }
    }

    /**
     * Falls back to the simple class name when the exception has no message.
     */
    private static String shortMsg(Throwable e) {
        if (e == null) return "未知错误";
        String m = e.getMessage();
        return TextUtils.isEmpty(m) ? e.getClass().getSimpleName() : m;
    }

    /**
     * Caps text at 200 characters plus an ellipsis; a 250-character body becomes its first 200
     * characters followed by "…".
     */
    private static String shorten(String s) {
        if (s == null) return "";
        return s.length() <= 200 ? s : s.substring(0, 200) + "…";
    }

    /**
     * URL-encodes as UTF-8 with null treated as empty; UTF-8 is always supported, so the catch is
     * not reached in practice.
     */
    private static String enc(String s) {
        try { return URLEncoder.encode(s == null ? "" : s, "UTF-8"); }
        catch (UnsupportedEncodingException e) { return ""; }
    }

    /**
     * Maps known bilibili codes to user text; any other code, including the Integer.MIN_VALUE
     * parse fallback, gets a generic message that shows the number.
     */
    private static String biliMessage(int code) {
        switch (code) {
            case -101:   return "登录已过期，请重新登录哔哩哔哩";
            case -102:   return "账号被封停";
            case -111:   return "发送凭据已失效，请重新登录哔哩哔哩";
            case -400:   return "弹幕内容不被接受";
            case -404:   return "找不到这一集";
            case 36700:  return "哔哩哔哩系统升级中，稍后再试";
        }
        return "发送失败（错误码 " + code + "）";
    }
}
