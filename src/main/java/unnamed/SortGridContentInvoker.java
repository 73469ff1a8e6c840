/*
 * Composable lambda for one sort entry on the home grid: it holds the sort data, a selection
 * callback and an index, and on invoke draws a tab for kind 0 or an item for any other kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.bean.MovieSort;
import com.github.tvbox.osc.ui.page.HomeGridLayoutKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortGridContentInvoker implements Function2 {
    public final int kind;
    public final MovieSort.SortData $sortData;
    public final Function1 $onSelect;
    public final int $index;

    /**
     * The index comes before kind in the constructor; swapping the two ints compiles but draws the
     * wrong entry or the wrong form.
     */
    public SortGridContentInvoker(MovieSort.SortData sortData, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$sortData = sortData;
        this.$onSelect = function1;
        this.$index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.kind) {
            case 0 -> {
            // A null Integer as the second argument throws NullPointerException on unboxing, and a
            // non-Composer first argument fails the cast.
            yield HomeGridLayoutKt.renderSortTab(this.$sortData, this.$onSelect, this.$index, (Composer) obj, ((Integer) obj2).intValue());
            }
            default -> {
            yield HomeGridLayoutKt.renderSortItem(this.$sortData, this.$onSelect, this.$index, (Composer) obj, ((Integer) obj2).intValue());
            }
        };
    }
}
