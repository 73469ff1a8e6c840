/*
 * FloatProducer that reads a float from the captured DrawerState on every call instead of
 * capturing a value once. Kind 0 uses NavigationDrawerKt.n and any other kind uses
 * NavigationDrawerKt.t.
 */
package unnamed;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;

public final class DrawerOffsetProducer implements FloatProducer {
    public final int kind;
    public final DrawerState drawerState;

    public DrawerOffsetProducer(DrawerState drawerState, int i) {
        this.kind = i;
        this.drawerState = drawerState;
    }

    @Override // androidx.compose.material3.internal.FloatProducer
    public final float invoke() {
        switch (kind) {
            case 0:
                return NavigationDrawerKt.n(this.drawerState);
            default:
                return NavigationDrawerKt.t(this.drawerState);
        }
    }
}
