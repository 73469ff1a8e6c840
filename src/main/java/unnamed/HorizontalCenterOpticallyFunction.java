/*
 * Wraps a layout measure step as a Function3 over a MeasureScope, a Measurable and Constraints. It
 * carries two inset values and a shape captured at construction. invoke picks one of two measure
 * functions by kind and narrows the shared Shape field to the concrete type that function needs.
 * It then passes the insets and the three layout arguments straight through, returning the
 * target's measure result.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.HorizontalCenterOpticallyKt;
import androidx.compose.material3.ShapeWithHorizontalCenterOptically;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

public final class HorizontalCenterOpticallyFunction implements Function3 {
    public final int kind;
    public final float horizontalInset;
    public final float verticalInset;
    /**
     * Declared as the general Shape so one class serves both cases; the runtime type must match
     * the kind, otherwise invoke throws ClassCastException.
     */
    public final Shape shape;

    public HorizontalCenterOpticallyFunction(float horizontalInset, float verticalInset, Shape shape, int kind) {
        this.kind = kind;
        this.horizontalInset = horizontalInset;
        this.verticalInset = verticalInset;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 0 requires a CornerBasedShape; any other kind requires a
        // ShapeWithHorizontalCenterOptically.
        switch (this.kind) {
            case 0:
                CornerBasedShape shape = (CornerBasedShape) this.shape;
                return HorizontalCenterOpticallyKt.c(this.horizontalInset, this.verticalInset, shape, (MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
            default:
                ShapeWithHorizontalCenterOptically shape2 = (ShapeWithHorizontalCenterOptically) this.shape;
                return HorizontalCenterOpticallyKt.a(this.horizontalInset, this.verticalInset, shape2, (MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
        }
    }
}
