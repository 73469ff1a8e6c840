/*
 * Holds two objects and a kind, giving a placement callback. Invoke passes both stored objects,
 * plus the argument cast to Placeable.PlacementScope, to a static helper on
 * CapturedAnimatedEnterExitMeasurePolicy for kind 0 or on ZIndexModifierNode otherwise.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class f implements Function1 {
    public final int c;
    public final Object d;
    public final Object e;

    public f(Object first, Object second, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        // Fields d and e get different casts in each branch, so the constructor's first and second
        // arguments must match the kind it is given.
        Object o2 = this.e;
        Object o = this.d;
        switch (f) {
            case 0: {
                return CapturedAnimatedEnterExitMeasurePolicy.b((ArrayList) o, (CapturedAnimatedEnterExitMeasurePolicy) o2, (Placeable.PlacementScope) arg);
            }
            default: {
                return ZIndexModifierNode.c((Placeable) o, (ZIndexModifierNode) o2, (Placeable.PlacementScope) arg);
            }
        }
    }
}
