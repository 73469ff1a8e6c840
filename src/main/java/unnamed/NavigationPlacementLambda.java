/*
 * Stores three placeables and six ints captured during a navigation layout pass. When invoked with
 * a PlacementScope, it hands them to the bar, item or rail placement routine chosen by kind.
 * invoke forwards the fields in the fixed order first, second, third, fourth, fifth, sixth,
 * varargs, eighth, ninth. The two constructors map their differing parameter orders onto those
 * positions.
 */
package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class NavigationPlacementLambda implements Function1 {
    public final Placeable first;
    public final int second;
    public final int third;
    public final Placeable varargs;

    // selects bar, item or rail placement
    public final int kind;
    public final int fifth;
    public final int sixth;
    public final Placeable fourth;
    public final int eighth;
    public final int ninth;

    /**
     * The caller chooses kind. placeable2 becomes the fourth argument and placeable3 the seventh,
     * so arguments (p1, p2, a, b, p3, c, d, e, f) are forwarded as (p1, a, b, p2, c, d, p3, e, f).
     */
    public NavigationPlacementLambda(Placeable placeable, Placeable placeable2, int i, int i2, Placeable placeable3, int i3, int i4, int i5, int i6, int i7) {
        this.kind = i7;
        this.first = placeable;
        this.fourth = placeable2;
        this.second = i;
        this.third = i2;
        this.varargs = placeable3;
        this.fifth = i3;
        this.sixth = i4;
        this.eighth = i5;
        this.ninth = i6;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        switch (this.kind) {
            case 0:
                return NavigationBarKt.g(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.varargs, this.eighth, this.ninth, placementScope);
            case 1:
                return NavigationItemKt.e(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.varargs, this.eighth, this.ninth, placementScope);
            default:
                return NavigationRailKt.f(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.varargs, this.eighth, this.ninth, placementScope);
        }
    }

    /**
     * Fixes kind 1 and takes its parameters already in forwarding order.
     */
    public NavigationPlacementLambda(Placeable placeable, int i, int i2, Placeable placeable2, int i3, int i4, Placeable placeable3, int i5, int i6) {
        this.kind = 1;
        this.first = placeable;
        this.second = i;
        this.third = i2;
        this.fourth = placeable2;
        this.fifth = i3;
        this.sixth = i4;
        this.varargs = placeable3;
        this.eighth = i5;
        this.ninth = i6;
    }
}
