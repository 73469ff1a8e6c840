/*
 * A draw handler that never draws: shouldDraw reports false, and draw ignores all of its
 * arguments. It holds no state, so the single INSTANCE serves every caller.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class NoOpDrawHandler implements DrawHandler {
    public static final NoOpDrawHandler INSTANCE = new NoOpDrawHandler();

    @Override
    public final boolean shouldDraw() {
        return false;
    }

    // Draws nothing.
    @Override
    public final void draw(DrawScope drawScope, Density density, LayoutCoordinates coordinates, Function1 block)
    {
    }
}
