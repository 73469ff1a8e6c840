/*
 * Adapts a six-argument movable content function to a three-argument composable lambda that takes
 * the parameter array, a Composer and changed flags. Kind 0 routes to MovableContentKt.d and any
 * nonzero kind to MovableContentKt.n.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class MovableContentInvoker2 implements Function3 {
    public final int kind;
    public final Function6 content;

    public MovableContentInvoker2(Function6 function6, int i) {
        this.kind = i;
        this.content = function6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = kind;
        // The first argument must be an Object[] and the third an Integer, or these casts throw.
        Object[] objArr = (Object[]) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        return i != 0 ? MovableContentKt.n(this.content, objArr, composer, intValue) : MovableContentKt.d(this.content, objArr, composer, intValue);
    }
}
