/*
 * Turns an iQIYI page URL into danmaku XML. resolve reads a tvId and a duration from the player
 * config script, fetched with the page as Referer, derives the shard count and fetches the shards
 * in parallel through fetchShard, which signs each URL with an md5 tail and decodes the Brotli or
 * deflated body. Each shard is protobuf data walked by Reader: parseShard finds blocks, parseBlock
 * finds a block-level string and the messages, and parseMessage appends one entry per message that
 * has text and a numeric time. The XML is returned only if at least one entry was written.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import org.brotli.dec.BrotliInputStream;
import unnamed.FormatUtils;
import unnamed.StringBuilders;

public class IqiyiProvider implements PlatformProvider {

    private static final String REFERER = "https://www.iqiyi.com/";
    /** Fetches and decompresses one danmaku shard. */
    public static byte[] getShard(String tvId, String vid, String category, int index, HashMap<String, String> headers) {
        return fetchShard(tvId, vid, category, index, headers);
    }

    private static final String PLAYER_CONFIG = "https://mesh.if.iqiyi.com/player/lw/lwplay/accelerator.js?apiVer=3";
    /** Salt for the per-shard md5 signature. */
    private static final String SALT = "YOUR_SALT";
    /**
     * Accepts "tvId" or "tv_id", with or without quotes, around a value of at least 8 digits.
     */
    private static final Pattern TV_ID = Pattern.compile("(?:\"tvId\"|\"tv_id\")\\s*:\\s*\"?(\\d{8,})\"?");
    /**
     * Parsed as the video length in seconds, which sets the shard count.
     */
    private static final Pattern VIDEO_DURATION = Pattern.compile("\"videoDuration\"\\s*:\\s*\"?(\\d+)\"?");

    /** Decodes a Brotli payload; returns null if decoding fails. */
    private static byte[] brotli(byte[] body) {
        BrotliInputStream in = null;
        byte[] result;
        try {
            in = new BrotliInputStream(new ByteArrayInputStream(body));
            // Starts at four times the input, at least 1 KB: a 300-byte body gets 1200 bytes; the
            // buffer grows as needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(1024, body.length * 4));
            byte[] b = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(b)) > 0) { out.write(b, 0, n); }
            result = out.toByteArray();
        } catch (Throwable e) {
            // On failure the stream is closed here and null makes decompress try inflation.
            if (in != null) {
                try { in.close(); } catch (Throwable ignore) { }
            }
            return null;
        }
        try { in.close(); } catch (Throwable ignore) { }
        return result;
    }

    public static byte[] decompress(byte[] body) {
        // Brotli first, then the generic inflate fallback.
        byte[] r = brotli(body);
        if (r != null && r.length > 0) return r;
        r = PlatformDanmaku.inflateAny(body);
        if (r != null && r.length > 0) return r;
        return null;
    }

    private static byte[] fetchShard(String vid, String vidShort, String partition, int index, HashMap<String, String> headers) {
        // URL segments are 1-based: index 0 requests segment 1.
        int segment = index + 1;
        // For segment 1 of vid V the file name ends in V_60_1_ plus the last 8 characters of this
        // md5, then ".br".
        String sig = PlatformDanmaku.md5(vid + "_60_" + segment + SALT);
        if (sig.length() < 8) return null;
        String sigTail = sig.substring(sig.length() - 8);
        String url = StringBuilders.of("https://cmts.iqiyi.com/bullet/", vidShort, "/", partition, "/")
                .append(vid).append("_60_").append(segment).append("_").append(sigTail).append(".br").toString();
        byte[] raw = PlatformDanmaku.getBytes(url, headers);
        // Bodies under 200 bytes count as a missing shard and are not decoded.
        if (raw == null || raw.length < 200) return null;
        byte[] out = decompress(raw);
        return out == null || out.length == 0 ? null : out;
    }

    private static void parseShard(StringBuilder sb, byte[] data, int[] counter) {
        // Field 6 length-delimited entries are blocks and everything else is skipped by wire type;
        // a zero tag, which readVarint also returns on overrun, ends the walk.
        Reader r = new Reader(data, 0, data.length);
        while (r.pos < r.end) {
            long tag = r.readVarint();
            if (tag == 0) break;
            int field = (int) (tag >>> 3);
            int wt = (int) (tag & 7);
            if (field == 6 && wt == 2) {
                int len = (int) r.readVarint();
                int start = r.pos, stop = start + len;
                // A negative or overlong length ends the walk instead of reading past the shard.
                if (len < 0 || stop > r.end) break;
                parseBlock(sb, data, start, stop, counter);
                // Resumes right after the block, whatever parseBlock read.
                r.pos = stop;
            } else {
                r.skip(wt);
            }
        }
    }

    private static void parseBlock(StringBuilder sb, byte[] data, int start, int end, int[] counter) {
        // First pass: the block's field 1 string becomes the fallback time for messages without
        // their own.
        String uid = null;
        Reader uidReader = new Reader(data, start, end);
        while (uidReader.pos < end) {
            long tag = uidReader.readVarint();
            if (tag == 0) break;
            int field = (int) (tag >>> 3);
            int wt = (int) (tag & 7);
            if (field == 1 && wt == 2) {
                int len = (int) uidReader.readVarint();
                int s = uidReader.pos, st = s + len;
                if (len < 0 || st > end) break;
                uid = new String(data, s, len, StandardCharsets.UTF_8);
                break;
            } else {
                uidReader.skip(wt);
            }
        }
        // Second pass from the block start: each field 2 sub-message is parsed with that fallback.
        Reader r = new Reader(data, start, end);
        while (r.pos < end) {
            long tag = r.readVarint();
            if (tag == 0) break;
            int field = (int) (tag >>> 3);
            int wt = (int) (tag & 7);
            if (field == 2 && wt == 2) {
                int len = (int) r.readVarint();
                int s = r.pos, st = s + len;
                if (len < 0 || st > end) break;
                parseMessage(sb, data, s, st, counter, uid);
                r.pos = st;
            } else {
                r.skip(wt);
            }
        }
    }

    private static void parseMessage(StringBuilder sb, byte[] data, int start, int end, int[] counter, String blockUid) {
        String ctt = null, colorStr = null, cns = null;
        Reader r = new Reader(data, start, end);
        while (r.pos < end) {
            long tag = r.readVarint();
            if (tag == 0) break;
            int field = (int) (tag >>> 3);
            int wt = (int) (tag & 7);
            // Only length-delimited fields are read, as UTF-8; field 2 is the text, 6 the time and
            // 8 the colour, and others are dropped.
            if (wt != 2) { r.skip(wt); continue; }
            int len = (int) r.readVarint();
            int e = r.pos + len;
            if (len < 0 || e > end) break;
            String s = new String(data, r.pos, len, StandardCharsets.UTF_8);
            r.pos = e;
            if (field == 2) ctt = s;
            else if (field == 6) cns = s;
            else if (field == 8) colorStr = s;
        }
        // Messages without text are dropped.
        if (TextUtils.isEmpty(ctt)) return;
        // The message's time text, else the block-level value.
        String second = !TextUtils.isEmpty(cns) ? cns : blockUid;
        if (!TextUtils.isEmpty(second)) {
            // Colour defaults to white (0xFFFFFF); a non-numeric time drops the message without
            // counting it.
            try {
                PlatformDanmaku.appendEntry(sb, Double.parseDouble(second.trim()),
                        TextUtils.isEmpty(colorStr) ? 0xFFFFFF : PlatformDanmaku.parseColor(colorStr), ctt);
                counter[0]++;
            } catch (NumberFormatException ignore) { }
        }
    }

    /** Tiny protobuf (wire-format) reader over a byte range. */
    public static final class Reader {
        /**
         * pos is package-visible so the parse loops can jump past a sub-message after handling it.
         */
        private final byte[] data; int pos; private final int end;
        public Reader(byte[] d, int off, int e) { data = d; pos = off; end = e; }
        /** Returns 0 when the varint runs past the range or exceeds 64 bits. */
        public long readVarint() {
            long r = 0; int shift = 0;
            while (true) {
                // Each byte adds 7 bits, lowest first: bytes 0x96 0x01 give 0x16 + (1 << 7) = 150.
                if (pos >= end || shift >= 64) return 0L;
                byte b = data[pos++];
                r |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return r;
                shift += 7;
            }
        }
        /**
         * Wire types 0, 1, 2 and 5 are skipped by their size; any other type jumps to the end,
         * stopping the caller's loop.
         */
        public void skip(int wt) {
            if (wt == 0) readVarint();
            else if (wt == 1) pos += 8;
            else if (wt == 2) { int len = (int) readVarint(); pos += Math.max(0, len); }
            else if (wt == 5) pos += 4;
            else pos = end;
            // Clamped so a length past the range cannot move pos beyond end.
            if (pos > end) pos = end;
        }
    }

    @Override
    public boolean match(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) return false;
        String h;
        try { h = Uri.parse(pageUrl).getHost(); } catch (Throwable t) { return false; }
        // Only subdomains match; bare iqiyi.com fails the endsWith test.
        return h != null && h.endsWith(".iqiyi.com");
    }

    @Override
    public String name() { return "iqiyi"; }

    @Override
    public byte[] resolve(String pageUrl) {
        HashMap<String, String> headers = PlatformDanmaku.headers(
                "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Referer", "https://www.iqiyi.com/");
        // url ends up as the Referer for the player config request.
        String url = pageUrl;
        // A mesh player-config URL is replaced by the play page named in its pageurl_iqiyi_pc.
        if (url.contains("mesh.if.iqiyi.com")) {
            try {
                String j = PlatformDanmaku.getText(url, headers);
                if (!TextUtils.isEmpty(j)) {
                    JSONObject o = new JSONObject(j);
                    JSONObject d = o.optJSONObject("data");
                    String pu = d == null ? "" : d.optString("pageurl_iqiyi_pc", "");
                    if (!TextUtils.isEmpty(pu)) { PlatformDanmaku.shorten(pu); url = pu; }
                }
            } catch (Throwable ignored) {}
        }
        HashMap<String, String> h2 = new HashMap<>(headers);
        h2.put("Referer", url);
        // The config URL is the same for every video; only the Referer set here varies with the
        // page.
        String cfg = PlatformDanmaku.getText(PLAYER_CONFIG, h2);
        if (TextUtils.isEmpty(cfg)) { PlatformDanmaku.shorten(url); return null; }

        Matcher tm = TV_ID.matcher(cfg);
        if (!tm.find()) { PlatformDanmaku.shorten(url); return null; }
        final String tvId = tm.group(1);
        if (tvId == null || tvId.length() < 4) return null;

        Matcher dur = VIDEO_DURATION.matcher(cfg);
        if (!dur.find()) return null;
        int seconds;
        try { seconds = Integer.parseInt(dur.group(1)); } catch (Throwable t) { return null; }
        // A missing, unparseable or non-positive duration aborts, since it fixes the shard count.
        if (seconds <= 0) return null;

        int shards = PlatformDanmaku.shardCount(seconds);
        final String partition = FormatUtils.slice(2, tvId.length() - 4, tvId);
        // The last two digits of tvId, e.g. "78" for 12345678.
        final String vidShort = tvId.substring(tvId.length() - 2);

        byte[][] parts = PlatformDanmaku.parallel(shards, new PlatformDanmaku.Shard() {
            @Override public byte[] fetch(int idx) {
                return fetchShard(tvId, partition, vidShort, idx, headers);
            }
        });
        // One <i> document collects entries from all shards in shard order; n counts entries
        // across them.
        StringBuilder sb = new StringBuilder(65536);
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n");
        int[] n = {0};
        for (byte[] part : parts) {
            if (part == null || part.length == 0) continue;
            // A shard that fails mid-parse is skipped, but entries it already appended stay.
            try { parseShard(sb, part, n); } catch (Throwable ignored) {}
        }
        // No entries at all gives null rather than an empty document.
        return n[0] == 0 ? null : sb.append("</i>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
