/*
 * Wraps an InteractiveHighlight in a Function1 that can be handed to a graphics-layer or
 * draw-content block; kind decides which of two calls receives the highlight along with the scope
 * argument.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import com.github.tvbox.osc.ui.components.GlassTopBarKt;
import com.github.tvbox.osc.ui.navbar.InteractiveHighlight;

import kotlin.jvm.functions.Function1;

public final class HighlightDrawLambda implements Function1 {
    public final int kind;
    public final InteractiveHighlight highlight;

    public HighlightDrawLambda(InteractiveHighlight interactiveHighlight, int i) {
        this.kind = i;
        this.highlight = interactiveHighlight;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 treats the argument as a GraphicsLayerScope and any other kind treats it as a
        // ContentDrawScope, so the scope passed in must match the kind or the cast throws.
        switch (this.kind) {
            case 0:
                return GlassTopBarKt.glassTopBar(this.highlight, (GraphicsLayerScope) obj);
            default:
                return InteractiveHighlight.drawHighlight(this.highlight, (ContentDrawScope) obj);
        }
    }
}
