/*
 * Passes a captured query and callback to one of four search click handlers picked by kind: 0 for
 * a history chip, 1 for a hot chip, 2 for a selected suggestion, and any other value for a suggest
 * chip. Both values are fixed at construction, so every invoke reuses the same query.
 */
package unnamed;

import com.github.tvbox.osc.ui.activity.SearchActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchCallback implements Function0 {
    public final String query;
    public final Function1 callback;
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchActivityKt.onHistoryChipClick(this.query, this.callback);
            case 1:
                return SearchActivityKt.onHotChipClick(this.query, this.callback);
            case 2:
                return SearchActivityKt.onSuggestionSelected(this.query, this.callback);
            default:
                return SearchActivityKt.onSuggestChipClick(this.query, this.callback);
        }
    }

    /**
     * kind comes first here, ahead of query and callback.
     */
    public SearchCallback(int i, String str, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.query = str;
    }
}
