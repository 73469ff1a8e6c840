/*
 * Single-argument function that applies a chip shape to a graphics layer: it keeps a corner radius
 * and a Shape, and on invoke hands both plus the GraphicsLayerScope argument to one of three
 * ChipKt calls picked by kind.
 */
package unnamed;

import androidx.compose.material3.ChipKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;

public final class ChipShapeLayerBlock implements Function1 {
    public final int kind;
    public final float $shapeCornerRadius;
    public final Shape $shape;

    public ChipShapeLayerBlock(float f, Shape shape, int i) {
        this.kind = i;
        this.$shapeCornerRadius = f;
        this.$shape = shape;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // The argument must be a GraphicsLayerScope or the cast throws ClassCastException; kinds 0
        // and 1 are explicit, and every other value takes the default call.
        return switch (this.kind) {
            case 0 -> {
            yield ChipKt.i(this.$shapeCornerRadius, this.$shape, (GraphicsLayerScope) obj);
            }
            case 1 -> {
            yield ChipKt.G(this.$shapeCornerRadius, this.$shape, (GraphicsLayerScope) obj);
            }
            default -> {
            yield ChipKt.I(this.$shapeCornerRadius, this.$shape, (GraphicsLayerScope) obj);
            }
        };
    }
}
