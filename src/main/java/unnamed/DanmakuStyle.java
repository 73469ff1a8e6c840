/*
 * Holds drawing settings for danmaku text and prepares TextPaint objects from them.
 * obtainTextPaint sets the size, optional scaling and shadow. applyPaintStyle then sets style,
 * color and alpha for either the stroke pass or the fill pass of an item. shouldDrawStroke decides
 * whether the stroke pass is needed at all. textPaint is the shared base paint, and scratchPaint
 * is a copy that can be styled without touching the base.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;

public final class DanmakuStyle
{
    /**
     * Maps an item's text size to its scaled size; obtainTextPaint decides when an entry is
     * recomputed.
     */
    public final HashMap textSizeCache = new HashMap(10);
    public float shadowRadius = 4.0f;
    public float strokeWidth = 3.5f;
    public float strokeScale = 1.0f;
    public float fillScale = 1.0f;
    public int strokeAlpha = 204;
    public boolean boldEnabled = false;
    public boolean shadowEnabled = false;
    public boolean antiAlias = true;
    public boolean strokeVisible = true;
    public boolean underlineEnabled = false;
    public boolean fillVisible = false;
    public int fillAlpha = 255;
    public float textScale = 1.0f;
    public boolean scaleTextSize = false;
    public int baseOffset = 0;
    public final TextPaint textPaint = new TextPaint();
    public float cachedTextScale;
    public final TextPaint scratchPaint;
    public final Paint outlinePaint;
    public boolean styleEnabled;

    /**
     * The stroke width is set before the copy, so scratchPaint also starts with a width of 3.5.
     */
    public DanmakuStyle()
    {
        this.textPaint.setStrokeWidth(this.strokeWidth);
        this.scratchPaint = new TextPaint(this.textPaint);
        this.outlinePaint = new Paint();
        final Paint outlinePaint = this.outlinePaint;
        outlinePaint.setStrokeWidth(4.0f);
        outlinePaint.setStyle(Paint.Style.STROKE);
        final Paint outlinePaint2 = new Paint();
        outlinePaint2.setStyle(Paint.Style.STROKE);
        outlinePaint2.setStrokeWidth(4.0f);
    }

    /**
     * The stroke pass draws in shadowColor and the fill pass in textColor. Masking with 0xFFFFFF
     * drops the color's alpha, and setAlpha must follow setColor because setColor replaces alpha.
     * With styleEnabled and fillVisible, the stroke alpha is fillAlpha/255 times strokeAlpha:
     * fillAlpha 128 with strokeAlpha 204 gives 102.
     */
    public final void applyPaintStyle(final DanmakuItem item, final TextPaint textPaint, final boolean stroke) {
        if (this.styleEnabled) {
            if (stroke) {
                textPaint.setStyle(this.fillVisible ? Paint.Style.FILL : Paint.Style.FILL_AND_STROKE);
                textPaint.setColor(item.shadowColor & 0xFFFFFF);
                textPaint.setAlpha(this.fillVisible ? ((int)(this.fillAlpha / 255.0f * this.strokeAlpha)) : this.fillAlpha);
            }
            else {
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(item.textColor & 0xFFFFFF);
                textPaint.setAlpha(this.fillAlpha);
            }
        }
        else if (stroke) {
            textPaint.setStyle(this.fillVisible ? Paint.Style.FILL : Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(item.shadowColor & 0xFFFFFF);
            textPaint.setAlpha(this.fillVisible ? this.strokeAlpha : 255);
        }
        else {
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(item.textColor & 0xFFFFFF);
            textPaint.setAlpha(255);
        }
        // Runs last, so an item of type 7 always uses its own alpha and overrides every branch
        // above.
        if (item.getType() == 7) {
            textPaint.setAlpha(item.alpha);
        }
    }

    /**
     * direct=true returns and changes the shared base paint itself. Otherwise scratchPaint is
     * first reset from the base. Either way the same object is reused on every call, so a caller
     * must be done with it before the next call.
     */
    public final TextPaint obtainTextPaint(final DanmakuItem item, final boolean direct) {
        TextPaint textPaint;
        if (direct) {
            textPaint = this.textPaint;
        }
        else {
            textPaint = this.scratchPaint;
            textPaint.set(this.textPaint);
        }
        textPaint.setTextSize(item.textSize);
        if (this.scaleTextSize) {
            final HashMap textSizeCache = this.textSizeCache;
            Float scaledSize;
            // An entry is recomputed when it is missing or when textScale differs from the scale
            // last used. For example, size 20 at scale 1.5 stores 30, and a later call at scale 2
            // recomputes it as 40.
            if ((scaledSize = (Float) textSizeCache.get(item.textSize)) == null || this.cachedTextScale != this.textScale) {
                this.cachedTextScale = this.textScale;
                scaledSize = item.textSize * this.textScale;
                textSizeCache.put(item.textSize, scaledSize);
            }
            textPaint.setTextSize(scaledSize);
        }
        // The shadow is cleared otherwise, because the paint is reused and would keep the previous
        // item's shadow.
        if (this.shadowEnabled && this.shadowRadius > 0.0f && item.shadowColor != 0) {
            textPaint.setShadowLayer(this.shadowRadius, 0.0f, 0.0f, item.shadowColor);
        }
        else {
            textPaint.clearShadowLayer();
        }
        textPaint.setAntiAlias(true);
        return textPaint;
    }

    /**
     * Needs strokeVisible or fillVisible, a positive strokeWidth and a nonzero shadowColor. An
     * item with shadowColor 0 never gets a stroke pass.
     */
    public final boolean shouldDrawStroke(final DanmakuItem item) {
        return (this.strokeVisible || this.fillVisible) && this.strokeWidth > 0.0f && item.shadowColor != 0;
    }
}
