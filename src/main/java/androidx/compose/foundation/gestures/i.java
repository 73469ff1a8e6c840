/*
 * Holds two objects and a kind. Invoke casts the argument to DragEvent.DragDelta in both branches,
 * and the kind decides whether the stored pair is a Drag2DScope and Draggable2DNode or a
 * NestedScrollScope and ScrollingLogic.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class i implements Function1 {
    public final int c;
    public final Object d;
    public final Object e;

    public i(Object first, Object second, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.c) {
            case 0: {
                return Draggable2DNode$drag$2.c((Drag2DScope) this.d, (Draggable2DNode) this.e, (DragEvent.DragDelta) arg);
            }
            default: {
                return ScrollableNode$drag$2$1.c((NestedScrollScope) this.d, (ScrollingLogic) this.e, (DragEvent.DragDelta) arg);
            }
        }
    }
}
