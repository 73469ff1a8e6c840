/*
 * Returns the transition's current segment on demand, reading it again at each invoke so the
 * caller sees the latest initial and target states.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter5 implements Function0 {
   public final Transition transition;

   public TransitionSegmentGetter5(Transition transition) {
      this.transition = transition;
   }

   @Override
   public final Object invoke() {
      return this.transition.getSegment();
   }
}
