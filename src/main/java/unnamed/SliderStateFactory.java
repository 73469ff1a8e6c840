/*
 * One-argument callback that takes a List and builds slider state from it together with stored
 * steps and a value range: kind 0 goes through RangeSliderState.Companion.a, any other kind
 * through SliderState.Companion.a.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderStateFactory implements Function1 {
    public final int kind;
    public final int steps;
    public final ClosedFloatingPointRange valueRange;

    /**
     * steps is the first argument and kind the last, the reverse of the field order.
     */
    public SliderStateFactory(int i, ClosedFloatingPointRange closedFloatingPointRange, int i2) {
        this.kind = i2;
        this.steps = i;
        this.valueRange = closedFloatingPointRange;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ClosedFloatingPointRange closedFloatingPointRange = this.valueRange;
                // The argument must be a List or the cast throws before any state is built.
                List list = (List) obj;
                return ((RangeSliderState.Companion) null).a(this.steps, closedFloatingPointRange, list);
            default:
                ClosedFloatingPointRange closedFloatingPointRange2 = this.valueRange;
                List list2 = (List) obj;
                return ((SliderState.Companion) null).a(this.steps, closedFloatingPointRange2, list2);
        }
    }
}
