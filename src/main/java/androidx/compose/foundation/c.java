/*
 * Provides a zero-argument function over two stored objects. Kind 0 treats them as a
 * BackgroundNode and a ContentDrawScope, any other kind as a MarqueeSpacing and a
 * MarqueeModifierNode, and invoke returns the chosen static helper's result.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function0;

// Shared lambda; c selects which body runs.
public final class c implements Function0 {
    public final int c;
    public final Object d;
    public final Object e;

    public c(Object first, Object second, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final Object invoke() {
        int f = this.c;
        Object o2 = this.e;
        Object o = this.d;
        switch (f) {
            case 0: {
                return BackgroundNode.c((BackgroundNode) o, (ContentDrawScope) o2);
            }
            default: {
                return MarqueeModifierNode.e((MarqueeSpacing) o, (MarqueeModifierNode) o2);
            }
        }
    }
}
