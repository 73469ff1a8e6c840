/*
 * Draws with a captured GraphicsLayer by passing the layer and the draw scope to one of four
 * static handlers, chosen by kind.
 */
package unnamed;

import androidx.compose.material3.FabVisibleNode;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ToggleFloatingActionButtonDefaults;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerDrawFunction implements Function1 {
    public final int kind;
    public final GraphicsLayer layer;

    public GraphicsLayerDrawFunction(GraphicsLayer layer, int kind) {
        this.kind = kind;
        this.layer = layer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        GraphicsLayer graphicsLayer = this.layer;
        // Kind 1 accepts any DrawScope. Kinds 0 and 2, and every value outside 0 to 2, need a
        // ContentDrawScope, or the cast throws. Any kind other than 0 to 2 goes to
        // ToggleFloatingActionButtonDefaults.e.
        switch (kind) {
            case 0:
                return FabVisibleNode.e(graphicsLayer, (ContentDrawScope) obj);
            case 1:
                return GraphicsLayer.a(graphicsLayer, (DrawScope) obj);
            case 2:
                return IconKt.e(graphicsLayer, (ContentDrawScope) obj);
            default:
                return ToggleFloatingActionButtonDefaults.e(graphicsLayer, (ContentDrawScope) obj);
        }
    }
}
