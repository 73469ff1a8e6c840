/*
 * Binds a ColumnScope and a content lambda. When invoked as a composable with a Composer and boxed
 * change flags, it forwards all four to one of five slot functions chosen by kind. Kinds 0 and 1
 * call Material alert dialog helpers, while kinds 2, 3 and every other value call the app's dialog
 * icon, title and text slots.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.components.DialogsKt;

import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {
   public final int kind;
   public final ColumnScope scope;
   public final Function2 content;

   public DialogContent(ColumnScope scope, Function2 content, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return AlertDialogKt.l(this.scope, this.content, (Composer)composer, (Integer)changed);
         case 1:
            return AlertDialogKt.d(this.scope, this.content, (Composer)composer, (Integer)changed);
         case 2:
            return DialogsKt.dialogIconSlot(this.scope, this.content, (Composer)composer, (Integer)changed);
         case 3:
            return DialogsKt.dialogTitleSlot(this.scope, this.content, (Composer)composer, (Integer)changed);
         default:
            return DialogsKt.dialogTextSlot(this.scope, this.content, (Composer)composer, (Integer)changed);
      }
   }
}
