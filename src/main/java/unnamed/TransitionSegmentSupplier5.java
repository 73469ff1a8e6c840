/*
 * A Function0 that reads the captured Transition's segment anew on every call, so callers always
 * get the current segment instead of a value taken at construction.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentSupplier5 implements Function0 {
   public final Transition transition;

   public TransitionSegmentSupplier5(Transition transition) {
      this.transition = transition;
   }

   @Override
   public Object invoke() {
      return this.transition.getSegment();
   }
}
