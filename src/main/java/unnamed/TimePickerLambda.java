/*
 * Stores a TimePickerState, shapes, colors, a modifier and two masks so invoke can render one of
 * three TimePickerKt composables with a composer and flags. Every branch forwards the same
 * arguments in the same order.
 */
package unnamed;

import androidx.compose.material3.TimeInputColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerShapes;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimePickerLambda implements Function2 {
   public final int kind;
   public final TimePickerState state;
   public final TimePickerShapes shapes;
   public final Modifier modifier;
   public final TimeInputColors colors;
   public final int changed;
   public final int defaults;

   /**
    * Always produces kind 1, whatever else is passed.
    */
   public TimePickerLambda(TimePickerState state, TimePickerShapes shapes, Modifier modifier, TimeInputColors colors, int changed, int defaults) {
      this.kind = 1;
      this.state = state;
      this.shapes = shapes;
      this.modifier = modifier;
      this.colors = colors;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Takes kind explicitly and lists its parameters in a different order from the first
    * constructor, so positional arguments must match this signature.
    */
   public TimePickerLambda(Modifier modifier, TimePickerState state, TimeInputColors colors, TimePickerShapes shapes, int changed, int defaults, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.state = state;
      this.colors = colors;
      this.shapes = shapes;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch (this.kind) {
      case 0:
         return TimePickerKt.n0(this.state, this.shapes, this.modifier, this.colors, this.changed, this.defaults, (Composer) composer, (Integer) flags);
      case 1:
         return TimePickerKt.G(this.state, this.shapes, this.modifier, this.colors, this.changed, this.defaults, (Composer) composer, (Integer) flags);
      // Handles kind 2 and any other value not 0 or 1.
      default:
         return TimePickerKt.q(this.state, this.shapes, this.modifier, this.colors, this.changed, this.defaults, (Composer) composer, (Integer) flags);
      }
   }
}
