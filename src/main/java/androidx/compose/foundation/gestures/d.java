/*
 * Stateless one-argument function with six branches selected by kind, each casting the argument to
 * the type its static helper takes.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class d implements Function1 {
    public final int c;

    public d(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.c) {
            // Kinds 0 and 1 both call AnimationDataConverter, with b taking an AnimationData and a
            // taking an AnimationVector4D.
            case 0: {
                return AnimationDataConverter.b((AnimationData) arg);
            }
            case 1: {
                return AnimationDataConverter.a((AnimationVector4D) arg);
            }
            case 2: {
                return NonTouchScrollingLogicKt$busyReceive$2$job$1.c((Long) arg);
            }
            // Kinds 3 and 4, and every other value (5 up or negative), all call
            // TransformableKt$detectNonTouchGestures$2 with a PointerInputChange, using helpers d,
            // c and e respectively.
            case 3: {
                return TransformableKt$detectNonTouchGestures$2.d((PointerInputChange) arg);
            }
            case 4: {
                return TransformableKt$detectNonTouchGestures$2.c((PointerInputChange) arg);
            }
            default: {
                return TransformableKt$detectNonTouchGestures$2.e((PointerInputChange) arg);
            }
        }
    }
}
