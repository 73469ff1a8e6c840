/*
 * A two-argument Compose function with two constructors, each storing its own set of argument
 * types and fixing switchId. The ScrollFieldState and String constructor sets 0, and invoke then
 * calls TimePickerKt.u0. The MutableState constructor sets 1, and invoke then calls
 * TimePickerKt.f0. Several Object fields hold different types depending on the constructor, and
 * invoke's casts only match what that same constructor stored. invoke takes the Composer and a
 * boxed changed-flags Integer.
 */
package unnamed;

import androidx.compose.material3.ScrollFieldState;
import androidx.compose.material3.TimeInputColors;
import androidx.compose.material3.TimeInputErrorHandler;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerShapes;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.node.Ref;

import kotlin.jvm.functions.Function2;

public final class TimePickerLambda2 implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1, so the default branch always handles 1.
     */
    public final int switchId;
    /**
     * A ScrollFieldState when switchId is 0, a MutableState when it is 1.
     */
    public final Object stateA;
    /**
     * A String when switchId is 0, a Ref when it is 1.
     */
    public final Object refOrLabel;
    public final float widthValue;
    /**
     * A String when switchId is 0, a TimeInputErrorHandler when it is 1.
     */
    public final Object handlerOrLabel1;
    public final TimePickerState pickerState;
    public final TimePickerShapes shapes;
    /**
     * A ScrollFieldState when switchId is 0, a State when it is 1.
     */
    public final Object stateB;
    /**
     * A String when switchId is 0, a TimeInputColors when it is 1.
     */
    public final Object colorsOrLabel2;
    /**
     * A String when switchId is 0, a MutableState when it is 1.
     */
    public final Object stateOrLabel3;

    public TimePickerLambda2(ScrollFieldState stateA, String refOrLabel, float widthValue, String handlerOrLabel1,
            TimePickerState pickerState, TimePickerShapes shapes, ScrollFieldState stateB, String colorsOrLabel2,
            String stateOrLabel3) {
        this.switchId = 0;
        this.stateA = stateA;
        this.refOrLabel = refOrLabel;
        this.widthValue = widthValue;
        this.handlerOrLabel1 = handlerOrLabel1;
        this.pickerState = pickerState;
        this.shapes = shapes;
        this.stateB = stateB;
        this.colorsOrLabel2 = colorsOrLabel2;
        this.stateOrLabel3 = stateOrLabel3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (switchId) {
            case 0:
                // Arguments follow the first constructor's parameter order, with the Composer and
                // unboxed flags appended.
                return TimePickerKt.u0((ScrollFieldState) stateA, (String) refOrLabel, widthValue, (String) handlerOrLabel1, pickerState, shapes, (ScrollFieldState) stateB, (String) colorsOrLabel2, (String) stateOrLabel3, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Arguments follow the second constructor's parameter order, so widthValue comes
                // after shapes here instead of in the third position used above.
                return TimePickerKt.f0((MutableState) stateA, pickerState, (State) stateB, (Ref) refOrLabel, (TimeInputErrorHandler) handlerOrLabel1, (TimeInputColors) colorsOrLabel2, shapes, widthValue, (MutableState) stateOrLabel3, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public TimePickerLambda2(MutableState stateA, TimePickerState pickerState, State stateB, Ref refOrLabel,
            TimeInputErrorHandler handlerOrLabel1, TimeInputColors colorsOrLabel2, TimePickerShapes shapes,
            float widthValue, MutableState stateOrLabel3) {
        this.switchId = 1;
        this.stateA = stateA;
        this.pickerState = pickerState;
        this.stateB = stateB;
        this.refOrLabel = refOrLabel;
        this.handlerOrLabel1 = handlerOrLabel1;
        this.colorsOrLabel2 = colorsOrLabel2;
        this.shapes = shapes;
        this.widthValue = widthValue;
        this.stateOrLabel3 = stateOrLabel3;
    }
}
