/*
 * Binds an EnterExitTransitionModifierNode and a long value into a Function1 over EnterExitState,
 * choosing among three static helpers on the node class by kind.
 */
package androidx.compose.animation;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class j implements Function1 {
    public final int c;
    public final EnterExitTransitionModifierNode d;
    public final long e;

    public j(EnterExitTransitionModifierNode node, long time, int kind) {
        this.c = kind;
        this.d = node;
        this.e = time;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        long time = this.e;
        EnterExitTransitionModifierNode node = this.d;
        EnterExitState enterExitState = (EnterExitState) arg;
        // Kind 0 calls i, kind 1 calls g, and every other value calls k. Each receives the node,
        // the stored long and the cast state.
        switch (f) {
            case 0: {
                return EnterExitTransitionModifierNode.i(node, time, enterExitState);
            }
            case 1: {
                return EnterExitTransitionModifierNode.g(node, time, enterExitState);
            }
            default: {
                return EnterExitTransitionModifierNode.k(node, time, enterExitState);
            }
        }
    }
}
