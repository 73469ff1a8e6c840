/*
 * Supplies a zero-argument Kotlin function over one stored object whose type depends on the kind.
 * Kind 0 casts it to a Transition, any other kind casts it to a
 * SharedTransitionScopeRootModifierNode, and invoke returns the matching static helper's result.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

// Shared lambda; c selects which body runs.
public final class e implements Function0 {
    public final int c;
    public final Object d;

    public e(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final Object invoke() {
        int f = this.c;
        Object o = this.d;
        switch (f) {
            case 0: {
                return AnimatedVisibilityKt$AnimatedEnterExitImpl$shouldDisposeAfterExit$2$1.c((Transition) o);
            }
            default: {
                return SharedTransitionScopeRootModifierNode.d((SharedTransitionScopeRootModifierNode) o);
            }
        }
    }
}
