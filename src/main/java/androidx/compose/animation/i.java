/*
 * Captures a Placeable as a placement callback. Invoke casts its argument to
 * Placeable.PlacementScope and forwards the placeable and scope to
 * EnterExitTransitionModifierNode.e for kind 0 or .d otherwise.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class i implements Function1 {
    public final int c;
    public final Placeable d;

    /**
     * Unlike the other constructors in this package, this one takes the kind as its first
     * parameter.
     */
    public i(int kind, Placeable placeable) {
        this.c = kind;
        this.d = placeable;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        Placeable p = this.d;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
        switch (f) {
            case 0: {
                return EnterExitTransitionModifierNode.e(p, placementScope);
            }
            default: {
                return EnterExitTransitionModifierNode.d(p, placementScope);
            }
        }
    }
}
