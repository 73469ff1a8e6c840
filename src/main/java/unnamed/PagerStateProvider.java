/*
 * A Function0 bound to one PagerState that returns a value read from it each time it is invoked.
 * The variant picks one of seven readers: two from LazyLayoutPagerKt, two from MainScreenKt and
 * three PagerState helpers.
 */
package unnamed;

import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.pager.PagerState;

import com.github.tvbox.osc.ui.page.MainScreenKt;

import kotlin.jvm.functions.Function0;

public final class PagerStateProvider implements Function0 {
   // Selects which pager state lambda is run
   public final int variant;
   public final PagerState state;

   public PagerStateProvider(PagerState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public Object invoke() {
      switch (this.variant) {
         case 0:
            return LazyLayoutPagerKt.a(this.state);
         case 1:
            return LazyLayoutPagerKt.b(this.state);
         case 2:
            return MainScreenKt.pagerStateValue(this.state);
         case 3:
            return MainScreenKt.pagerPageValue(this.state);
         case 4:
            return PagerState.e(this.state);
         case 5:
            return PagerState.c(this.state);
         // Any variant above 5 or below 0 uses this last PagerState helper.
         default:
            return PagerState.a(this.state);
      }
   }
}
