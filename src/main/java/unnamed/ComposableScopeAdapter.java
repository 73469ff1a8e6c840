/*
 * Binds two captured objects and an int to a three-argument callback. In mode 0 it is a column
 * resolver step; in the other modes it draws a scoped list or column item in Compose. Modes 1 to 4
 * take the scope, Composer and change bits from the caller. Mode 0 instead receives two Integers
 * and a List, and hands them to the resolver along with the captured array and list. The
 * constructors decide which types the two object slots hold in each mode.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.room3.AmbiguousColumnResolver;

import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.DetailViewModel;
import com.github.tvbox.osc.ui.components.OptionMenuKt;
import com.github.tvbox.osc.ui.page.HistoryPageKt;
import com.github.tvbox.osc.ui.page.HistoryViewModel;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableScopeAdapter implements Function3 {
    public final int mode;
    public final Object first;
    public final Object second;
    /**
     * This int is passed as the third argument in modes 0 to 2, the first in mode 3 and the second
     * in mode 4.
     */
    public final int index;

    /**
     * General form that takes the mode from the caller. The int argument comes before the mode, so
     * swapping those two selects a different target.
     */
    public ComposableScopeAdapter(Object obj, Object obj2, int i, int i2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                String[] strArr = (String[]) this.first;
                ArrayList list = (ArrayList) this.second;
                List list2 = (List) obj3;
                return AmbiguousColumnResolver.b(strArr, list, this.index, ((Integer) obj).intValue(), ((Integer) obj2).intValue(), list2);
            case 1:
                DetailViewModel detailViewModel = (DetailViewModel) this.first;
                String str = (String) this.second;
                return DetailScreensKt.detailListItem(detailViewModel, str, this.index, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                // Mode 2 hands over the State holder itself rather than its current value.
                return HistoryPageKt.historyListItem((HistoryViewModel) this.first, (State) this.second, this.index, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return MpvSettingsPageKt.adjustOptionRow(this.index, (String) this.first, (Function1) this.second, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return OptionMenuKt.optionList((List) this.first, this.index, (Function1) this.second, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Mode 3 form: the int comes first, then the label string and the callback.
     */
    public ComposableScopeAdapter(int i, String str, Function1 function1) {
        this.mode = 3;
        this.index = i;
        this.first = str;
        this.second = function1;
    }

    /**
     * Mode 4 form: the list goes in first and the int in index, matching the optionList argument
     * order.
     */
    public ComposableScopeAdapter(List list, int i, Function1 function1) {
        this.mode = 4;
        this.first = list;
        this.index = i;
        this.second = function1;
    }
}
