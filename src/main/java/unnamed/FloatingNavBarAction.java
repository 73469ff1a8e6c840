/*
 * No-argument action for the floating nav bar indicator: it passes the stored drag animation,
 * enabled flag and callback to the press, release, drag-start or drag-end handler in
 * FloatingNavBarKt, chosen by kind.
 */
package unnamed;

import com.github.tvbox.osc.ui.navbar.DampedDragAnimation;
import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;

import kotlin.jvm.functions.Function0;

public final class FloatingNavBarAction implements Function0 {
    public final int kind;
    public final DampedDragAnimation animation;
    public final boolean enabled;
    public final Function0 callback;

    public FloatingNavBarAction(DampedDragAnimation dampedDragAnimation, boolean z, Function0 function0, int i) {
        this.kind = i;
        this.animation = dampedDragAnimation;
        this.enabled = z;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0, 1 and 2 map to press, release and drag start; every other value falls to drag
        // end. Whether enabled gates anything is left to those handlers.
        switch (this.kind) {
            case 0:
                return FloatingNavBarKt.onIndicatorPress(this.animation, this.enabled, this.callback);
            case 1:
                return FloatingNavBarKt.onIndicatorRelease(this.animation, this.enabled, this.callback);
            case 2:
                return FloatingNavBarKt.onIndicatorDragStart(this.animation, this.enabled, this.callback);
            default:
                return FloatingNavBarKt.onIndicatorDragEnd(this.animation, this.enabled, this.callback);
        }
    }
}
