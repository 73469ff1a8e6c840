/*
 * Reads and writes danmaku display settings through the KV store, one key per setting, passing a
 * default to most getters so an unset key still yields a value. Several settings are clamped on
 * write and some also on read, so a value written elsewhere under the same key is brought back
 * into range where a getter clamps. Beyond plain flags, it picks colours from a fixed palette,
 * matches text against user-entered block words, and turns the stored text size into a scale
 * factor for the renderer.
 */
package com.github.tvbox.osc.util;

import android.content.res.Resources;
import android.graphics.Color;

public class DanmuHelper {
    private static final String KEY_OPEN = "danmu_open";
    private static final String KEY_ALPHA = "danmu_alpha";
    private static final String KEY_DENSE = "danmu_dense"; // 0 到 2
    private static final String KEY_MAX_COUNT = "danmu_max_count"; // 同屏最大数
    private static final String KEY_SIZE_SP = "danmu_size_sp";
    private static final String KEY_SPEED = "danmu_speed";
    private static final String KEY_MODE_AUTO = "danmu_mode_auto";
    private static final String KEY_MODE_SUBSCRIPTION = "danmu_mode_subscription";
    private static final String KEY_MODE_PLATFORM = "danmu_mode_platform";
    private static final String KEY_OFFSET = "danmu_offset";
    private static final String KEY_STROKE = "danmu_stroke";
    private static final String KEY_BOLD = "danmu_bold";
    private static final String KEY_BUBBLE = "danmu_bubble";
    private static final String KEY_RANDOM_COLOR = "danmu_random_color";
    private static final String KEY_BLOCK_WORDS = "danmu_block_words";
    private static final String KEY_MAX_LINE = "danmu_max_line";
    private static final String KEY_SHOW_SCROLL = "danmu_type_scroll";
    private static final String KEY_SHOW_TOP = "danmu_type_top";
    private static final String KEY_SHOW_BOTTOM = "danmu_type_bottom";
    private static final String KEY_MONO_WHITE = "danmu_mono_white";
    private static final String KEY_SOFT_PALETTE = "danmu_soft_palette";
    private static final String KEY_EMOJI_ENABLED = "danmu_emoji";
    private static final String KEY_MERGE = "danmu_merge";
    private static final String KEY_MERGE_SCROLL = "danmu_merge_scroll";
    private static final String KEY_ICON_ENABLED = "danmaku_icon_enabled";

    // 基准文字尺寸，与 (density - 0.6f) 一起用于换算缩放比例
    private static final float STANDARD_XML_TEXT_SIZE = 25f;
    /**
     * Returned by getSizeSp whenever no positive size is stored.
     */
    private static final float DEFAULT_SIZE_SP = 16f;
    /**
     * Lower bound applied both when a size is saved and when a positive stored size is read back.
     */
    private static final float MIN_SIZE_SP = 6f;

    /**
     * For example, the default 16sp becomes 12sp in bubble mode.
     */
    public static final float BUBBLE_TEXT_SIZE_RATIO = 0.75f;

    /**
     * Shared by randomColor and softColor; softColor picks by hash modulo the array length, so
     * reordering or resizing this array changes the colour a given text gets.
     */
    private static final String[] PALETTE = {
            "#FFFFFF", "#FFF59D", "#B3E5FC", "#C8E6C9", "#FFCCBC", "#E1BEE7"
    };

