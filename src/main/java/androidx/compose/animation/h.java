/*
 * Binds an EnterExitTransitionModifierNode to a Function1 over Transition.Segment. Invoke casts
 * the argument once, then passes node and segment to static helper h for kind 0 or j for any other
 * kind.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class h implements Function1 {
    public final int c;
    public final EnterExitTransitionModifierNode d;

    public h(EnterExitTransitionModifierNode node, int kind) {
        this.c = kind;
        this.d = node;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        EnterExitTransitionModifierNode t = this.d;
        Transition.Segment segment = (Transition.Segment) arg;
        switch (f) {
            case 0: {
                return EnterExitTransitionModifierNode.h(t, segment);
            }
            default: {
                return EnterExitTransitionModifierNode.j(t, segment);
            }
        }
    }
}
