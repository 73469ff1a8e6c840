/*
 * Packs a Function0 and a MutableState into one single-argument callback used by a bottom sheet
 * effect, several danmu and mpv switch handlers, and a text-field size handler. Kind selects the
 * target. The stored function and state are passed first, in that order, and the call argument is
 * cast to the type that target needs.
 */
package unnamed;

import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Size;

import com.github.tvbox.osc.player.ui.DanmuSheetsKt;
import com.github.tvbox.osc.player.ui.MpvSheetsKt;
import com.github.tvbox.osc.ui.components.BottomSheetKt;
import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetStateLambda implements Function1 {
   /**
    * 0 expects a DisposableEffectScope, 1 through 8 a Boolean switch value, and any other value a
    * Size passed to TextFieldImplKt.n.
    */
   public final int kind;
   /**
    * Passed to every target as the first argument, ahead of the state.
    */
   public final Function0 onDismiss;
   public final MutableState state;

   /**
    * Parameter order is kind, then state, then function, unlike the order in which they are passed
    * to the targets.
    */
   public SheetStateLambda(int kind, MutableState state, Function0 onDismiss) {
      this.kind = kind;
      this.onDismiss = onDismiss;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            MutableState state = this.state;
            DisposableEffectScope scope = (DisposableEffectScope)value;
            return BottomSheetKt.sheetDisposableEffect(this.onDismiss, state, scope);
         }
         case 1: {
            // Unboxing means a null argument throws NullPointerException before the target runs;
            // the same holds for kinds 2 to 8.
            boolean checked = (Boolean)value;
            return DanmuSettingsPageKt.onSwitchToggled(this.onDismiss, this.state, checked);
         }
         case 2: {
            boolean checked = (Boolean)value;
            return DanmuSettingsPageKt.onSwitchChecked(this.onDismiss, this.state, checked);
         }
         case 3: {
            boolean checked = (Boolean)value;
            return DanmuSettingsPageKt.onSwitchChanged(this.onDismiss, this.state, checked);
         }
         case 4: {
            boolean checked = (Boolean)value;
            return DanmuSheetsKt.onSwitchToggled(this.onDismiss, this.state, checked);
         }
         case 5: {
            boolean checked = (Boolean)value;
            return DanmuSheetsKt.onSwitchChecked(this.onDismiss, this.state, checked);
         }
         case 6: {
            boolean checked = (Boolean)value;
            return DanmuSheetsKt.onSwitchChanged(this.onDismiss, this.state, checked);
         }
         case 7: {
            boolean checked = (Boolean)value;
            return MpvSettingsPageKt.onSwitchToggled(this.onDismiss, this.state, checked);
         }
         case 8: {
            boolean checked = (Boolean)value;
            return MpvSheetsKt.onSwitchToggled(this.onDismiss, this.state, checked);
         }
         default: {
            MutableState state = this.state;
            Size size = (Size)value;
            return TextFieldImplKt.n(this.onDismiss, state, size);
         }
      }
   }
}
