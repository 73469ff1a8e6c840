/*
 * Combines two draw layers into one: the base draws first and the overlay second, so the overlay
 * paints on top.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class LayeredDrawer implements DrawLayer {
   public final boolean enabled;
   public final DrawLayer base;
   public final LayerPainter overlay;

   public LayeredDrawer(DrawLayer base, LayerPainter overlay) {
      this.base = base;
      this.overlay = overlay;
      // Fixed at true, and isEnabled only reports this value.
      this.enabled = true;
   }

   @Override
   public final void draw(DrawScope scope, Density density, LayoutCoordinates coordinates, Function1 function) {
      // Order matters, because swapping these calls would let the base cover the overlay. Both
      // receive the same scope, density, coordinates and callback.
      this.base.draw(scope, density, coordinates, function);
      this.overlay.draw(scope, density, coordinates, function);
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }
}
