/*
 * A measure callback taking a measure scope, a measurable and constraints. It passes them, along
 * with a stored size and state, to one of two layout functions chosen by classId. classId 0
 * expects a State and calls FloatingActionButtonKt, and any other id expects a SliderState and
 * calls SliderDefaults.
 */
package unnamed;

import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

public final class MeasurePolicyLambda implements Function3 {
   public final int classId;
   public final float size;
   /**
    * The type of state depends on classId; if the two do not match, invoke throws
    * ClassCastException.
    */
   public final Object state;

   public MeasurePolicyLambda(float size, int classId, Object state) {
      this.classId = classId;
      this.size = size;
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope, Object measurable, Object constraints) {
      float size = this.size;
      Object state = this.state;
      switch (this.classId) {
         case 0:
            return FloatingActionButtonKt.u(size, (State)state, (MeasureScope)scope, (Measurable)measurable, (Constraints)constraints);
         default:
            return SliderDefaults.x(size, (SliderState)state, (MeasureScope)scope, (Measurable)measurable, (Constraints)constraints);
      }
   }
}
