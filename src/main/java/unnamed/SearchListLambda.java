/*
 * Captures the full argument list of a search-results composable so it can be re-run as a
 * Function2 taking a Composer and an Integer. Kind 0 calls restartResultsRoot and any other kind
 * calls restartResultsContent. Both get the same thirteen stored values in the same order,
 * followed by the Composer and the unboxed Integer.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.util.SearchSettings;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchListLambda implements Function2 {
    public final int kind;
    public final List items;
    public final boolean expanded;
    public final String title;
    public final Function1 onSelect;
    public final SearchSettings.SearchLayout layout;
    public final LazyListState listState;
    public final String query;
    public final boolean focused;
    public final float fraction;
    public final Function1 onQuery;
    public final Function1 onClear;
    /**
     * itemCount and spacing pass untouched as the two int arguments just before the Composer;
     * nothing here reads or changes them.
     */
    public final int itemCount;
    public final int spacing;

    public SearchListLambda(List list, boolean z, String str, Function1 function1, SearchSettings.SearchLayout searchLayout, LazyListState lazyListState, String str2, boolean z2, float f, Function1 function12, Function1 function13, int i, int i2, int i3) {
        this.kind = i3;
        this.items = list;
        this.expanded = z;
        this.title = str;
        this.onSelect = function1;
        this.layout = searchLayout;
        this.listState = lazyListState;
        this.query = str2;
        this.focused = z2;
        this.fraction = f;
        this.onQuery = function12;
        this.onClear = function13;
        this.itemCount = i;
        this.spacing = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        int i2;
        int i3 = this.kind;
        String str = this.query;
        SearchSettings.SearchLayout searchLayout = this.layout;
        int i4 = this.spacing;
        LazyListState lazyListState = this.listState;
        Function1 function1 = this.onSelect;
        boolean z = this.expanded;
        String str2 = this.title;
        List list = this.items;
        switch (i3) {
            case 0:
                i = this.itemCount;
                // Root and content receive identical inputs, so adding or reordering a field means
                // changing both calls together.
                return SearchActivityKt.restartResultsRoot(list, z, str2, function1, searchLayout, lazyListState, str, this.focused, this.fraction, this.onQuery, this.onClear, i, i4, (Composer) obj, ((Integer) obj2).intValue());
            default:
                i2 = this.itemCount;
                return SearchActivityKt.restartResultsContent(list, z, str2, function1, searchLayout, lazyListState, str, this.focused, this.fraction, this.onQuery, this.onClear, i2, i4, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
