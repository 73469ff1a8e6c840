/*
 * Carries the measured placeables and spacing values of a navigation item so its placement can run
 * later inside a layout's placement scope. The same fourteen captured values go, in the same
 * order, to either the navigation bar or the navigation rail placement helper, chosen by the mode.
 * The PlacementScope is supplied when the layout places its children.
 */
package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class NavigationPlacementBlock implements Function1 {
    public final int mode;
    public final boolean flag;
    public final int flags;
    public final int index;
    public final int index2;
    public final int index3;
    public final Placeable placeable;
    public final Placeable placeable1;
    public final Placeable placeable2;
    public final Placeable placeable3;
    public final float offset;
    public final float size;
    public final float size2;
    public final float spacing;
    public final float spacing2;

    /**
     * The parameter order mirrors the target's argument order, but the field names do not. For
     * example, the third float goes to size and the second to spacing, so match by position when
     * editing. The last int is the mode.
     */
    public NavigationPlacementBlock(Placeable placeable, boolean z, float f, Placeable placeable2, int i, float f2, float f3, Placeable placeable3, int i2, float f4, Placeable placeable4, int i3, float f5, int i4, int i5) {
        this.mode = i5;
        this.placeable = placeable;
        this.flag = z;
        this.offset = f;
        this.placeable1 = placeable2;
        this.index = i;
        this.spacing = f2;
        this.size = f3;
        this.placeable2 = placeable3;
        this.index2 = i2;
        this.spacing2 = f4;
        this.placeable3 = placeable4;
        this.index3 = i3;
        this.size2 = f5;
        this.flags = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return NavigationBarKt.p(this.placeable, this.flag, this.offset, this.placeable1, this.index, this.spacing, this.size, this.placeable2, this.index2, this.spacing2, this.placeable3, this.index3, this.size2, this.flags, (Placeable.PlacementScope) obj);
            default:
                return NavigationRailKt.e(this.placeable, this.flag, this.offset, this.placeable1, this.index, this.spacing, this.size, this.placeable2, this.index2, this.spacing2, this.placeable3, this.index3, this.size2, this.flags, (Placeable.PlacementScope) obj);
        }
    }
}
