/*
 * Turns a SizeModifierNode into a placement callback. Invoke casts the argument to
 * Placeable.PlacementScope before the switch, then passes node and scope to static helper d for
 * kind 0 or to e for any other kind.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class c implements Function1 {
    public final int c;
    public final AnimatedContentTransitionScopeImpl.SizeModifierNode d;

    public c(AnimatedContentTransitionScopeImpl.SizeModifierNode node, int kind) {
        this.c = kind;
        this.d = node;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        AnimatedContentTransitionScopeImpl.SizeModifierNode t = this.d;
        // The cast runs before the kind is checked, so an argument that is not a scope throws
        // ClassCastException on either branch.
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
        switch (f) {
            case 0: {
                return AnimatedContentTransitionScopeImpl.SizeModifierNode.d(t, placementScope);
            }
            default: {
                return AnimatedContentTransitionScopeImpl.SizeModifierNode.e(t, placementScope);
            }
        }
    }
}
