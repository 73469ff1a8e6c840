/*
 * Implements SelectionAdjustment by forwarding adjust to one of five functions on
 * SelectionAdjustment.Companion, chosen by the kind fixed at construction. The layout passes
 * through unchanged, and the returned Selection is whatever the target produces.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SelectionAdjustmentWrapper implements SelectionAdjustment {
    /**
     * Values 0 to 3 each pick a distinct target; every other value, including 4 and negatives,
     * uses c.
     */
    public final int kind;

    public SelectionAdjustmentWrapper(int row) {
        this.kind = row;
    }

    @Override
    public final Selection adjust(SelectionLayout selectionState) {
        switch (this.kind) {
            case 0:
                return SelectionAdjustment.Companion.d(selectionState);
            case 1:
                return SelectionAdjustment.Companion.a(selectionState);
            case 2:
                return SelectionAdjustment.Companion.e(selectionState);
            case 3:
                return SelectionAdjustment.Companion.b(selectionState);
            default:
                return SelectionAdjustment.Companion.c(selectionState);
        }
    }
}
