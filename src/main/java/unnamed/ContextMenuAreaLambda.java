/*
 * Binds a selection state, an enabled flag, a content lambda and changed flags, so that a
 * context-menu area composable can be called later as a two-argument function. invoke casts the
 * composer and unboxes the flags it receives. It then calls one of two static functions: classId 0
 * selects the common implementation, and any other value selects the Android one.
 */
package unnamed;

import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContextMenuAreaLambda implements Function2 {
   public final int classId;
   public final TextFieldSelectionState selectionState;
   public final boolean enabled;
   public final Function2 content;
   /**
    * Flags captured at construction; they are passed alongside, not merged with, the flags
    * received at invoke time.
    */
   public final int changedFlags;

   public ContextMenuAreaLambda(TextFieldSelectionState selectionState, boolean enabled, Function2 content, int changedFlags, int classId) {
      this.classId = classId;
      this.selectionState = selectionState;
      this.enabled = enabled;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch(this.classId) {
      case 0:
         {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            return CommonContextMenuAreaKt.d(this.selectionState, this.enabled, this.content, this.changedFlags, composer, flags);
         }
      default:
         {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            return ContextMenu_androidKt.a(this.selectionState, this.enabled, this.content, this.changedFlags, composer, flags);
         }
      }
   }
}
