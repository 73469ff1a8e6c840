/*
 * Defers the placement of measured items until a placement scope exists. It stores two lists and a
 * reverse flag. invoke hands these, with the received PlacementScope, to the lazy-grid helper for
 * classId 0 or to the lazy-list helper for any other value.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MeasureLambda implements Function1 {
   public final int classId;
   public final List items;
   public final List sizes;
   public final boolean reverse;

   /**
    * The lists are kept by reference, so changes made to them before invoke are seen by the
    * helper.
    */
   public MeasureLambda(List items, List sizes, boolean reverse, int classId) {
      this.classId = classId;
      this.items = items;
      this.sizes = sizes;
      this.reverse = reverse;
   }

   @Override
   public final Object invoke(Object scopeArg) {
      switch(this.classId) {
      case 0:
         {
            boolean reverse = this.reverse;
            Placeable.PlacementScope scope = (Placeable.PlacementScope)scopeArg;
            return LazyGridMeasureKt.d(this.items, this.sizes, reverse, scope);
         }
      default:
         {
            boolean reverse = this.reverse;
            Placeable.PlacementScope scope = (Placeable.PlacementScope)scopeArg;
            return LazyListMeasureKt.a(this.items, this.sizes, reverse, scope);
         }
      }
   }
}
