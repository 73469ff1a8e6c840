/*
 * Wraps a list and a no-argument action as a three-argument item function for lazy layouts. invoke
 * casts its arguments to an item scope, a Composer and an Integer, and passes them after the
 * captured list and action. Variant 0 expects a LazyItemScope and renders a home list item. Any
 * other value expects a LazyGridItemScope and renders the load-more grid item.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.page.HomePageKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class GridItemLambda implements Function3 {
    // Selects which item composable invoke forwards to.
    public final int variant;
    public final List list;
    public final Function0 action;

    public GridItemLambda(List list, Function0 function0, int i) {
        this.variant = i;
        this.list = list;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Function0 action = this.action;
        List list = this.list;
        // Only 0 selects renderHomeListItem. Every other value, negatives included, selects
        // renderLoadMoreItem.
        switch (variant) {
            case 0:
                return HomePageKt.renderHomeListItem(list, action, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return PartitionListActivityKt.renderLoadMoreItem(list, action, (LazyGridItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
