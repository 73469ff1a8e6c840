/*
 * Search-bar style whose kind picks one of three companion style routines; applyStyle casts the
 * resolver and lets that routine apply its settings to it.
 */
package unnamed;

import androidx.compose.material3.SearchBarStyle;
import androidx.compose.material3.SearchBarStyleScope;
import androidx.compose.material3.StyleResolver;

public final class SearchBarStyleApplier implements SearchBarStyle {
    public final int kind;

    public SearchBarStyleApplier(int i) {
        this.kind = i;
    }

    @Override // androidx.compose.material3.SearchBarStyle
    public final void applyStyle(StyleResolver styleResolver) {
        // The resolver must be a SearchBarStyleScope or this cast throws; kinds 0 and 1 are
        // explicit, and every other value uses the third routine.
        SearchBarStyleScope styleResolver2 = (SearchBarStyleScope) styleResolver;
        switch (this.kind) {
            case 0:
                androidx.compose.material3.SearchBarStyle.Companion.c(styleResolver2);
                break;
            case 1:
                androidx.compose.material3.SearchBarStyle.Companion.a(styleResolver2);
                break;
            default:
                androidx.compose.material3.SearchBarStyle.Companion.d(styleResolver2);
                break;
        }
    }
}
