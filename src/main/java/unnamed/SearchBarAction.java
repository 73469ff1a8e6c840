/*
 * Pairs a LaunchScope with a SearchBarState as a no-argument action. A variant code decides which
 * search bar helper the pair is passed to.
 */
package unnamed;

import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;

import kotlin.jvm.functions.Function0;

public final class SearchBarAction implements Function0 {
    // Selects which search bar call invoke forwards to.
    public final int variant;
    public final SearchBarState searchBar;
    public final LaunchScope state;

    /**
     * This two-argument form fixes variant at 0, so invoke on such an instance always calls
     * SearchBarDefaults.s.
     */
    public SearchBarAction(LaunchScope state, SearchBarState searchBar) {
        this.variant = 0;
        this.searchBar = searchBar;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Code 1 calls SearchBarKt.I0 and code 2 calls SearchBarKt.z. Any code outside 0 to 2
        // calls SearchBarKt.j.
        switch (variant) {
            case 0:
                {
                    SearchBarState searchBar = this.searchBar;
                    return SearchBarDefaults.s(state, searchBar);
                }
            case 1:
                return SearchBarKt.I0(state, this.searchBar);
            case 2:
                return SearchBarKt.z(state, this.searchBar);
            default:
                return SearchBarKt.j(state, this.searchBar);
        }
    }

    /**
     * Only this form can select codes other than 0. Both forms pass the state first and the search
     * bar second.
     */
    public SearchBarAction(LaunchScope state, SearchBarState searchBar, int i) {
        this.variant = i;
        this.state = state;
        this.searchBar = searchBar;
    }
}
