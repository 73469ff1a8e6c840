/*
 * Compose spacing calculator that aligns a size in a layout direction. It uses the stored
 * horizontal alignment and one of four Arrangement helpers picked by kind: 0 calls Arrangement.b,
 * 1 calls Arrangement.c, 2 calls Arrangement.Absolute.a, and any other kind calls
 * Arrangement.Absolute.c.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalSpacingAligner
implements Arrangement.SpacingAlignmentCalculator {
    public final int kind;
    public final Alignment.Horizontal alignment;

    @Override
    public final int align(int size, LayoutDirection layoutDirection) {
        switch (this.kind) {
            default: {
                return Arrangement.Absolute.c(this.alignment, size, layoutDirection);
            }
            case 0: {
                return Arrangement.b(this.alignment, size, layoutDirection);
            }
            case 1: {
                return Arrangement.c(this.alignment, size, layoutDirection);
            }
            // Kind 2 falls out of the switch to the Absolute.a call below.
            case 2: 
        }
        return Arrangement.Absolute.a(this.alignment, size, layoutDirection);
    }

    public HorizontalSpacingAligner(Alignment.Horizontal horizontal, int kind) {
        this.kind = kind;
        this.alignment = horizontal;
    }
}
