/*
 * Applies an animated value to a graphics layer. It passes the captured Animatable and the
 * incoming GraphicsLayerScope to one of three static functions, chosen by kind.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.github.tvbox.osc.ui.components.BottomSheetKt;

import kotlin.jvm.functions.Function1;

public final class LayerAnimationFunction implements Function1 {
    public final int kind;
    public final Animatable animatable;

    public LayerAnimationFunction(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Animatable animatable = this.animatable;
        // The cast runs before the switch, so an argument that is not a GraphicsLayerScope throws
        // whatever the kind.
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        // Kind 0 goes to the bottom sheet helper and 1 to the FAB menu; 2 and any other value go
        // to SearchBarKt.d.
        switch (kind) {
            case 0:
                return BottomSheetKt.sheetGraphicsLayer(animatable, graphicsLayerScope);
            case 1:
                return FloatingActionButtonMenuKt.d(animatable, graphicsLayerScope);
            default:
                return SearchBarKt.d(animatable, graphicsLayerScope);
        }
    }
}
