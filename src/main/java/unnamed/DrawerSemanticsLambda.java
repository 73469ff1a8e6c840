/*
 * Wraps a label, a DrawerState and a ComposeFunction as a Function1 that applies semantics to a
 * SemanticsPropertyReceiver. It delegates to one of two static NavigationDrawerKt functions,
 * chosen by variant, and returns that function's result.
 */
package unnamed;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class DrawerSemanticsLambda implements Function1 {

    public final String label;
    public final DrawerState drawerState;
    public final ComposeFunction composeFunction;
    /**
     * A value of 0 selects u, and any other value selects A.
     */
    public final int variant;

    public DrawerSemanticsLambda(String label, DrawerState drawerState, ComposeFunction composeFunction, int variant) {
        this.variant = variant;
        this.label = label;
        this.drawerState = drawerState;
        this.composeFunction = composeFunction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = this.label;
        DrawerState drawerState = this.drawerState;
        ComposeFunction composeFunction = this.composeFunction;
        // Compose supplies the receiver as an Object. Any other type fails this cast before the
        // switch is reached.
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
        switch (this.variant) {
            case 0:
                return NavigationDrawerKt.u(str, drawerState, composeFunction, semanticsPropertyReceiver);
            default:
                return NavigationDrawerKt.A(str, drawerState, composeFunction, semanticsPropertyReceiver);
        }
    }
}
