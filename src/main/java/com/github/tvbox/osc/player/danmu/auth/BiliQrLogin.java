/*
 * Runs a QR login against Bilibili's passport on a background thread. start creates a Run, which
 * fetches a code, posts its URL, then polls every POLL_MS until it reaches a final state or
 * TIMEOUT_MS runs out. Each Run owns a stopped flag, checked both before posting and again on the
 * main thread, so a cancelled login cannot deliver late callbacks. Results reach the Callback2
 * through small runnables. On success, poll builds the cookie header from the Set-Cookie values
 * and the cross-domain URL.
 */
package com.github.tvbox.osc.player.danmu.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.tvbox.osc.player.danmu.platform.PlatformDanmaku;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.BiliQrCallbackRunnable;

/**
 * Bilibili QR login: fetches a login QR code, then polls its state every 2 s until the user
 * confirms in the app (the cookie is handed over), the code expires, or 3 minutes pass. Every
 * callback runs on the main thread; nothing is reported after {@link #cancel}.
 */
public class BiliQrLogin {

    /**
     * Receives the steps of a login, each one run on the main thread.
     */
    public interface Callback2 {
        /** The text to show as a QR code. */
        void onQrReady(String content);

        void onScanned();

        /** The login cookie header (SESSDATA, bili_jct, DedeUserID, ...). */
        void onSuccess(String cookie);

        void onError(String message);
    }

    /** One poll answer: the state code, its message and, on success, the cookie. */
    public static final class PollResult {
        public final int code;
        public final String message;
        public final String cookie;

        /**
         * A null message or cookie becomes an empty string, so readers never need to check for
         * null.
         */
        PollResult(int code, String message, String cookie) {
            this.code = code;
            this.message = message == null ? "" : message;
            this.cookie = cookie == null ? "" : cookie;
        }
    }

    private static final String GENERATE_URL = "https://passport.bilibili.com/x/passport-login/web/qrcode/generate";
    private static final String POLL_URL = "https://passport.bilibili.com/x/passport-login/web/qrcode/poll?qrcode_key=";
    /**
     * With 2 s between polls and a 180 s limit, one code is polled at most about 90 times.
     */
    private static final long POLL_MS = 2000L;
    private static final long TIMEOUT_MS = 180_000L;

    /**
     * These are the codes found inside data that poll returns. Any other code ends the run through
     * QrPollTask.
     */
    private static final int SUCCESS = 0;
    private static final int NOT_SCANNED = 86101;
    private static final int SCANNED = 86090;
    private static final int EXPIRED = 86038;

    /** Fields of the login cookie, in the order they are kept. */
    private static final String[] COOKIE_NAMES = {"SESSDATA", "bili_jct", "DedeUserID", "DedeUserID__ckMd5", "sid"};

    /**
     * Every callback is posted through this main-looper handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The login running now; each start gets its own, so a stopped one never reports again. */
    private Run running;

    /** Starts a new login; a login already running on this instance is stopped first. */
    public synchronized void start(final Callback2 callback) {
        // Stopping the old run first interrupts its thread and makes its pending posts drop
        // themselves before the new run begins.
        cancel();
        running = new Run(callback);
        // Each login gets its own thread, so start returns at once.
        new Thread(running, "bili-qr-login").start();
    }

    public synchronized void cancel() {
        // start and cancel are synchronized, so swapping running is atomic across threads.
        if (running != null) running.stop();
        running = null;
    }

    private final class Run implements Runnable {
        private final Callback2 cb;
        private volatile boolean stopped;
        /**
         * run sets this field itself. A stop that comes before the thread starts only sets the
         * flag: the code fetch still happens, but nothing is posted and the loop never runs.
         */
        private Thread thread;

        Run(Callback2 cb) {
            this.cb = cb;
        }

        void stop() {
            // The flag is set before interrupting, so a sleep woken by the interrupt returns, and
            // a poll that finishes later still sees the flag.
            stopped = true;
            Thread t = thread;
            if (t != null) t.interrupt();
        }

