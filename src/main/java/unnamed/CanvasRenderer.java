/*
 * Holds the shared drawing state for rendering danmaku on an Android Canvas: the canvas, a 3D
 * Camera and Matrix, a text styler, a drawer, and view and density metrics. All fields are public
 * and mutable, so callers set them directly.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Canvas渲染器实现
 * 基于Android Canvas实现弹幕渲染
 */
public final class CanvasRenderer implements DanmakuRenderer {
    public Canvas canvas;
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();
    public final TextPaintStyler textStyler = new TextPaintStyler();
    public int viewWidth;
    public int viewHeight;
    public int maxWidht = 2048;
    public int maxHeight = 2048;
    public DanmakuDrawer displayer = new SimpleDanmakuDrawer();
    public float ratio;
    public float density = 1.0F;
    public int densityDpi = 160;
    public float scaledDensity = 1.0F;
    public int textSize = 0;
    public boolean enabled = true;

    public CanvasRenderer() {
    }

    // Text size scales with the view width against a 682 px reference width.
    public final void updateTextSize(float value) {
        // Example: viewWidth 1364 and value 0.5 give max(0.5, 2.0) * 25 = 50. Width 682 and value
        // 2 give 50, then 50 * 2 = 100, because a value above 1 is applied twice.
        float size = Math.max(value, viewWidth / 682.0f) * 25;
        textSize = (int) size;
        if (value > 1) {
            textSize = (int) (size * value);
        }
    }

}
