/*
 * Supplies a new lazy layout state from a stored index and offset, passing both unchanged to a
 * helper in the grid, list or staggered grid state file that the id selects.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

public final class LazyStateFactory implements Function0 {
   public final int id;
   public final int index;
   public final int offset;

   public LazyStateFactory(int index, int offset, int id) {
      this.id = id;
      this.index = index;
      this.offset = offset;
   }

   @Override
   public final Object invoke() {
      // Id 0 goes to the grid file, 1 to the list file, and every other value to the staggered
      // grid file. Each invoke calls the helper again rather than caching a result.
      switch(this.id) {
      case 0:
         return LazyGridStateKt.e(this.index, this.offset);
      case 1:
         return LazyListStateKt.a(this.index, this.offset);
      default:
         return LazyStaggeredGridStateKt.a(this.index, this.offset);
      }
   }
}