        /**
         * The flag is checked twice: here to avoid queueing work, and again on the main thread
         * because stop can happen between posting and running.
         */
        private void post(final Runnable r) {
            if (!stopped) main.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) r.run();
                }
            });
        }

        @Override
        public void run() {
            thread = Thread.currentThread();
            JSONObject gen = getJson(GENERATE_URL);
            // No response or a failed request: the run posts BiliQrCallbackRunnable with 4 and
            // ends.
            if (gen == null) { post(new BiliQrCallbackRunnable(cb, 4)); return; }
            JSONObject data = gen.optJSONObject("data");
            final String url = data == null ? "" : data.optString("url", "");
            String key = data == null ? "" : data.optString("qrcode_key", "");
            // getJson returns an empty object when the body is not JSON. That case lands here with
            // code -1 and is reported with 5, as is a missing url or qrcode_key.
            if (gen.optInt("code", -1) != 0 || TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
                post(new BiliQrCallbackRunnable(cb, 5));
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onQrReady(url);
                }
            });
            // The deadline is counted from the moment the code is posted, not from start.
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            boolean scanned = false;
            while (!stopped) {
                try {
                    // Sleeping first gives the user time to scan before the first poll. An
                    // interrupt from stop ends the run without any report.
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                if (stopped) return;
                // Once the deadline has passed, the run reports with 3 and stops polling.
                if (System.currentTimeMillis() > end) { post(new BiliQrCallbackRunnable(cb, 3)); return; }
                PollResult r = poll(key);
                // A failed request is retried on the next round.
                if (r == null || r.code == NOT_SCANNED) continue;
                if (r.code == SCANNED) {
                    // SCANNED comes back on every poll until the user confirms; the flag keeps it
                    // to a single report.
                    if (!scanned) post(new BiliQrCallbackRunnable(cb, 0));
                    scanned = true;
                    continue;
                }
                if (r.code == EXPIRED) { post(new BiliQrCallbackRunnable(cb, 1)); return; }
                if (r.code == SUCCESS) {
                    // Confirmed, but without SESSDATA the cookie cannot be used for anything.
                    if (TextUtils.isEmpty(DanmuCookieStore.pick(r.cookie, "SESSDATA"))) {
                        post(new BiliQrCallbackRunnable(cb, 2));
                    } else {
                        post(new QrPollTask(cb, r, 0));
                    }
                    return;
                }
                // Any other code ends the run through QrPollTask with 1. This includes -1 for a
                // missing data code and a non-zero top-level code.
                post(new QrPollTask(cb, r, 1));
                return;
            }
        }
    }

    private static PollResult poll(String key) {
        Response resp = PlatformDanmaku.execute(request(POLL_URL + Uri.encode(key)));
        // A null result makes run retry on the next round. It covers no response, a non-2xx
        // status, no body and any exception.
        if (resp == null) return null;
        try {
            byte[] body = PlatformDanmaku.readBody(resp.body());
            if (!resp.isSuccessful() || body == null) return null;
            JSONObject root = new JSONObject(new String(body, StandardCharsets.UTF_8));
            JSONObject data = root.optJSONObject("data");
            if (root.optInt("code", -1) != 0 || data == null) {
                // A top-level failure keeps its own code and message, so it is reported instead of
                // retried.
                return new PollResult(root.optInt("code", -1), root.optString("message", ""), "");
            }
            int code = data.optInt("code", -1);
            String cookie = "";
            // The cookie is built only on success; every other state carries an empty cookie.
            if (code == SUCCESS) cookie = cookieOf(resp.headers("Set-Cookie"), data.optString("url", ""));
            return new PollResult(code, data.optString("message", ""), cookie);
        } catch (Throwable e) {
            return null;
        } finally {
            // The response is closed on every path, including the early null return inside the
            // try.
            resp.close();
        }
    }

    /** The login fields from Set-Cookie, else from the query of the cross-domain URL. */
    private static String cookieOf(List<String> setCookies, String crossDomainUrl) {
        // Each Set-Cookie header contributes only its part before the first semicolon. For
        // example, SESSDATA=abc; Path=/ adds SESSDATA=abc; to raw.
        StringBuilder raw = new StringBuilder();
        if (setCookies != null) {
            for (String c : setCookies) {
                if (c != null) raw.append(c.split(";", 2)[0].trim()).append("; ");
            }
        }
        Uri uri = TextUtils.isEmpty(crossDomainUrl) ? null : Uri.parse(crossDomainUrl);
        StringBuilder out = new StringBuilder();
        // The output follows the order of COOKIE_NAMES. Each value comes from the headers first
        // and from the URL query only when the headers lack it. A name found in neither is left
        // out.
        for (String name : COOKIE_NAMES) {
            String v = DanmuCookieStore.pick(raw.toString(), name);
            if (TextUtils.isEmpty(v) && uri != null) v = uri.getQueryParameter(name);
            if (TextUtils.isEmpty(v)) continue;
            if (out.length() > 0) out.append("; ");
            out.append(name).append('=').append(v);
        }
        return out.toString();
    }

    private static JSONObject getJson(String url) {
        Response resp = PlatformDanmaku.execute(request(url));
        if (resp == null) return null;
        try {
            byte[] body = PlatformDanmaku.readBody(resp.body());
            if (!resp.isSuccessful() || body == null) return null;
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (Throwable e) {
            // An unparseable body gives an empty object rather than null, so run reports it with 5
            // rather than 4.
            return new JSONObject();
        } finally {
            resp.close();
        }
    }

    private static Request request(String url) {
        // Both the generate and poll requests carry the shared user agent and a Bilibili referer.
        return new Request.Builder().url(url)
                .header("User-Agent", PlatformDanmaku.UA)
                .header("Referer", "https://www.bilibili.com/")
                .build();
    }

    // ----- reporters, run on the main thread by QrPollTask / BiliQrCallbackRunnable -----

    static void reportSuccess(Callback2 cb, PollResult result) {
        cb.onSuccess(result.cookie);
    }

    static void reportLoginError(Callback2 cb, PollResult result) {
        // Without a message, the code is shown instead, for example 登录失败（错误码 -1）.
        cb.onError(TextUtils.isEmpty(result.message) ? "登录失败（错误码 " + result.code + "）" : "登录失败：" + result.message);
    }

    public static void reportExpired(Callback2 cb) {
        cb.onError("二维码已过期，请重试");
    }

    public static void reportNoLoginState(Callback2 cb) {
        cb.onError("登录已确认，但没有拿到登录凭据，请重试");
    }

    public static void reportTimeout(Callback2 cb) {
        cb.onError("等待扫码超时，请重试");
    }

    public static void reportQrFetchError(Callback2 cb) {
        cb.onError("获取二维码失败，请检查网络后重试");
    }

    public static void reportQrParseError(Callback2 cb) {
        cb.onError("二维码数据异常，请重试");
    }
}
