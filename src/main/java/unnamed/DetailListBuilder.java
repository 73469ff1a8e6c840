/*
 * Adds detail-screen sections to a lazy list. When the list runs this builder, invoke receives the
 * LazyListScope and passes the captured items, label and DetailViewModel, with the scope last, to
 * DetailScreensKt.primaryListContent for variant 0, or to secondaryListContent for any other
 * variant.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.DetailViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Adds detail screen items to a lazy list; {@link #variant} picks the section.
 */
public final class DetailListBuilder implements Function1 {
    public final List items;
    public final String label;
    public final DetailViewModel viewModel;
    public final int variant;

    public DetailListBuilder(List items, String label, DetailViewModel viewModel, int variant) {
        this.variant = variant;
        this.items = items;
        this.label = label;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        DetailViewModel detailViewModel = this.viewModel;
        String str = this.label;
        List list = this.items;
        // The single argument must be a LazyListScope; anything else throws ClassCastException
        // here, before any item is added.
        LazyListScope lazyListScope = (LazyListScope) obj;
        switch (i) {
            case 0:
                return DetailScreensKt.primaryListContent(list, str, detailViewModel, lazyListScope);
            default:
                return DetailScreensKt.secondaryListContent(list, str, detailViewModel, lazyListScope);
        }
    }
}
