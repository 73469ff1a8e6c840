/*
 * One stored object and a kind. Kind 0 treats the object as a NestedScrollScope and the argument
 * as a DragEvent.DragDelta, and any other kind treats them as a TransformableNode and an Offset,
 * returning the chosen helper's result.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class l implements Function1 {
    public final int c;
    public final Object d;

    public l(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        Object o = this.d;
        switch (f) {
            case 0: {
                return Scrollable2DNode$drag$2$1.c((NestedScrollScope) o, (DragEvent.DragDelta) arg);
            }
            default: {
                return TransformableNode.c((TransformableNode) o, (Offset) arg);
            }
        }
    }
}
