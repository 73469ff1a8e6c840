package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Serves as the graphics-layer block for a menu's open and close transition. The values it
 * captures are fixed at construction, and kind picks which of two menu helpers applies them to the
 * layer.
 */
public final class MenuTransitionLambda implements Function1 {
    public final int kind;
    public final boolean expanded;
    public final MutableTransitionState transitionState;
    public final Function0 onDismiss;
    public final State offsetState;
    public final State alphaState;

    public MenuTransitionLambda(boolean z, MutableTransitionState mutableTransitionState, Function0 function0, State state, State state2, int i) {
        this.kind = i;
        this.expanded = z;
        this.transitionState = mutableTransitionState;
        this.onDismiss = function0;
        this.offsetState = state;
        this.alphaState = state2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches pass the same captured values plus the GraphicsLayerScope argument. Kind 0
        // calls F and any other kind calls o.
        switch (this.kind) {
            case 0:
                State state = this.alphaState;
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                return MenuKt.F(this.expanded, this.transitionState, this.onDismiss, this.offsetState, state, graphicsLayerScope);
            default:
                State state2 = this.alphaState;
                GraphicsLayerScope graphicsLayerScope2 = (GraphicsLayerScope) obj;
                return MenuKt.o(this.expanded, this.transitionState, this.onDismiss, this.offsetState, state2, graphicsLayerScope2);
        }
    }
}
