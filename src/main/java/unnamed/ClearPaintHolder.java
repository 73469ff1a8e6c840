/*
 * Builds, once at class load, a single shared Compose paint set up to clear pixels, which every
 * user of the field reuses.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Paint;

public abstract class ClearPaintHolder {
   public static final Paint clearPaint;

   static {
      Paint paint = AndroidPaint_androidKt.Paint();
      // Clear blend mode erases destination pixels wherever this paint draws.
      paint.setBlendMode_s9anfk8(BlendMode.Companion.getClear_0nO6VwU());
      clearPaint = paint;
   }
}
