/*
 * Wraps a Function2 as a Function1 over PointerInputChange. Invoke casts the argument once and
 * passes the stored function and the change to one of three drag-detection helpers picked by kind.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared lambda; c selects which body runs.
public final class g implements Function1 {
    public final int c;
    public final Function2 d;

    public g(int kind, Function2 function) {
        this.c = kind;
        this.d = function;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        Function2 f2 = this.d;
        PointerInputChange pointerInputChange = (PointerInputChange) arg;
        // Kind 0 uses the after-long-press helper, kind 1 the horizontal one, and every other
        // value the vertical one, so an out-of-range kind silently behaves as vertical.
        switch (f) {
            case 0: {
                return DragGestureDetectorKt$detectDragGesturesAfterLongPress$5.c(f2, pointerInputChange);
            }
            case 1: {
                return DragGestureDetectorKt$detectHorizontalDragGestures$5.d(f2, pointerInputChange);
            }
            default: {
                return DragGestureDetectorKt$detectVerticalDragGestures$5.d(f2, pointerInputChange);
            }
        }
    }
}
