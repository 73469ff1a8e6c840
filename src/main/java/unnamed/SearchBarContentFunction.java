/*
 * Captures a search bar's state, modifier, expanded docked style scope and two content lambdas. On
 * each call it passes them, with the FocusRequester, Composer and Integer it receives, to
 * SearchBarKt.N or SearchBarKt.G.
 */
package unnamed;

import androidx.compose.material3.ExpandedDockedSearchBarStyleScope;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarContentFunction implements Function3 {
    /**
     * 0 selects SearchBarKt.N; every other value selects SearchBarKt.G.
     */
    public final int kind;
    public final Modifier $modifier;
    public final ExpandedDockedSearchBarStyleScope $expandedStyleScope;
    public final SearchBarState $searchBarState;
    public final Function2 $content;
    public final Function3 $trailingContent;

    /**
     * trailingContent comes before content, both in this parameter list and in both calls below. A
     * call site that swapped the two lambdas would put each into the other's slot.
     */
    public SearchBarContentFunction(SearchBarState searchBarState, Modifier modifier, ExpandedDockedSearchBarStyleScope expandedStyleScope, Function3 trailingContent, Function2 content, int kind) {
        this.kind = kind;
        this.$searchBarState = searchBarState;
        this.$modifier = modifier;
        this.$expandedStyleScope = expandedStyleScope;
        this.$trailingContent = trailingContent;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return SearchBarKt.N(this.$searchBarState, this.$modifier, this.$expandedStyleScope, this.$trailingContent, this.$content, (FocusRequester) obj, (Composer) obj2, (Integer) obj3);
            default:
                return SearchBarKt.G(this.$searchBarState, this.$modifier, this.$expandedStyleScope, this.$trailingContent, this.$content, (FocusRequester) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
