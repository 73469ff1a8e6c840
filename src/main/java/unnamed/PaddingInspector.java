/*
 * Function1 that feeds four stored padding values to an InspectorInfo through one of two PaddingKt
 * functions: kind 0 uses PaddingKt.b, and any other kind uses PaddingKt.c. Both receive the values
 * in start, top, end, bottom order.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.jvm.functions.Function1;

public final class PaddingInspector implements Function1 {
    public final int kind;

    public final float start;

    public final float top;

    public final float end;

    public final float bottom;

    /**
     * Stores the values as given, with no range checks, so negative or NaN paddings reach
     * PaddingKt unchanged.
     */
    public PaddingInspector(float start, float top, float end, float bottom, int kind) {
        this.kind = kind;
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                float bottom = this.bottom;
                InspectorInfo info = (InspectorInfo) obj;
                return PaddingKt.b(this.start, this.top, this.end, bottom, info);
            }
            default: {
                float bottom = this.bottom;
                InspectorInfo info = (InspectorInfo) obj;
                return PaddingKt.c(this.start, this.top, this.end, bottom, info);
            }
        }
    }
}
