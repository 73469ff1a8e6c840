/*
 * Holds a CollectViewModel, padding and two captured flag ints so that a CollectPageKt composable
 * can be called again later. On invoke it forwards them, with the supplied Composer and the
 * unboxed Integer flag word, to one of two functions. The variant fixed at construction decides
 * which: 0 goes to the layout function and any other value to the page function.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.CollectPageKt;
import com.github.tvbox.osc.ui.page.CollectViewModel;

import kotlin.jvm.functions.Function2;

public final class CollectPageContentLambda implements Function2 {
   // Selects which composable is re-run
   public final int variant;
   public final CollectViewModel viewModel;
   public final PaddingValues padding;
   /**
    * The changed and changed1 values are passed through as captured. The int flag given to invoke
    * travels as a separate, last argument.
    */
   public final int changed;
   public final int changed1;

   public CollectPageContentLambda(CollectViewModel viewModel, PaddingValues padding, int changed, int changed1, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.padding = padding;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      switch (this.variant) {
         case 0:
            return CollectPageKt.rerunCollectPageLayout(this.viewModel, this.padding, this.changed, this.changed1, (Composer)composer, ((Integer)changedFlags).intValue());
         default:
            return CollectPageKt.rerunCollectPage(this.viewModel, this.padding, this.changed, this.changed1, (Composer)composer, ((Integer)changedFlags).intValue());
      }
   }
}
