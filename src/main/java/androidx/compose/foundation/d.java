/*
 * Wraps a Modifier.Node in a zero-argument function that, on invoke, downcasts it by kind before
 * calling a static helper: CombinedClickableNode for 0, MarqueeModifierNode for 1,
 * ScrollableAreaNode for anything else.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

// Shared lambda; c selects which body runs.
public final class d implements Function0 {
    public final int c;
    public final Modifier.Node d;

    public d(int kind, Modifier.Node node) {
        this.c = kind;
        this.d = node;
    }

    @Override
    public final Object invoke() {
        int f = this.c;
        Modifier.Node node = this.d;
        switch (f) {
            case 0: {
                return CombinedClickableNode.f((CombinedClickableNode) node);
            }
            case 1: {
                return MarqueeModifierNode$runAnimation$2.c((MarqueeModifierNode) node);
            }
            default: {
                return ScrollableAreaNode.c((ScrollableAreaNode) node);
            }
        }
    }
}
