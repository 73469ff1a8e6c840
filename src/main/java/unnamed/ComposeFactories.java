/*
 * Static factory methods that construct three Android platform objects: a runtime shader from
 * source text, a single-line BoringLayout and an empty EditorBoundsInfo builder. Each method
 * forwards its arguments to the platform constructor.
 */
package unnamed;

import android.graphics.RuntimeShader;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class ComposeFactories {
   public static RuntimeShader newRuntimeShader(String shader) {
      return new RuntimeShader(shader);
   }

   // The platform constructor takes useFallbackLineSpacing as its last argument.
   public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
      // The wrapper takes useFallbackLineSpacing ninth, before ellipsize, while the constructor
      // receives it eleventh, so callers must follow the wrapper's order.
      return new BoringLayout(text, paint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
   }

   public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new EditorBoundsInfo.Builder();
   }
}
