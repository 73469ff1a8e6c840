/*
 * A placement callback: when it runs in a placement scope, it hands a measured placeable, the
 * pull-to-refresh state, the enabled flag, two offsets and a shape to PullToRefreshDefaults, which
 * positions the indicator. Every value is fixed at construction and never read again from
 * elsewhere.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PullToRefreshPlacementLambda implements Function1 {
   public final Placeable placeable;
   public final PullToRefreshState state;
   public final boolean enabled;
   public final float startOffset;
   public final float endOffset;
   public final Shape shape;

   public PullToRefreshPlacementLambda(Placeable placeable, PullToRefreshState state, boolean enabled, float startOffset, float endOffset, Shape shape) {
      this.placeable = placeable;
      this.state = state;
      this.enabled = enabled;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
      this.shape = shape;
   }

   @Override
   public final Object invoke(Object scope) {
      Shape shape = this.shape;
      // The argument must be a Placeable.PlacementScope, or the cast throws ClassCastException.
      Placeable.PlacementScope placementScope = (Placeable.PlacementScope)scope;
      return PullToRefreshDefaults.l(this.placeable, this.state, this.enabled, this.startOffset, this.endOffset, shape, placementScope);
   }
}
