/*
 * Defers a call on a SearchBarState until invoke: kind 0 passes the state to SearchBarKt.S, any
 * other kind passes it to SearchBarState.a, and invoke returns whatever that call returns.
 */
package unnamed;

import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;

import kotlin.jvm.functions.Function0;

public final class SearchBarStateLambda implements Function0 {
    public final int kind;
    public final SearchBarState state;

    public SearchBarStateLambda(SearchBarState searchBarState, int i) {
        this.kind = i;
        this.state = searchBarState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SearchBarState searchBarState = this.state;
        switch (i) {
            case 0:
                return SearchBarKt.S(searchBarState);
            default:
                return SearchBarState.a(searchBarState);
        }
    }
}
