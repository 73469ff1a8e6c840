package com.github.tvbox.osc.player.danmu.platform;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shared plumbing of the platform providers: one HTTP client, the request helpers, decompression,
 * the parallel shard fetch and the danmaku XML writer. {@link #resolve} picks the provider for a
 * page URL.
 */
public final class PlatformDanmaku {

    private static final String TAG = "echo-danmaku-platform";

    public static final String UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36";

    /** Shards fetched at once. */
    private static final int MAX_PARALLEL = 6;
    /** One shard covers a minute; at most 300 minutes are fetched. */
    private static final int MAX_SHARDS = 300;

    private static final Pattern ENTRY = Pattern.compile("<d[\\s>]");

    private static final List<PlatformProvider> PROVIDERS = Arrays.asList(
            new BiliBiliProvider(), new TencentProvider(), new IqiyiProvider(),
            new MgtvProvider(), new YoukuProvider());

    /** The cancel source of the resolve running on this thread (handed on to shard threads). */
    private static final ThreadLocal<PlatformCancel> CANCEL = new ThreadLocal<>();

    private static volatile OkHttpClient client;

    private PlatformDanmaku() {
    }

    /** Fetches one shard; null when it has nothing. */
    public interface Shard {
        byte[] fetch(int index);
    }

    public static OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (PlatformDanmaku.class) {
                c = client;
                if (c == null) {
                    c = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                    client = c;
                }
            }
        }
        return c;
    }

    // ─── providers ────────────────────────────────────────────────────────────

    /** Danmaku XML for an episode page of any supported platform, or null. */
    public static byte[] resolve(String url, PlatformCancel cancel) {
        if (TextUtils.isEmpty(url)) return null;
        PlatformProvider provider = providerFor(url);
        if (provider == null) return null;
        PlatformCancel old = CANCEL.get();
        CANCEL.set(cancel);
        try {
            if (!shouldContinue()) return null;
            return provider.resolve(url);
        } catch (Throwable e) {
            Log.w(TAG, provider.name() + " resolve failed: " + shorten(url), e);
            return null;
        } finally {
            CANCEL.set(old);
        }
    }

    /** Platform key of the page URL, or null when no provider takes it. */
    public static String platformName(String url) {
        PlatformProvider provider = providerFor(url);
        return provider == null ? null : provider.name();
    }

    private static PlatformProvider providerFor(String url) {
        if (TextUtils.isEmpty(url)) return null;
        for (PlatformProvider p : PROVIDERS) {
            if (p.match(url)) return p;
        }
        return null;
    }

    /** False once the running resolve was cancelled or its thread interrupted. */
    public static boolean shouldContinue() {
        if (Thread.currentThread().isInterrupted()) return false;
        PlatformCancel c = CANCEL.get();
        return c == null || !c.isCancelled();
    }

    // ─── HTTP ─────────────────────────────────────────────────────────────────

    public static HashMap<String, String> headers(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i] != null && keyValues[i + 1] != null) map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, String> fixedUaHeaders() {
        return headers("User-Agent", UA);
    }

    public static HashMap<String, String> fixedUaHeaders(String key, String value) {
        return headers("User-Agent", UA, key, value);
    }

    /** A GET request builder for the URL carrying the headers. */
    public static Request.Builder get(String url, Map<String, String> headers) {
        Request.Builder b = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) b.header(e.getKey(), e.getValue());
            }
        }
        return b.get();
    }

    /** Runs the request; null when it could not be sent. The caller closes the response. */
    public static Response execute(Request request) {
        if (!shouldContinue()) return null;
        try {
            return client().newCall(request).execute();
        } catch (Throwable e) {
            Log.w(TAG, "request failed: " + shorten(request.url().toString()) + " " + e);
            return null;
        }
    }

    /** Body of a 2xx answer, else null. */
    public static byte[] getBytes(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) return null;
        Response r;
        try {
            r = execute(get(url, headers).build());
        } catch (Throwable e) {
            return null;
        }
        if (r == null) return null;
        try {
            if (!r.isSuccessful()) return null;
            return readBody(r.body());
        } finally {
            r.close();
        }
    }

    /** Body of a 2xx answer as UTF-8 text, else "". */
    public static String getText(String url, Map<String, String> headers) {
        byte[] b = getBytes(url, headers);
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    public static byte[] readBody(ResponseBody body) {
        if (body == null) return null;
        try {
            return body.bytes();
        } catch (Throwable e) {
            return null;
        }
    }

    public static void logHeaders(String tag, Response response) {
        if (response == null) return;
        Log.d(TAG, tag + " " + response.code() + " " + shorten(response.headers().toString()));
    }

    /** The text cut to 200 characters, for logs. */
    public static String shorten(String s) {
        if (s == null) return "";
        return s.length() <= 200 ? s : s.substring(0, 200) + "…";
    }

    public static String md5(String s) {
        if (s == null) return "";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) sb.append(String.format(Locale.US, "%02x", b & 0xff));
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    // ─── bodies ───────────────────────────────────────────────────────────────

    /**
     * Plain XML/JSON comes back as it is; a gzip, zlib or raw-deflate body (the Bilibili comment
     * file is raw deflate) is inflated first.
     */
    public static byte[] maybeDecompress(byte[] body) {
        if (body == null || body.length == 0) return body;
        int i = 0;
        while (i < body.length && Character.isWhitespace(body[i])) i++;
        if (i < body.length && (body[i] == '<' || body[i] == '{' || body[i] == '[')) return body;
        byte[] out = inflateAny(body);
        return out != null ? out : body;
    }

    /** Tries zlib, raw deflate and gzip in turn; null when none gives data. */
    public static byte[] inflateAny(byte[] body) {
        if (body == null || body.length == 0) return null;
        if (body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            byte[] g = gunzip(body);
            if (g != null) return g;
        }
        byte[] out = inflate(body, false);
        if (out == null) out = inflate(body, true);
        return out;
    }

    private static byte[] inflate(byte[] body, boolean raw) {
        Inflater inf = new Inflater(raw);
        try {
            inf.setInput(body);
            ByteArrayOutputStream out = new ByteArrayOutputStream(body.length * 4);
            byte[] buf = new byte[8192];
            while (!inf.finished()) {
                int n = inf.inflate(buf);
                if (n == 0 && (inf.needsInput() || inf.needsDictionary())) break;
                out.write(buf, 0, n);
            }
            return inf.finished() && out.size() > 0 ? out.toByteArray() : null;
        } catch (Throwable e) {
            return null;
        } finally {
            inf.end();
        }
    }

    private static byte[] gunzip(byte[] body) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(body.length * 4);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.size() > 0 ? out.toByteArray() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /** True when the XML holds at least one danmaku entry. */
    public static boolean hasEntries(byte[] xml) {
        if (xml == null || xml.length == 0) return false;
        return ENTRY.matcher(new String(xml, StandardCharsets.UTF_8)).find();
    }

    // ─── shards ───────────────────────────────────────────────────────────────

    /** Minute shards for a video of the given length: 1 to 300. */
    public static int shardCount(int seconds) {
        int n = (int) Math.ceil(Math.max(0, seconds) / 60.0);
        return Math.max(1, Math.min(MAX_SHARDS, n));
    }

    /** Fetches shards 0..count-1 on a small pool; slot i holds shard i or null. */
    public static byte[][] parallel(int count, final Shard shard) {
        final byte[][] parts = new byte[Math.max(0, count)][];
        if (count <= 0 || shard == null) return parts;
        final PlatformCancel cancel = CANCEL.get();
        ExecutorService ex = Executors.newFixedThreadPool(Math.min(count, MAX_PARALLEL));
        try {
            List<Callable<Void>> tasks = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                final int index = i;
                tasks.add(new Callable<Void>() {
                    @Override
                    public Void call() {
                        CANCEL.set(cancel);
                        try {
                            if (shouldContinue()) parts[index] = shard.fetch(index);
                        } catch (Throwable ignored) {
                        } finally {
                            CANCEL.remove();
                        }
                        return null;
                    }
                });
            }
            ex.invokeAll(tasks);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.shutdownNow();
        }
        return parts;
    }

    // ─── XML ──────────────────────────────────────────────────────────────────

    /** Appends one scrolling entry in the Bilibili format: p="time,mode,size,color,...". */
    public static void appendEntry(StringBuilder sb, double seconds, int color, String text) {
        if (sb == null || TextUtils.isEmpty(text)) return;
        sb.append("<d p=\"")
                .append(String.format(Locale.US, "%.3f", Math.max(0d, seconds)))
                .append(",1,25,").append(color & 0xFFFFFF).append(",0,0,0,0\">")
                .append(escape(text)).append("</d>\n");
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default:
                    // Control characters other than tab and line breaks are not allowed in XML.
                    if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * RGB from "#ffcc00", "0xffcc00", "ffcc00" or a decimal "16763904"; white when unreadable.
     * Text with a-f letters or at most 6 characters is read as hex.
     */
    public static int parseColor(String s) {
        if (s == null) return 0xFFFFFF;
        String t = s.trim().toLowerCase(Locale.US);
        if (t.startsWith("#")) t = t.substring(1);
        else if (t.startsWith("0x")) t = t.substring(2);
        if (t.isEmpty()) return 0xFFFFFF;
        try {
            boolean hex = t.length() <= 6 || t.matches(".*[a-f].*");
            return (int) (Long.parseLong(t, hex ? 16 : 10) & 0xFFFFFF);
        } catch (Throwable e) {
            return 0xFFFFFF;
        }
    }
}
