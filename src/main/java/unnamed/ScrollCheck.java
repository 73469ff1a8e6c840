/*
 * Zero-argument check that asks one of two scrolling-logic helpers about a captured ScrollingLogic
 * and returns the boolean result boxed. Kind 0 uses the mouse wheel helper; any other kind uses
 * the trackpad helper.
 */
package unnamed;

import androidx.compose.foundation.gestures.MouseWheelScrollingLogicKt;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.TrackpadScrollingLogicKt;

import kotlin.jvm.functions.Function0;

public final class ScrollCheck implements Function0 {
   public final int kind;
   public final ScrollingLogic scrollingLogic;

   public ScrollCheck(ScrollingLogic scrollingLogic, int kind) {
      this.kind = kind;
      this.scrollingLogic = scrollingLogic;
   }

   @Override
   public final Object invoke() {
      boolean result;
      switch (this.kind) {
         case 0:
            result = MouseWheelScrollingLogicKt.a(this.scrollingLogic);
            break;
         default:
            result = TrackpadScrollingLogicKt.a(this.scrollingLogic);
      }

      return result;
   }
}
