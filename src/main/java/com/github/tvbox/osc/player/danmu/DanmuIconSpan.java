package com.github.tvbox.osc.player.danmu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * ReplacementSpan：把一段文字替换成一张表情位图。占位宽度 = bitmap.getWidth() + gap。
 *
 * <p>不持有 Bitmap 的所有权，不负责 recycle。</p>
 */
public class DanmuIconSpan extends ReplacementSpan {

    private final Bitmap bitmap;
    private final int width; // bitmap 宽 + gap
    private final int gap;   // 与下一个字符的间距

    /**
     * @param bitmap 表情图；可为 null
     * @param gap    表情与右侧文字的间距像素；负数按 0 处理
     */
    public DanmuIconSpan(Bitmap bitmap, int gap) {
        this.bitmap = bitmap;
        this.gap = Math.max(0, gap);
        // Width is fixed here. A null bitmap still reserves gap pixels.
        this.width = (bitmap != null ? bitmap.getWidth() : 0) + this.gap;
    }

    /**
     * 表情图 + 右侧间距的总宽（像素）。
     */
    public int getIconRoom() {
        return width;
    }

    /**
     * 占位宽度：bitmap 宽 + gap。
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the icon never raises the line height, and a taller bitmap
        // overflows the line.
        return width;
    }

    /**
     * 在 x 处绘制表情图，垂直方向居中于 top 与 bottom 之间；
     * bitmap 为 null 或已回收时跳过（仍占位）。
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (bitmap == null || bitmap.isRecycled()) return;
        // Example: top 0, bottom 40 and a bitmap height of 24 give ty 8.
        final float ty = (top + bottom) / 2f - bitmap.getHeight() / 2f;
        canvas.drawBitmap(bitmap, x, ty, null);
    }
}
