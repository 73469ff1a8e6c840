/*
 * Works out where music downloads go and what they are called. Directory lookup is handed to
 * DownloadPaths under DIR_NAME. fileName cleans the title and artist, joins them as "title -
 * artist", normalizes the extension and trims the body to a character limit and a UTF-8 byte
 * limit. uniqueFile then picks a name not yet present in the directory, and partFile gives the
 * ".part" sibling that the downloader writes before renaming. The class keeps no state.
 */
package com.github.tvbox.osc.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 音乐下载在系统 <b>Download/归零音乐下载/</b> 下的路径约定 + 文件名清洗。
 *
 * <p>​<b>文件名要解决的：</b></p>
 * <ul>
 *   <li>非法字符要过滤；</li>
 *   <li>文件名总字节数有上限，中文 3 字节/字，要按字节截断；</li>
 *   <li>同名重复任务会覆盖另一首，要在目录内自增去重。</li>
 * </ul>
 */
public final class MusicDownloadPaths {

    /**
     * 在 Download 下的目录名（用户可见）。
     */
    public static final String DIR_NAME = "归零音乐下载";

    /**
     * 临时文件后缀；完成后改名到正式名。
     */
    public static final String PART_SUFFIX = ".part";

    /**
     * 单段文件名字节上限，含后缀。
     */
    private static final int MAX_NAME_BYTES = 200;

    /**
     * 单段文件名字符上限（中文也算字符）。
     */
    private static final int MAX_NAME_CHARS = 120;

    private MusicDownloadPaths() {
    }

    /**
     * @return 下载目录；可能为 null
     */
    public static File rootDir(Context context) {
        return DownloadPaths.rootDir(context, DIR_NAME);
    }

    /**
     * 确保目录存在，拿到可写的目录；可能返回 null，调用方要处理。
     */
    public static File ensureRootDir(Context context) {
        return DownloadPaths.ensureRootDir(context, DIR_NAME);
    }

    /**
     * 公共 Download 不可用时的备用目录。
     */
    public static File fallbackDir(Context context) {
        return DownloadPaths.fallbackDir(context, DIR_NAME);
    }

    /**
     * 清洗「歌名-歌手」→ 去除非法字符、截断、加后缀；不含重名处理（由 {@link #uniqueFile} 做）。
     *
     * @param title  歌名
     * @param artist 歌手（可空）
     * @param ext    扩展名（可带点）；传空是 mp3
     */
    public static String fileName(String title, String artist, String ext) {
        // blankTo trims first, so a whitespace-only title or artist is replaced by the placeholder
        // before sanitizing.
        String base = DownloadPaths.sanitize(blankTo(title, "未知歌曲"));
        String singer = DownloadPaths.sanitize(blankTo(artist, "未知歌手"));
        String body = base + " - " + singer;
        String e = normalizeExt(ext);
        // normalizeExt keeps only ASCII [a-z0-9] plus a dot, so its length equals its byte count.
        // With ".mp3", the body gets 196 bytes and the full name stays within 200. The
        // 120-character limit applies to the body only.
        int byteBudget = MAX_NAME_BYTES - e.length();
        String trimmed = truncateByBytes(body, MAX_NAME_CHARS,
                byteBudget);
        return trimmed + e;
    }

    /**
     * 歌词文件名：与前面音频同名，只换成 {@code .lrc}。
     */
    public static String lyricFileName(String title, String artist) {
        return fileName(title, artist, "lrc");
    }

    /**
     * 在目录下产生一个不存在的最终文件名；命中则自增。
     *
     * @param dir 目录（应已存在）
     */
    public static File uniqueFile(File dir, String baseName) {
        if (dir == null || baseName == null) {
            return null;
        }
        File f = new File(dir, baseName);
        if (!f.exists()) {
            return f;
        }
        // 分离扩展名，只对主体名加 (2)、(3)...
        String stem = baseName;
        String ext = "";
        int dot = baseName.lastIndexOf('.');
        // dot > 0 treats ".hidden" as all stem. "a.b.mp3" splits at the last dot, giving
        // "a.b(2).mp3".
        if (dot > 0) {
            stem = baseName.substring(0, dot);
            ext = baseName.substring(dot);
        }
        // Tries suffixes (2) through (9999) and returns the first name that does not exist.
        for (int i = 2; i < 10000; i++) {
            String cand = stem + "(" + i + ")" + ext;
            f = new File(dir, cand);
            if (!f.exists()) {
                return f;
            }
        }
        // 极端情况：时间戳兜底
        return new File(dir, stem + "(" + System.currentTimeMillis() + ")" + ext);
    }

