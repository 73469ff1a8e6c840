/*
 * Adapts a captured Function4 content lambda into a Function3 that takes a receiver, a Composer
 * and changed flags, for places that need a three-argument composable. The kind decides the
 * receiver type: a LazyItemScope for a lazy list item, a Pair for one of two movable-content
 * functions, or a LookaheadScope for shared transitions.
 */
package unnamed;

import androidx.compose.animation.SharedTransitionScopeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;
import androidx.compose.ui.layout.LookaheadScope;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SharedTransitionLambda implements Function3 {
    public final int kind;
    public final Function4 content;

    public SharedTransitionLambda(int i, Function4 function) {
        this.kind = i;
        this.content = function;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Function4 content = this.content;
        // The flags are unboxed before the switch, so a non-Integer value fails even when the
        // receiver is valid.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return LazyListScope.b(content, (LazyItemScope) receiver, (Composer) composerArg, intValue);
            case 1:
                return MovableContentKt.k(content, (Pair) receiver, (Composer) composerArg, intValue);
            case 2:
                return MovableContentKt.a(content, (Pair) receiver, (Composer) composerArg, intValue);
            // Any kind other than 0, 1 or 2 takes this branch.
            default:
                return SharedTransitionScopeKt.d(content, (LookaheadScope) receiver, (Composer) composerArg, intValue);
        }
    }
}
