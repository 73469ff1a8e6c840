/*
 * Packs nine captured objects and one changed int into a Function2, which is called with a
 * Composer and an Integer flag word. The variant picks one of four targets and fixes how the nine
 * slots are cast. Variant 0 is a ComposableLambdaImpl followed by eight untyped arguments. Variant
 * 1 is a date range input with two Long bounds and its picker parts. Variant 2 is a PHP interface
 * card with its item, two strings and callbacks. Any other variant is search bar content with
 * animation state, a modifier, insets and three slot lambdas.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.util.PhpInterfaces;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class MultiContentLambda implements Function2 {
   // Selects which composable is invoked with the captured arguments
   public final int variant;
   /**
    * The slots first through ninth hold whatever the chosen target expects in that position. Only
    * the variant says their types, so the constructor call and the variant must agree, or invoke
    * throws ClassCastException.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final Object seventh;
   public final Object eighth;
   public final Object ninth;
   /**
    * The captured changed bits for the target. The flag word supplied at invoke time is passed to
    * the target as a separate argument.
    */
   public final int changed;

   public MultiContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, int changed, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.eighth = eighth;
      this.ninth = ninth;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      switch (this.variant) {
         case 0:
            // Only the first slot is cast here. The other eight are forwarded as plain objects
            // after it.
            return ComposableLambdaImpl.h((ComposableLambdaImpl)this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, this.changed, (Composer)composer, ((Integer)changedFlags).intValue());
         case 1:
            // The bounds are cast to Long rather than unboxed, so a null bound reaches the target
            // unchanged.
            return DateRangeInputKt.b((Long)this.first, (Long)this.second, (Function2)this.third, (CalendarModel)this.fourth, (IntRange)this.fifth, (DatePickerFormatter)this.sixth, (SelectableDates)this.seventh, (DatePickerColors)this.eighth, (FocusRequester)this.ninth, this.changed, (Composer)composer, ((Integer)changedFlags).intValue());
         case 2:
            return PhpInterfacesPageKt.renderPhpIfaceCard((PhpInterfaces.Item)this.first, (String)this.second, (String)this.third, (Function1)this.fourth, (Function1)this.fifth, (Function2)this.sixth, (Function0)this.seventh, (Function0)this.eighth, (Function0)this.ninth, this.changed, (Composer)composer, ((Integer)changedFlags).intValue());
         default:
            // This case covers every variant except 0, 1 and 2.
            return SearchBarKt.r((Animatable)this.first, (MutableFloatState)this.second, (MutableState)this.third, (MutableState)this.fourth, (Modifier)this.fifth, (WindowInsets)this.sixth, (Function2)this.seventh, (Function2)this.eighth, (Function2)this.ninth, this.changed, (Composer)composer, ((Integer)changedFlags).intValue());
      }
   }
}