    /**
     * If lo is greater than hi the result is always lo, since min(v, hi) can never exceed lo.
     */
    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(v, hi));
    }

    /**
     * A NaN input fails both comparisons and is returned unchanged.
     */
    private static float clampFloat(float v, float lo, float hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }

    public static boolean isOpen() {
        return (boolean) KV.get(KEY_OPEN, true);
    }

    public static float getAlpha() {
        return (float) KV.get(KEY_ALPHA, 1.0f);
    }

    public static int getDense() {
        // Clamps on read as well, so a stored 5 comes back as 2 and a stored -1 as 0.
        return clamp((int) KV.get(KEY_DENSE, 0), 0, 2);
    }

    public static float getSpeed() {
        return (float) KV.get(KEY_SPEED, 1.0f);
    }

    public static boolean isAutoMode() {
        return (boolean) KV.get(KEY_MODE_AUTO, true);
    }

    public static boolean isSubscriptionMode() {
        return (boolean) KV.get(KEY_MODE_SUBSCRIPTION, true);
    }

    /**
     * 是否启用“平台识别”模式，默认开启。
     */
    public static boolean isPlatformMode() {
        return (boolean) KV.get(KEY_MODE_PLATFORM, true);
    }

    /**
     * Uses the lookup without a default and accepts any Number, so an Integer or Long stored value
     * both work; a missing key, a non-number, or any error reading it gives 0.
     */
    public static long getOffset() {
        try {
            Object v = KV.get(KEY_OFFSET);
            if (v instanceof Number) return ((Number) v).longValue();
        } catch (Throwable ignored) {
        }
        return 0L;
    }

    public static float getStroke() {
        // Clamped to 0..8 on read as well as in setStroke.
        return clampFloat((float) KV.get(KEY_STROKE, 0.0f), 0f, 8f);
    }

    public static boolean isBold() {
        return (boolean) KV.get(KEY_BOLD, false);
    }

    public static boolean isBubble() {
        return (boolean) KV.get(KEY_BUBBLE, true);
    }

    public static boolean useRandomColor() {
        return (boolean) KV.get(KEY_RANDOM_COLOR, false);
    }

    public static int randomColor() {
        // Math.random() is below 1, so idx runs from 0 to PALETTE.length - 1 and never overflows
        // the array.
        int idx = (int) (Math.random() * PALETTE.length);
        return android.graphics.Color.parseColor(PALETTE[idx]);
    }

    /** Deterministically pick a pastel color from the palette based on the content hash so the same text keeps its color. */
    public static int softColor(CharSequence text) {
        // Null text hashes as 0 and so always maps to the first palette entry.
        int h = text == null ? 0 : text.toString().hashCode();
        // floorMod keeps negative hashes in range: a hash of -7 with six colours gives index 5,
        // where % would give -1.
        int idx = Math.floorMod(h, PALETTE.length);
        return android.graphics.Color.parseColor(PALETTE[idx]);
    }

    /** Whether to use the soft palette. */
    public static boolean isSoftPalette() {
        return (boolean) KV.get(KEY_SOFT_PALETTE, true);
    }

    /** Whether mono white mode is enabled. */
    public static boolean isMonoWhite() {
        return (boolean) KV.get(KEY_MONO_WHITE, false);
    }

    /** Whether to include emoji in rendered danmaku. */
    public static boolean isEmojiEnabled() {
        return (boolean) KV.get(KEY_EMOJI_ENABLED, true);
    }

    /** Whether merging of danmaku is enabled. */
    public static boolean isMerge() {
        return (boolean) KV.get(KEY_MERGE, true);
    }

    /** Whether merging of scroll danmaku is enabled. */
    public static boolean isMergeScroll() {
        return (boolean) KV.get(KEY_MERGE_SCROLL, true);
    }

    public static boolean isIconEnabled() {
        return (boolean) KV.get(KEY_ICON_ENABLED, true);
    }

    public static String getBlockWords() {
        return (String) KV.get(KEY_BLOCK_WORDS, "");
    }

    /**
     * Returns false for null or empty text and for an empty or whitespace-only block list, so
     * nothing is blocked by default.
     */
    public static boolean isBlocked(String text) {
        if (text == null || text.isEmpty()) return false;
        String blocks = getBlockWords();
        if (blocks == null || blocks.trim().isEmpty()) return false;
        // Splits on runs of newlines, ASCII or full-width commas and ASCII or full-width
        // semicolons; "ad，;广告" yields "ad" and "广告", while a leading separator yields an empty
        // item that is skipped below.
        String[] items = blocks.split("[\\n,，;；]+");
        for (String item : items) {
            String keyword = item.trim();
            // Plain case-sensitive substring match, so "ad" also blocks "add".
            if (!keyword.isEmpty() && text.contains(keyword)) return true;
        }
        return false;
    }

    public static int getMaxLine() {
        // Not clamped on read; only setMaxLine limits the value to 1..15.
        return (int) KV.get(KEY_MAX_LINE, 3);
    }

    /** Whether to show 普通（滚动）弹幕. */
    public static boolean showScroll() {
        return (boolean) KV.get(KEY_SHOW_SCROLL, true);
    }

    /** Whether to show 悬停(顶部)弹幕. */
    public static boolean showTop() {
        return (boolean) KV.get(KEY_SHOW_TOP, true);
    }

    /** Whether to show 底部弹幕. */
    public static boolean showBottom() {
        return (boolean) KV.get(KEY_SHOW_BOTTOM, true);
    }

    public static int getMaxCount() {
        // Clamped to 10..600 on read and on write, with 40 used when the key is unset.
        return clamp((int) KV.get(KEY_MAX_COUNT, 40), 10, 600);
    }

    public static float getSizeSp() {
        // Read without a default; a value stored as anything other than a Float makes this cast
        // throw.
        Float sp = (Float) KV.get(KEY_SIZE_SP);
        // Zero, negative or missing sizes fall back to 16; a positive size below 6 is raised to 6,
        // with no upper cap on read.
        if (sp != null && sp > 0) return Math.max(MIN_SIZE_SP, sp);
        return DEFAULT_SIZE_SP;
    }

    /** Bubble mode uses a smaller text size than scroll mode. */
    public static float getBubbleSizeSp() {
        // For example, a stored 20sp gives 15sp.
        return getSizeSp() * BUBBLE_TEXT_SIZE_RATIO;
    }

    public static float getSizeScale() {
        // 以 density - 0.6 为基准（不含系统字体缩放 scaledDensity），
        // 把用户设置的 sp 换算成相对默认尺寸的缩放比例。
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Guards the division below against a zero or negative density.
        if (density <= 0) density = 1f;
        // Floors the base at 1 for low densities: at density 1.0, density - 0.6 is 0.4, so 1 is
        // used.
        float baseSp = Math.max(1f, density - 0.6f);
        // At density 3.0 and 16sp: 48 / (2.4 × 25) = 0.8; at density 1.0 and 16sp: 16 / 25 = 0.64.
        return (getSizeSp() * density) / (baseSp * STANDARD_XML_TEXT_SIZE);
    }

    // ---------------- setters ----------------

    public static void setOpen(boolean v) { KV.put(KEY_OPEN, v); }

    /**
     * Alpha is kept within 0.1..1.0 on write only; getAlpha returns the stored value as is.
     */
    public static void setAlpha(float v) { KV.put(KEY_ALPHA, Math.max(0.1f, Math.min(v, 1.0f))); }

    public static void setDense(int v) { KV.put(KEY_DENSE, clamp(v, 0, 2)); }

    public static void setSpeed(float v) { KV.put(KEY_SPEED, v); }

    public static void setAutoMode(boolean v) { KV.put(KEY_MODE_AUTO, v); }

    public static void setSubscriptionMode(boolean v) { KV.put(KEY_MODE_SUBSCRIPTION, v); }

    public static void setPlatformMode(boolean v) { KV.put(KEY_MODE_PLATFORM, v); }

    /**
     * Offset is limited to ±60000 here; getOffset does not clamp.
     */
    public static void setOffset(long v) { KV.put(KEY_OFFSET, Math.max(-60000L, Math.min(v, 60000L))); }

    public static void setStroke(float v) { KV.put(KEY_STROKE, clampFloat(v, 0f, 8f)); }

    public static void setBold(boolean v) { KV.put(KEY_BOLD, v); }

    public static void setBubble(boolean v) { KV.put(KEY_BUBBLE, v); }

    public static void setRandomColor(boolean v) { KV.put(KEY_RANDOM_COLOR, v); }

    public static void setSoftPalette(boolean v) { KV.put(KEY_SOFT_PALETTE, v); }

    public static void setMonoWhite(boolean v) { KV.put(KEY_MONO_WHITE, v); }

    public static void setEmojiEnabled(boolean v) { KV.put(KEY_EMOJI_ENABLED, v); }

    public static void setMerge(boolean v) { KV.put(KEY_MERGE, v); }

    public static void setMergeScroll(boolean v) { KV.put(KEY_MERGE_SCROLL, v); }

    public static void setIconEnabled(boolean v) { KV.put(KEY_ICON_ENABLED, v); }

    /**
     * Stores an empty string for null, so getBlockWords never returns a null it stored itself.
     */
    public static void setBlockWords(String v) { KV.put(KEY_BLOCK_WORDS, v == null ? "" : v); }

    public static void setMaxLine(int v) { KV.put(KEY_MAX_LINE, clamp(v, 1, 15)); }

    public static void setShowScroll(boolean v) { KV.put(KEY_SHOW_SCROLL, v); }

    public static void setShowTop(boolean v) { KV.put(KEY_SHOW_TOP, v); }

    public static void setShowBottom(boolean v) { KV.put(KEY_SHOW_BOTTOM, v); }

    public static void setMaxCount(int v) { KV.put(KEY_MAX_COUNT, clamp(v, 10, 600)); }

    /**
     * Caps size at 40 on write, while getSizeSp only enforces the lower bound of 6.
     */
    public static void setSizeSp(float sp) { KV.put(KEY_SIZE_SP, Math.max(MIN_SIZE_SP, Math.min(sp, 40f))); }
}
