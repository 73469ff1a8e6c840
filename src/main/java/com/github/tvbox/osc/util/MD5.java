/*
 * Computes MD5 digests of text, hashed as UTF-8 with null taken as empty, or of a file's bytes
 * streamed in 8 KB chunks. Both results go through hex. Any failure returns "" instead of
 * throwing.
 */
package com.github.tvbox.osc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests as 32 lower-case hex characters. */
public class MD5 {

    public static String encode(String text) {
        return string2MD5(text);
    }

    public static String string2MD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** The digest of a file's bytes, or "" when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            // The loop ends when read returns -1 at end of stream; only the n bytes actually read
            // go into the digest.
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        // A negative byte is formatted as its unsigned value, so each byte gives exactly two
        // characters, e.g. -1 gives "ff" and 10 gives "0a".
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
