/*
 * Function1 that runs one of three draw or layer callbacks with a long size value and a target
 * object whose type depends on kind. Kind 0 applies PlayerSheetsKt.applySheetTransform to a
 * GraphicsLayerScope using an Animatable. Kind 1 calls ScrimKt.f on a DrawScope with a Function0.
 * Any other kind calls SearchBarKt.Y on a DrawScope with a SearchBarState.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ScrimKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.github.tvbox.osc.player.ui.PlayerSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScrimDrawLambda
implements Function1 {
    public final int kind;
    public final long size;
    public final Object target;

    @Override
    public final Object invoke(Object scope) {
        // Both the scope argument and target must match the kind's types, since each branch casts
        // them and a mismatch throws ClassCastException.
        switch (this.kind) {
            default: {
                DrawScope drawScope = (DrawScope)scope;
                SearchBarState searchBarState = (SearchBarState)this.target;
                return SearchBarKt.Y(this.size, searchBarState, drawScope);
            }
            case 0: {
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope)scope;
                Animatable animatable = (Animatable)this.target;
                return PlayerSheetsKt.applySheetTransform(this.size, animatable, graphicsLayerScope);
            }
            // Kind 1 falls out of the switch to the scrim call below.
            case 1: 
        }
        DrawScope drawScope = (DrawScope)scope;
        Function0 function0 = (Function0)this.target;
        return ScrimKt.f(this.size, function0, drawScope);
    }

    /**
     * kind is the first argument in this constructor.
     */
    public ScrimDrawLambda(int kind, long size, Object target) {
        this.kind = kind;
        this.size = size;
        this.target = target;
    }
}
