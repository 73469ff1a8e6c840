/*
 * Implements Compose's spacing alignment calculator for a vertical alignment. It forwards the
 * captured alignment, the size and the layout direction to one of three Arrangement helpers chosen
 * by the mode: Arrangement.a for 0, Arrangement.d for 1 and Arrangement.Absolute.b for any other
 * value.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

public final class VerticalSpacingAlignment implements Arrangement.SpacingAlignmentCalculator {
    public final int mode;
    public final Alignment.Vertical vertical;

    public VerticalSpacingAlignment(Alignment.Vertical vertical, int i) {
        this.mode = i;
        this.vertical = vertical;
    }

    @Override
    public final int align(int i, LayoutDirection layoutDirection) {
        switch (this.mode) {
            case 0:
                return Arrangement.a(this.vertical, i, layoutDirection);
            case 1:
                return Arrangement.d(this.vertical, i, layoutDirection);
            default:
                return Arrangement.Absolute.b(this.vertical, i, layoutDirection);
        }
    }
}
