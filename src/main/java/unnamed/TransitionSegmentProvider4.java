/*
 * A Function0 that asks the captured Transition for its segment on every call, so each call
 * returns the current segment rather than one fixed at construction.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentProvider4 implements Function0 {
   public final Transition transition;

   public TransitionSegmentProvider4(Transition transition) {
      this.transition = transition;
   }

   @Override
   public Object invoke() {
      return this.transition.getSegment();
   }
}
