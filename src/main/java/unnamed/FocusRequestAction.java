/*
 * Zero-argument action that passes a captured FocusRequester and FocusManager to one of two date
 * picker helpers and returns that helper's result.
 */
package unnamed;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;

public final class FocusRequestAction implements Function0 {
   public final int kind;
   public final FocusRequester focusRequester;
   public final FocusManager focusManager;

   public FocusRequestAction(FocusRequester focusRequester, FocusManager focusManager, int kind) {
      this.kind = kind;
      this.focusRequester = focusRequester;
      this.focusManager = focusManager;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Kind 0 calls DatePickerKt.j; every other value, not only 1, calls DatePickerKt.c0, because
      // the kind is never range-checked.
      switch (this.kind) {
         case 0:
            result = DatePickerKt.j(this.focusRequester, this.focusManager);
            break;
         default:
            result = DatePickerKt.c0(this.focusRequester, this.focusManager);
      }

      return result;
   }
}
