/*
 * Orders Argb keys by the Comparable values that the provider's map holds for them, using Kotlin's
 * compareValues.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator implements Comparator {
   public final MapProvider holder;

   public ValueComparator(MapProvider holder) {
      this.holder = holder;
   }

   @Override
   public final int compare(Object first, Object second) {
      Argb firstColor = (Argb)first;
      MapProvider holder = this.holder;
      Comparable firstValue = (Comparable)((HashMap)holder.valueMap()).get(firstColor);
      Argb secondColor = (Argb)second;
      // compareValues places null first, so keys missing from the map sort before mapped ones; the
      // map is fetched again for each key.
      return ComparisonsKt.compareValues(firstValue, (Comparable)((HashMap)holder.valueMap()).get(secondColor));
   }
}
