/*
 * A Function3 that takes a Modifier, a Composer and an Integer flag word. It forwards them, with
 * the captured selected, enabled, role and click handler, to a SelectableKt helper for variant 0
 * and to a ToggleableKt helper for any other variant.
 */
package unnamed;

import androidx.compose.foundation.selection.SelectableKt;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SelectableToggleLambda implements Function3 {
   // 0: selectable, otherwise toggleable
   public final int variant;
   public final boolean selected;
   public final boolean enabled;
   public final Role role;
   /**
    * Typed as kotlin.Function so that it can hold a Function0 for variant 0 or a Function1 for
    * other variants. A handler of the wrong kind fails at the cast in invoke.
    */
   public final Function onClick;

   public SelectableToggleLambda(boolean selected, boolean enabled, Role role, Function onClick, int variant) {
      this.variant = variant;
      this.selected = selected;
      this.enabled = enabled;
      this.role = role;
      this.onClick = onClick;
   }

   @Override
   public Object invoke(Object modifier, Object composer, Object changedFlags) {
      switch (this.variant) {
         case 0:
            return SelectableKt.a(this.selected, this.enabled, this.role, (Function0)this.onClick, (Modifier)modifier, (Composer)composer, ((Integer)changedFlags).intValue());
         default:
            // The toggleable path receives the click handler as a Function1 rather than a
            // Function0.
            return ToggleableKt.b(this.selected, this.enabled, this.role, (Function1)this.onClick, (Modifier)modifier, (Composer)composer, ((Integer)changedFlags).intValue());
      }
   }
}
