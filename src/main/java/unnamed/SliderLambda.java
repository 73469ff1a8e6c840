/*
 * Captures every parameter of a slider composable call so the call can be made later through a
 * two-argument function. Two constructors take the same values with the range and steps in a
 * different order, and each fixes classId: the first gives 0, the second 1. invoke unboxes the
 * flags it receives. It then calls SliderKt.W for 0 or SliderKt.e0 otherwise, with the same
 * argument order in both branches.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderLambda implements Function2 {
   /**
    * Set only by the constructors, to 0 or 1, and read once per invoke to pick the target.
    */
   public final int classId;
   public final float value;
   public final Function1 onValueChange;
   public final Modifier modifier;
   public final boolean enabled;
   public final Function0 onValueChangeFinished;
   public final SliderColors colors;
   public final MutableInteractionSource interactionSource;
   public final int steps;
   public final Function3 startThumb;
   public final Function3 endThumb;
   /**
    * Stored as given, with no check here that value lies inside it.
    */
   public final ClosedFloatingPointRange valueRange;
   /**
    * changed, changedHigh and defaults are captured bit masks, passed through unchanged ahead of
    * the flags received at invoke time.
    */
   public final int changed;
   public final int changedHigh;
   public final int defaults;

   /**
    * The classId 0 constructor takes valueRange before steps; invoke still passes steps first, so
    * this parameter order does not change the call.
    */
   public SliderLambda(float value, Function1 onValueChange, Modifier modifier, boolean enabled, Function0 onValueChangeFinished, SliderColors colors, MutableInteractionSource interactionSource, ClosedFloatingPointRange valueRange, int steps, Function3 startThumb, Function3 endThumb, int changed, int changedHigh, int defaults) {
      this.classId = 0;
      this.value = value;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.onValueChangeFinished = onValueChangeFinished;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.valueRange = valueRange;
      this.steps = steps;
      this.startThumb = startThumb;
      this.endThumb = endThumb;
      this.changed = changed;
      this.changedHigh = changedHigh;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch(this.classId) {
      case 0:
         {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            // Passes the fourteen stored values, then the composer, then the unboxed flags.
            return SliderKt.W(this.value, this.onValueChange, this.modifier, this.enabled, this.onValueChangeFinished, this.colors, this.interactionSource, this.steps, this.startThumb, this.endThumb, this.valueRange, this.changed, this.changedHigh, this.defaults, composer, flags);
         }
      default:
         {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            return SliderKt.e0(this.value, this.onValueChange, this.modifier, this.enabled, this.onValueChangeFinished, this.colors, this.interactionSource, this.steps, this.startThumb, this.endThumb, this.valueRange, this.changed, this.changedHigh, this.defaults, composer, flags);
         }
      }
   }

   /**
    * The classId 1 constructor lists steps and the thumbs before valueRange, in the same order
    * invoke uses.
    */
   public SliderLambda(float value, Function1 onValueChange, Modifier modifier, boolean enabled, Function0 onValueChangeFinished, SliderColors colors, MutableInteractionSource interactionSource, int steps, Function3 startThumb, Function3 endThumb, ClosedFloatingPointRange valueRange, int changed, int changedHigh, int defaults) {
      this.classId = 1;
      this.value = value;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.onValueChangeFinished = onValueChangeFinished;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.steps = steps;
      this.startThumb = startThumb;
      this.endThumb = endThumb;
      this.valueRange = valueRange;
      this.changed = changed;
      this.changedHigh = changedHigh;
      this.defaults = defaults;
   }
}
