/*
 * Adapts three different conversions to java.util.function.Function, choosing by kind and using
 * target as the captured object each one needs.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.Multiset;

import java.util.Comparator;
import java.util.function.Function;

import kotlin.internal.jdk8.JDK8PlatformImplementations;

public final class MappingFunction implements Function {
   public final int kind;
   public final Object target;

   public MappingFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      switch (this.kind) {
         case 0:
            // The value must first pass the SourceItem cast; Class.cast then returns it unchanged
            // when it is null or an instance of the target class, and otherwise throws
            // ClassCastException.
            return ((Class)this.target).cast((SourceItem)value);
         case 1:
            return ImmutableSortedMultiset.e((Comparator)this.target, (Multiset)value);
         default:
            return JDK8PlatformImplementations.b((JavaFunctionHelper)this.target, value);
      }
   }
}
