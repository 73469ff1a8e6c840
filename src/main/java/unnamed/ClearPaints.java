/*
 * Builds one shared Compose Paint when the class loads and sets its blend mode to Clear, so
 * drawing with it erases the pixels it covers.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Paint;

public abstract class ClearPaints {
    public static final Paint ClearPaint;

    static {
        Paint Paint = AndroidPaint_androidKt.Paint();
        Paint.setBlendMode_s9anfk8(BlendMode.Companion.getClear_0nO6VwU());
        ClearPaint = Paint;
    }
}
