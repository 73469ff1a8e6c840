/*
 * Draw callback that receives a DrawScope and passes it, with a stored thickness and colour, to
 * one of three drawing functions picked by kind.
 */
package unnamed;

import androidx.compose.material3.DividerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.github.tvbox.osc.ui.components.ThemeColorPickerSheetKt;

import kotlin.jvm.functions.Function1;

public final class DividerDrawer implements Function1 {
    public final int kind;
    public final float thickness;
    public final long color;

    /**
     * Argument order is thickness, colour as a raw long, then kind.
     */
    public DividerDrawer(float f, long j, int i) {
        this.kind = i;
        this.thickness = f;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 draws through DividerKt.b, kind 1 through DividerKt.e, and every other kind
        // through drawSelectionRing.
        switch (this.kind) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                return DividerKt.b(this.thickness, this.color, drawScope);
            case 1:
                DrawScope drawScope2 = (DrawScope) obj;
                return DividerKt.e(this.thickness, this.color, drawScope2);
            default:
                DrawScope drawScope3 = (DrawScope) obj;
                return ThemeColorPickerSheetKt.drawSelectionRing(this.thickness, this.color, drawScope3);
        }
    }
}
