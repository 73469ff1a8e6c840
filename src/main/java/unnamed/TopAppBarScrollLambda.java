/*
 * Binds a TopAppBarScrollBehavior to a Function1 over a boxed Float. It forwards the behavior and
 * the unboxed float to AppBarKt.J when variant is 0 and to AppBarKt.n otherwise, and returns that
 * call's result.
 */
package unnamed;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarScrollBehavior;

import kotlin.jvm.functions.Function1;

public final class TopAppBarScrollLambda implements Function1 {

    public final int variant;
    public final TopAppBarScrollBehavior scrollBehavior;

    public TopAppBarScrollLambda(TopAppBarScrollBehavior topAppBarScrollBehavior, int variant) {
        this.variant = variant;
        this.scrollBehavior = topAppBarScrollBehavior;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument must be a Float. Any other box fails the cast, and null fails the
                // unboxing.
                return AppBarKt.J(this.scrollBehavior, ((Float) obj).floatValue());
            default:
                return AppBarKt.n(this.scrollBehavior, ((Float) obj).floatValue());
        }
    }
}
