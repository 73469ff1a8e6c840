/*
 * Packs two unrelated callbacks behind one Function1. Kind 0 treats the stored object as an
 * ArrayList and the argument as a placement scope for AnimatedEnterExitMeasurePolicy, while any
 * other kind treats them as a VeilModifierNode and a Transition.Segment.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class d implements Function1 {
    public final int c;
    public final Object d;

    public d(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        Object o = this.d;
        switch (f) {
            case 0: {
                return AnimatedEnterExitMeasurePolicy.a((ArrayList) o, (Placeable.PlacementScope) arg);
            }
            default: {
                return VeilModifierNode.c((VeilModifierNode) o, (Transition.Segment) arg);
            }
        }
    }
}
