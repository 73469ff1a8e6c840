/*
 * An int-valued function whose counting rule depends on the variant: CountableItem.getCount for 0,
 * and a static ImmutableMultiset or ImmutableSortedMultiset helper for 1 and for every other
 * value.
 */
package unnamed;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableSortedMultiset;

import java.util.function.ToIntFunction;

public final class CountingFunction implements ToIntFunction {
   // Selects which count is taken
   public final int variant;

   public CountingFunction(int variant) {
      this.variant = variant;
   }

   @Override
   public final int applyAsInt(Object value) {
      switch (this.variant) {
         case 0:
            // Variant 0 requires a CountableItem argument. Any other type throws
            // ClassCastException here.
            return ((CountableItem)value).getCount();
         case 1:
            return ImmutableMultiset.a(value);
         default:
            return ImmutableSortedMultiset.d(value);
      }
   }
}
