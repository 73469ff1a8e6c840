/*
 * A composable AsyncImage overload that fills in defaults: centre alignment, the default filter
 * quality and the default transform. It builds an image request from the local Context, wraps the
 * model in an ImageState and hands everything to AsyncImageRenderer. Along the way it remaps the
 * caller's changed bits into the renderer's layout, and it emits nested trace start and end events
 * when tracing is active.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class SingletonAsyncImageKt {
   public static final void AsyncImage(Object model, String contentDescription, Modifier modifier, ContentScale contentScale, Composer composer, int changed) {
      Alignment center = Alignment.Companion.getCenter();
      DrawScope.Companion drawScopeCompanion = DrawScope.Companion;
      int filterQuality = drawScopeCompanion.getDefaultFilterQuality_f_v9h1I();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1976030921, changed, 0, "coil3.compose.AsyncImage (SingletonAsyncImage.kt:117)");
      }

      tp0 request = ImageRequestFactory.create(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
      // Move the caller's changed flags to the parameter slots of the inner call
      int shifted = changed << 3;
      // Bits 1 to 6 (mask 126) are kept in place, and later slots are taken from the shifted copy.
      // For example, changed = 0x80 shifts to 0x400, which mask 7168 keeps.
      int innerChanged = 0x0 | changed & 126 | shifted & 7168 | shifted & 57344 | shifted & 458752 | shifted & 3670016 | shifted & 29360128 | shifted & 234881024 | shifted & 1879048192;
      // The top bits that the left shift pushes out of the word are recovered here. For example,
      // bit 28 of changed becomes 2 after the shift right by 27 and the mask 14.
      int highBits = changed >> 27;
      int innerChanged1 = highBits & 14;
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(40041566, innerChanged, innerChanged1, "coil3.compose.AsyncImage (AsyncImage.kt:125)");
      }

      int innerShifted = innerChanged >> 3;
      // Shifting innerChanged right by 3 and restoring the top bits from highBits moves each flag
      // group into the slot the renderer expects.
      AsyncImageRenderer.render(new ImageState(model, (i7)composer.consume(uw0.a), request), contentDescription, modifier, ImageDefaults.defaultTransform, null, center, contentScale, filterQuality, composer, innerChanged & 112 | innerShifted & 896 | innerShifted & 7168 | innerShifted & 57344 | innerShifted & 458752 | innerShifted & 3670016 | innerShifted & 29360128 | innerShifted & 234881024 | highBits << 27 & 1879048192, 0);
      // Two traceEventEnd calls close the two traceEventStart calls, innermost first.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }
}
