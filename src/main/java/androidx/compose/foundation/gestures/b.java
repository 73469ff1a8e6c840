/*
 * Binds an AnchoredDraggableNode and an AnchoredDragScope into a Function1. Both branches pass the
 * node, the scope and the argument to helpers on AnchoredDraggableNode$drag$2.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class b implements Function1 {
    public final int c;
    public final AnchoredDraggableNode d;
    public final AnchoredDragScope e;

    public b(AnchoredDraggableNode node, AnchoredDragScope scope, int kind) {
        this.c = kind;
        this.d = node;
        this.e = scope;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.c) {
            case 0: {
                AnchoredDragScope scope = this.e;
                Offset offset = (Offset) arg;
                return AnchoredDraggableNode$drag$2.c(this.d, scope, offset);
            }
            // Any kind other than 0 expects a DragEvent.DragDelta argument instead of an Offset.
            // Kind 0 passes its argument to helper c, and this branch passes it to helper d.
            default: {
                AnchoredDragScope scope = this.e;
                DragEvent.DragDelta delta = (DragEvent.DragDelta) arg;
                return AnchoredDraggableNode$drag$2.d(this.d, scope, delta);
            }
        }
    }
}
