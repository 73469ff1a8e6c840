/*
 * Wraps one captured long and a selector so they can be passed as a single-argument function. On
 * invoke, the long and the argument go to one of eight static functions picked by the selector,
 * with the argument cast to a drawing, semantics or graphics-layer scope.
 */
package unnamed;

import androidx.compose.animation.SkipToLookaheadSizeNode;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.github.tvbox.osc.ui.components.EdgeToEdgeTopBarKt;
import com.github.tvbox.osc.ui.components.GlassTopBarKt;
import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;
import com.github.tvbox.osc.ui.page.MainScreenKt;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction14 implements Function1 {
    /**
     * Selects the target: 0 to 6 have explicit cases, and every other value, including 7 and
     * negatives, reaches the default branch.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument of whichever target runs.
     */
    public final long value;

    public DispatchFunction14(long value, int index) {
        this.index = index;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int index = this.index;
        long value = this.value;
        switch (index) {
            case 0:
                return AndroidCursorHandle_androidKt.f(value, (CacheDrawScope) p1);
            case 1:
                return CoreTextFieldKt.a(value, (SemanticsPropertyReceiver) p1);
            case 2:
                return EdgeToEdgeTopBarKt.i(value, (ContentDrawScope) p1);
            case 3:
                return FloatingNavBarKt.C(value, (DrawScope) p1);
            case 4:
                return FloatingNavBarKt.L(value, (DrawScope) p1);
            case 5:
                return GlassTopBarKt.e(value, (DrawScope) p1);
            case 6:
                return MainScreenKt.l(value, (ContentDrawScope) p1);
            default:
                // The argument must be a GraphicsLayerScope here; any other scope type throws
                // ClassCastException.
                return SkipToLookaheadSizeNode.d(value, (GraphicsLayerScope) p1);
        }
    }
}
