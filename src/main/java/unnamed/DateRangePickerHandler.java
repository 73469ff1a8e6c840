/*
 * Turns a DateRangePickerState into a one-argument callback. invoke passes the state and the
 * received value to one of two DateRangePickerKt functions, casting the value to DisplayMode for
 * kind 0 or to Long otherwise.
 */
package unnamed;

import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.DisplayMode;

import kotlin.jvm.functions.Function1;

public final class DateRangePickerHandler implements Function1 {

    // 0 handles a display mode change, anything else a selected date
    public final int kind;
    public final DateRangePickerState state;

    public DateRangePickerHandler(DateRangePickerState dateRangePickerState, int i) {
        this.kind = i;
        this.state = dateRangePickerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DateRangePickerState dateRangePickerState = this.state;
        switch (this.kind) {
            case 0:
                return DateRangePickerKt.u(dateRangePickerState, (DisplayMode) obj);
            default:
                // The value is cast, not unboxed, so a null Long reaches the target as null.
                return DateRangePickerKt.j(dateRangePickerState, (Long) obj);
        }
    }
}
