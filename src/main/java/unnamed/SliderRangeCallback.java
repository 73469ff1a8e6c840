/*
 * Turns a float reported by a range slider into a boolean. By case index, it calls one of two
 * SliderKt functions with the captured value range and slider state.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderRangeCallback implements Function1 {
	public final int caseIndex;

	public final ClosedFloatingPointRange valueRange;

	public final RangeSliderState sliderState;

	public SliderRangeCallback(ClosedFloatingPointRange valueRange, RangeSliderState sliderState, int caseIndex) {
		this.caseIndex = caseIndex;
		this.valueRange = valueRange;
		this.sliderState = sliderState;
	}

	@Override
	public final Object invoke(Object input) {
		int caseIndex = this.caseIndex;
		RangeSliderState sliderState = this.sliderState;
		ClosedFloatingPointRange valueRange = this.valueRange;
		// The input must be a Float, since any other type fails the cast. The primitive result is
		// boxed on return.
		float value = ((Float) input).floatValue();
		boolean result;
		// Index 0 calls k. Every other index calls s.
		switch (caseIndex) {
		case 0:
			result = SliderKt.k(valueRange, sliderState, value);
			break;
		default:
			result = SliderKt.s(valueRange, sliderState, value);
		}

		return result;
	}
}
