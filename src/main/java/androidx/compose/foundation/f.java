/*
 * Captures one object and returns a Function1 whose meaning depends on the kind. Kind 0 pairs a
 * stored ContentDrawScope with a DrawScope argument, and any other kind pairs a stored Placeable
 * with a placement scope; both go to MarqueeModifierNode helpers.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

// Shared lambda; c selects which body runs.
public final class f implements Function1 {
    public final int c;
    public final Object d;

    public f(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int f = this.c;
        Object o = this.d;
        switch (f) {
            case 0: {
                return MarqueeModifierNode.d((ContentDrawScope) o, (DrawScope) arg);
            }
            default: {
                return MarqueeModifierNode.c((Placeable) o, (Placeable.PlacementScope) arg);
            }
        }
    }
}
