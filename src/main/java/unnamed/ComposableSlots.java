/*
 * Captures three composable slot lambdas and, when invoked with two arguments, hands the lambdas
 * and those arguments to one static function picked by kind. Kinds 0, 1, 2 and the default treat
 * the arguments as a Composer and boxed change flags. Kind 3 treats them as a
 * SubcomposeMeasureScope and a Constraints value, so one instance can serve either as composable
 * content or as a measure block.
 */
package unnamed;

import androidx.compose.material3.DatePickerDialog_androidKt;
import androidx.compose.material3.TabRowKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSlots implements Function2 {
   public final int kind;
   public final Function2 topContent;
   public final Function2 middleContent;
   public final Function3 bottomContent;

   public ComposableSlots(Function2 topContent, Function2 middleContent, Function3 bottomContent, int kind) {
      this.kind = kind;
      this.topContent = topContent;
      this.middleContent = middleContent;
      this.bottomContent = bottomContent;
   }

   /**
    * Sets the same fields as the other constructor; only the parameter order differs, with the
    * Function3 first.
    */
   public ComposableSlots(Function3 bottomContent, Function2 topContent, Function2 middleContent, int kind) {
      this.kind = kind;
      this.bottomContent = bottomContent;
      this.topContent = topContent;
      this.middleContent = middleContent;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0:
            return DatePickerDialog_androidKt.a(this.topContent, this.middleContent, this.bottomContent, (Composer)first, (Integer)second);
         case 1:
            return TabRowKt.f(this.topContent, this.middleContent, this.bottomContent, (Composer)first, (Integer)second);
         case 2:
            return TabRowKt.l(this.topContent, this.middleContent, this.bottomContent, (Composer)first, (Integer)second);
         case 3:
            return TabRowKt.d(this.topContent, this.middleContent, this.bottomContent, (SubcomposeMeasureScope)first, (Constraints)second);
         // Kind 4 and any other unlisted value call the time picker dialog function.
         default:
            return TimePickerDialogKt.e(this.topContent, this.middleContent, this.bottomContent, (Composer)first, (Integer)second);
      }
   }
}