    /**
     * {@code .part} 伴生文件（与最终文件同路径）。
     */
    public static File partFile(File finalFile) {
        if (finalFile == null) {
            return null;
        }
        // The suffix is appended to the full name, so "Song - A.mp3" pairs with "Song -
        // A.mp3.part" in the same directory.
        return new File(finalFile.getAbsolutePath() + PART_SUFFIX);
    }

    /**
     * 外部存储目录是否可取到。
     */
    public static boolean hasExternalStorage() {
        boolean available = false;
        try {
            if (Environment.getExternalStorageDirectory() != null) {
                available = true;
            }
        } catch (Throwable ignored) {
        }
        return available;
    }

    public static boolean isUsingPublicDir() {
        return DownloadPaths.canUsePublicDir();
    }

    /**
     * 给用户看的下载位置描述。
     */
    public static String describeDir(Context context) {
        // When the public Download folder is usable, a short relative label is shown; otherwise
        // the resolved root's absolute path is shown.
        if (isUsingPublicDir()) {
            return "Download/" + DIR_NAME + "/";
        }
        File fb = rootDir(context);
        if (fb == null) {
            return "应用内部目录";
        }
        return fb.getAbsolutePath() + "/";
    }

    /**
     * 完整展示路径，用于「下载位置」提示（不受 describeDir 简写影响）。
     */
    public static String absoluteHint(Context context, String fileName) {
        File f = rootDir(context);
        if (f == null) {
            return fileName;
        }
        return new File(f, fileName).getAbsolutePath();
    }

    public static File publicDir() {
        return DownloadPaths.publicDir(DIR_NAME);
    }

    private static String blankTo(String s, String def) {
        if (s == null) {
            return def;
        }
        String t = s.trim();
        return t.isEmpty() ? def : t;
    }

    /**
     * 规整扩展名：去 . 号、只保留 [a-z0-9]，小写，返回带点的扩展名。无有效扩展名返回 ".mp3"。
     */
    public static String normalizeExt(String ext) {
        // " .MP3 " gives ".mp3", "m4a?x=1" gives ".m4ax1", and "..." or "" gives ".mp3".
        if (ext == null) {
            return ".mp3";
        }
        String s = ext.trim().toLowerCase();
        while (s.startsWith(".")) {
            s = s.substring(1);
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            }
        }
        String x = sb.toString();
        return x.isEmpty() ? ".mp3" : ("." + x);
    }

    /**
     * 按 UTF-8 字节截断字符串到上限，保证结果不比 {@code maxBytes} 大。
     * <p>中文 3 字节，英文 1 字节。保证整个字符按边界截断在容纳范围内。</p>
     */
    public static String truncateByBytes(String s, int maxChars, int maxBytes) {
        // First cuts to maxChars, then keeps characters while the running UTF-8 total fits
        // maxBytes. With a 196-byte budget, 65 CJK characters use 195 bytes; the 66th would make
        // 198, so the cut falls after the 65th. A maxBytes of zero or less applies only the
        // character cut.
        if (s == null) {
            return "";
        }

        // If the last kept char would be a high surrogate, one char fewer is kept so a pair is not
        // split. The maxChars > 0 test avoids charAt(-1).
        CharSequence cs = s.length() > maxChars
                ? s.substring(0, maxChars > 0 && Character.isHighSurrogate(s.charAt(maxChars - 1))
                        ? maxChars - 1 : maxChars)
                : s;
        if (maxBytes <= 0) {
            return cs.toString();
        }
        int bytes = 0;
        int i = 0;
        for (; i < cs.length(); i++) {
            int bl = utf8Len(cs.charAt(i));
            if (bytes + bl > maxBytes) {
                break;
            }
            bytes += bl;
        }
        if (i >= cs.length()) {
            return cs.toString();
        }
        return cs.subSequence(0, i).toString();
    }

    /**
     * 一个 UTF-16 字符对应多少 UTF-8 字节（代理对整体记在高位上）。
     */
    private static int utf8Len(char c) {
        // A surrogate pair counts all 4 bytes on the high half and 0 on the low half. The byte
        // loop therefore keeps or drops the pair as a whole.
        if (c < 0x80) {
            return 1;
        }
        if (c < 0x800) {
            return 2;
        }
        if (c >= 0xD800 && c <= 0xDBFF) {
            return 4;
        }
        if (c >= 0xDC00 && c <= 0xDFFF) {
            return 0;
        }
        return 3;
    }
}
