/*
 * Applies one of two predefined checkbox styles through CheckboxStyle.Companion, chosen by the
 * kind given at construction.
 */
package unnamed;

import androidx.compose.material3.CheckboxStyle;
import androidx.compose.material3.CheckboxStyleScope;
import androidx.compose.material3.StyleResolver;

public final class CheckboxStyleApplier implements CheckboxStyle {
    public final int kind;

    public CheckboxStyleApplier(int kind) {
        this.kind = kind;
    }

    @Override // androidx.compose.material3.CheckboxStyle
    public final void applyStyle(StyleResolver styleResolver) {
        int kind = this.kind;
        CheckboxStyleScope checkboxStyleScope = (CheckboxStyleScope) styleResolver;
        // Only 0 selects Companion.d; every other kind, negatives included, falls through to
        // Companion.b. The resolver must be a CheckboxStyleScope, or the cast above throws.
        switch (kind) {
            case 0:
                CheckboxStyle.Companion.d(checkboxStyleScope);
                return;
            default:
                CheckboxStyle.Companion.b(checkboxStyleScope);
                return;
        }
    }
}
