/*
 * Receives a measured size and forwards it to one of two slider helpers chosen by id, together
 * with the captured layout direction, density, range slider state and end offset state. Id 0 calls
 * g0 and any other id calls E. The helper's result is returned as is.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class RangeSliderSizeHandler implements Function1 {
   public final Density $density;
   public final boolean $isRtl;
   public final int id;
   /**
    * The State holder itself is passed rather than its current value, so each call hands over the
    * live holder.
    */
   public final State rawOffsetEnd$delegate;
   public final RangeSliderState sliderState;

   public RangeSliderSizeHandler(boolean isRtl, Density density, RangeSliderState sliderState, State rawOffsetEnd, int id) {
      this.id = id;
      this.$isRtl = isRtl;
      this.$density = density;
      this.sliderState = sliderState;
      this.rawOffsetEnd$delegate = rawOffsetEnd;
   }

   @Override
   public final Object invoke(Object arg) {
      int id = this.id;
      State rawOffsetEnd = this.rawOffsetEnd$delegate;
      RangeSliderState sliderState = this.sliderState;
      Density density = this.$density;
      boolean isRtl = this.$isRtl;
      // The argument must be an IntSize, or the cast throws ClassCastException.
      IntSize size = (IntSize)arg;
      Object result;
      switch(id) {
      case 0:
         result = SliderKt.g0(isRtl, density, sliderState, rawOffsetEnd, size);
         break;
      default:
         result = SliderKt.E(isRtl, density, sliderState, rawOffsetEnd, size);
      }

      return result;
   }
}
