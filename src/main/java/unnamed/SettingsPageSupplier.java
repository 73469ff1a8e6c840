/*
 * Binds a callback and two MutableState holders to a confirm action for a settings page. Kind 0
 * goes to the danmu settings confirm and any other value to the preference confirm. Both receive
 * the callback and the two states in the same order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;
import com.github.tvbox.osc.ui.page.PreferenceSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsPageSupplier implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final MutableState firstState;
   public final MutableState secondState;

   /**
    * The callback comes last in the parameter list but is passed first to both targets.
    */
   public SettingsPageSupplier(int kind, MutableState firstState, MutableState secondState, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return DanmuSettingsPageKt.onDanmuSettingsConfirm(this.callback, this.firstState, this.secondState);
         default:
            return PreferenceSettingsPageKt.onPreferenceConfirm(this.callback, this.firstState, this.secondState);
      }
   }
}
