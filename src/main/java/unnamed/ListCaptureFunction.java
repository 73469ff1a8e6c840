/*
 * Binds a list to one of three static list-using functions chosen by mode. It exposes that call as
 * a Function1 that receives the remaining scope argument: a lazy list scope, a semantics receiver,
 * or a pager placement scope.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.github.tvbox.osc.reader.ComicReaderScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListCaptureFunction implements Function1 {
    public final List list;
    public final int mode;

    public ListCaptureFunction(List list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final Object invoke(Object target) {
        // Mode 0 builds vertical comic pages, mode 1 calls DateRangePickerKt.l, and every other
        // mode calls PagerMeasureKt.e.
        switch (this.mode) {
            case 0:
                return ComicReaderScreenKt.buildVerticalPages(this.list, (LazyListScope) target);
            case 1:
                return DateRangePickerKt.l(this.list, (SemanticsPropertyReceiver) target);
            default:
                return PagerMeasureKt.e(this.list, (Placeable.PlacementScope) target);
        }
    }
}
