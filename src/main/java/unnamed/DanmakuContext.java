/*
 * Holds danmaku display settings and turns setter calls into changes on the shared text style in
 * config.style. Each style or transparency change is then announced to listeners held through weak
 * references. Type visibility is kept as a list of hidden type ids. addTarget fetches or creates a
 * primary or secondary target from the registry by id and hands it a callback.
 */
package unnamed;

import com.github.tvbox.osc.player.danmu.DanmakuBubbleStuffer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

public final class DanmakuContext implements Cloneable {

    public ConfigHolder renderer;
    public byte state;
    public DanmakuBubbleStuffer bubbleStuffer;
    public float duration;
    public float scale;
    public TargetRegistry registry;
    public int mode;
    public int transparency;
    public StateHolder stateHolder;
    public Scheduler scheduler;
    public ArrayList hiddenTypes;
    public DanmakuSink listener;
    public List listeners;
    public boolean paused;
    public CanvasRenderer config;
    public boolean locked;
    public boolean outlined;
    public boolean visible;
    public boolean anchored;
    public boolean shadowed;
    public boolean bordered;

    /**
     * The switch sets the bold, antiAlias and underline flags of the shared style. Types -1 and 2
     * read styleValues[0] as a stroke width, type 1 reads it as a shadow radius, and type 3 reads
     * three values. Too few values throws ArrayIndexOutOfBoundsException. An unknown type changes
     * no style but still dispatches.
     */
    public final void applyStyle(int styleType, float... styleValues) {
        TextPaintStyler style = this.config.style;
        switch (styleType) {
            case -1:
                style.boldEnabled = false;
                style.antiAlias = true;
                style.underlineEnabled = false;
                float width = styleValues[0];
                // The width goes both to the paint and to the style's own field, so the two stay
                // in step.
                style.textPaint.setStrokeWidth(width);
                style.strokeWidth = width;
                break;
            case 0:
                style.boldEnabled = false;
                style.antiAlias = false;
                style.underlineEnabled = false;
                break;
            case 1:
                style.boldEnabled = true;
                style.antiAlias = false;
                style.underlineEnabled = false;
                style.shadowRadius = styleValues[0];
                break;
            case 2:
                style.boldEnabled = false;
                style.antiAlias = true;
                style.underlineEnabled = false;
                float strokeWidth = styleValues[0];
                style.textPaint.setStrokeWidth(strokeWidth);
                style.strokeWidth = strokeWidth;
                break;
            case 3:
                style.boldEnabled = false;
                style.antiAlias = false;
                style.underlineEnabled = true;
                float strokeScale = styleValues[0];
                float fillScale = styleValues[1];
                // The cast truncates, so 128.9 becomes 128.
                int alpha = (int) styleValues[2];
                // Fields are rewritten only when at least one of the three inputs differs from
                // what is stored.
                if (style.strokeScale != strokeScale || style.fillScale != fillScale || style.strokeAlpha != alpha) {
                    // Scales below 1 are raised to 1. For example, 0.5 becomes 1.0, while 2.0
                    // stays 2.0.
                    style.strokeScale = strokeScale > 1.0f ? strokeScale : 1.0f;
                    style.fillScale = fillScale > 1.0f ? fillScale : 1.0f;
                    // Clamp the alpha to 0..255
                    int clampedAlpha = 0;
                    // For example, -5 becomes 0, 300 becomes 255 and 128 stays 128.
                    if (alpha >= 0) {
                        clampedAlpha = alpha <= 255 ? alpha : 255;
                    }
                    style.strokeAlpha = clampedAlpha;
                }
                break;
        }
        // Runs after the style is updated, so listeners see the new values. It carries the raw
        // type and values.
        dispatch(DanmakuEvent.DANMAKU_STYLE, styleType, styleValues);
    }

    public final void dispatch(DanmakuEvent event, Object... args) {
        // A null list makes this a no-op. References that have been cleared are skipped but left
        // in the list.
        List list = this.listeners;
        if (list != null) {
            for (WeakReference reference : (List<WeakReference>) list) {
                ListenerWrapper listener = (ListenerWrapper) reference.get();
                if (listener != null) {
                    listener.callback.onConfigChanged(this, event, args);
                }
            }
        }
    }

    public final void setTransparency(float alpha) {
        // Scales a 0..1 alpha to 0..255 with truncation. For example, 0.5 gives 127 and 1.0 gives
        // 255.
        int level = (int) (alpha * 255.0f);
        // An unchanged level neither touches the style nor dispatches.
        if (level != this.transparency) {
            this.transparency = level;
            TextPaintStyler style = this.config.style;
            // The style is enabled only when the level is not fully opaque (255).
            style.styleEnabled = level != 255;
            style.fillAlpha = level;
            // Listeners get the original float, not the scaled level.
            dispatch(DanmakuEvent.TRANSPARENCY, alpha);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * A visible type is removed from hiddenTypes. A hidden type is added only if absent, so the
     * list holds no duplicates.
     */
    public final void toggleType(int type, boolean visible) {
        ArrayList list = this.hiddenTypes;
        if (visible) {
            // Boxing with Integer.valueOf picks remove(Object) rather than remove(int index).
            list.remove(Integer.valueOf(type));
        } else if (!list.contains(Integer.valueOf(type))) {
            list.add(Integer.valueOf(type));
        }
    }

    /**
     * isPrimary selects the primary or secondary target map. Lookup is by id, and registry.create
     * is called when the id is missing. Either way, the target found or made receives the callback
     * through accept.
     */
    public final void addTarget(Object callback, String id, boolean isPrimary) {
        AbstractFrameFilter cb = null;
        TargetRegistry targetRegistry = this.registry;
        if (isPrimary) {
            cb = (AbstractFrameFilter) ((SortedMap) targetRegistry.primaryTargets).get(id);
            if (cb == null) {
                cb = targetRegistry.create(id, true);
            }
        } else {
            cb = (AbstractFrameFilter) ((SortedMap) targetRegistry.secondaryTargets).get(id);
            if (cb == null) {
                cb = targetRegistry.create(id, false);
            }
        }
        cb.accept(callback);
    }
}
