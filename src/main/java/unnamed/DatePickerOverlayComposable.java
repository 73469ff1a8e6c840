/*
 * Stores the arguments of one of two composable calls so a later invoke with a composer and flags
 * can replay that call. The constructor used fixes kind. Kind 0 holds a DatePickerDefaults
 * receiver, a Long and a formatter. Kind 1 holds a label and two Function0 actions. invoke casts
 * the shared Object fields back to those types and forwards them with the stored modifier, color,
 * mode and int masks.
 */
package unnamed;

import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.player.ui.PlayerOverlayKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DatePickerOverlayComposable implements Function2 {
   /**
    * Chooses the invoke branch; only the constructors set it, 0 for the date picker form and 1 for
    * the overlay button form.
    */
   public final int kind;
   /**
    * These Object fields hold different types depending on kind, so each constructor and its
    * invoke branch must agree on what every field contains.
    */
   public final Object receiver;
   public final Object argument;
   public final int mode;
   public final Object handler;
   public final Modifier modifier;
   public final long color;
   public final int changed;
   public final int defaults;

   public DatePickerOverlayComposable(DatePickerDefaults receiver, Long argument, int mode, DatePickerFormatter handler, Modifier modifier, long color, int changed, int defaults) {
      this.kind = 0;
      this.receiver = receiver;
      this.argument = argument;
      this.mode = mode;
      this.handler = handler;
      this.modifier = modifier;
      this.color = color;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Reuses receiver for the label, and argument and handler for the two actions; mode follows
    * color here because that is the order OverlayActionButton takes them in.
    */
   public DatePickerOverlayComposable(String receiver, Function0 argument, Modifier modifier, Function0 handler, long color, int mode, int changed, int defaults) {
      this.kind = 1;
      this.receiver = receiver;
      this.argument = argument;
      this.modifier = modifier;
      this.handler = handler;
      this.color = color;
      this.mode = mode;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // flags must be an Integer and composer a Composer, or the casts throw ClassCastException.
      switch (this.kind) {
         case 0:
            return DatePickerDefaults.a((DatePickerDefaults)this.receiver, (Long)this.argument, this.mode, (DatePickerFormatter)this.handler, this.modifier, this.color, this.changed, this.defaults, (Composer)composer, (Integer)flags);
         // Only kind 1 reaches here, because the constructors only ever set 0 or 1.
         default:
            String label = (String)this.receiver;
            Function0 action = (Function0)this.argument;
            Function0 secondAction = (Function0)this.handler;
            return PlayerOverlayKt.OverlayActionButton(label, action, this.modifier, secondAction, this.color, this.mode, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
