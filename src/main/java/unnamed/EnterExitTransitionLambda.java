/*
 * Binds one enter and one exit transition into a single-argument callback whose kind chooses which
 * of four EnterExitTransitionKt helpers receives them along with the call's argument.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function1;

public final class EnterExitTransitionLambda implements Function1 {
   /**
    * Kinds 0 and 2 expect a Transition.Segment argument, while kind 1 and every value from 3 up or
    * below 0 expect an EnterExitState; a mismatched argument throws ClassCastException.
    */
   public final int kind;
   public final EnterTransition enter;
   public final ExitTransition exit;

   public EnterExitTransitionLambda(EnterTransition enter, ExitTransition exit, int kind) {
      this.kind = kind;
      this.enter = enter;
      this.exit = exit;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            Transition.Segment segment = (Transition.Segment)value;
            return EnterExitTransitionKt.s(this.enter, this.exit, segment);
         case 1:
            EnterExitState state = (EnterExitState)value;
            return EnterExitTransitionKt.j(this.enter, this.exit, state);
         case 2:
            Transition.Segment segment1 = (Transition.Segment)value;
            return EnterExitTransitionKt.c(this.enter, this.exit, segment1);
         // Handles kind 3 and any value outside 0 to 2.
         default:
            EnterExitState state1 = (EnterExitState)value;
            return EnterExitTransitionKt.a(this.enter, this.exit, state1);
      }
   }
}
