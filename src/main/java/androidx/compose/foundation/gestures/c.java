/*
 * Zero-argument function over one stored object. Kinds 0 and 1 both cast it to
 * AnchoredDraggableState but call helpers on different classes, while any other kind casts it to
 * ReceiveChannelLike for MouseWheelScrollingLogicImpl.b.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

import unnamed.ReceiveChannelLike;

// Shared lambda; c selects which body runs.
public final class c implements Function0 {
    public final int c;
    public final Object d;

    public c(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final Object invoke() {
        int i = this.c;
        Object o = this.d;
        switch (i) {
            case 0: {
                return AnchoredDraggableState$anchoredDrag$2.c((AnchoredDraggableState) o);
            }
            case 1: {
                return AnchoredDraggableState$anchoredDrag$4.c((AnchoredDraggableState) o);
            }
            default: {
                return MouseWheelScrollingLogicImpl.b((ReceiveChannelLike) o);
            }
        }
    }
}
