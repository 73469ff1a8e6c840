/*
 * Binds a SizeModifierNode and a long value into a one-argument Kotlin function. Invoke forwards
 * the node, the value and the argument to static helper c or f on SizeModifierNode, depending on
 * the stored kind.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class b implements Function1 {
    public final int c;
    public final AnimatedContentTransitionScopeImpl.SizeModifierNode d;
    public final long e;

    public b(AnimatedContentTransitionScopeImpl.SizeModifierNode node, long time, int kind) {
        this.c = kind;
        this.d = node;
        this.e = time;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        long time = this.e;
        AnimatedContentTransitionScopeImpl.SizeModifierNode node = this.d;
        switch (f) {
            case 0: {
                // Only this branch casts the argument, to Transition.Segment, so a wrong argument
                // type fails here with ClassCastException; the other branch passes it uncast.
                return AnimatedContentTransitionScopeImpl.SizeModifierNode.c(node, time, (Transition.Segment) arg);
            }
            default: {
                return AnimatedContentTransitionScopeImpl.SizeModifierNode.f(node, time, arg);
            }
        }
    }
}
