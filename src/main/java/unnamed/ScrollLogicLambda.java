/*
 * Passes each ScrollValue, together with the logic and adapter fixed at construction, to either
 * the mouse-wheel or the trackpad scrolling function chosen by kind, and returns the boolean
 * answer boxed as a Boolean.
 */
package unnamed;

import androidx.compose.foundation.gestures.MouseWheelScrollingLogicKt;
import androidx.compose.foundation.gestures.ScrollValue;
import androidx.compose.foundation.gestures.ScrollingLogic2D;
import androidx.compose.foundation.gestures.TrackpadScrollingLogicKt;
import androidx.compose.foundation.gestures.TwoDimensionalScrollValueAdapter;

import kotlin.jvm.functions.Function1;

public final class ScrollLogicLambda implements Function1 {
    public final ScrollingLogic2D logic;
    public final TwoDimensionalScrollValueAdapter adapter;
    public final int kind;

    public ScrollLogicLambda(ScrollingLogic2D logic, TwoDimensionalScrollValueAdapter adapter, int kind) {
        this.kind = kind;
        this.logic = logic;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean result;
        // Kind 0 uses MouseWheelScrollingLogicKt and every other value uses
        // TrackpadScrollingLogicKt.
        switch (kind) {
            case 0:
                result = MouseWheelScrollingLogicKt.c(logic, adapter, (ScrollValue) p1);
                break;
            default:
                result = TrackpadScrollingLogicKt.b(logic, adapter, (ScrollValue) p1);
                break;
        }
        // Autoboxed to Boolean because invoke must return an Object.
        return result;
    }
}
