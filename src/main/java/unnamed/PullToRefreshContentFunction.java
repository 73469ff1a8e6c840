/*
 * Renders a pull-to-refresh indicator inside a BoxScope. It passes the captured PullToRefreshState
 * and refreshing flag, plus the Composer and Integer from the call, to the home page indicator or
 * to one of two PullToRefreshKt functions.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.HomePageKt;

import kotlin.jvm.functions.Function3;

public final class PullToRefreshContentFunction implements Function3 {
    public final int kind;
    public final PullToRefreshState pullState;
    public final boolean refreshing;

    public PullToRefreshContentFunction(PullToRefreshState pullToRefreshState, boolean refreshing, int kind) {
        this.kind = kind;
        this.pullState = pullToRefreshState;
        this.refreshing = refreshing;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        BoxScope boxScope = (BoxScope) obj;
        // Kind 0 uses HomePageKt.refreshIndicator, 1 uses PullToRefreshKt.e, and 2 or any other
        // value uses PullToRefreshKt.d. The BoxScope cast above runs first, for every kind.
        switch (kind) {
            case 0:
                return HomePageKt.refreshIndicator(this.pullState, this.refreshing, boxScope, (Composer) obj2, (Integer) obj3);
            case 1:
                return PullToRefreshKt.e(this.pullState, this.refreshing, boxScope, (Composer) obj2, (Integer) obj3);
            default:
                return PullToRefreshKt.d(this.pullState, this.refreshing, boxScope, (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * Takes the flag first and always yields kind 0, the home page indicator.
     */
    public PullToRefreshContentFunction(boolean refreshing, PullToRefreshState pullToRefreshState) {
        this.kind = 0;
        this.refreshing = refreshing;
        this.pullState = pullToRefreshState;
    }
}
