/*
 * Two-argument composable lambda that keeps a MovableContent and its parameter, and on invoke
 * passes both, with the Composer and the unboxed changed flags, to GapComposer.a for kind 0 or to
 * LinkComposer.e for any other kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.LinkComposer;
import androidx.compose.runtime.MovableContent;

import kotlin.jvm.functions.Function2;

public final class MovableContentInvoker implements Function2 {
    public final int kind;
    public final MovableContent $content;
    public final Object $parameter;

    public MovableContentInvoker(MovableContent movableContent, Object obj, int i) {
        this.kind = i;
        this.$content = movableContent;
        this.$parameter = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.kind) {
            case 0 -> {
            // The second argument is unboxed with intValue, so a null Integer throws
            // NullPointerException and a non-Composer first argument fails the cast.
            yield GapComposer.a(this.$content, this.$parameter, (Composer) obj, ((Integer) obj2).intValue());
            }
            default -> {
            yield LinkComposer.e(this.$content, this.$parameter, (Composer) obj, ((Integer) obj2).intValue());
            }
        };
    }
}
