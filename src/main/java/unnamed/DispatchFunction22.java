/*
 * Packs seven captured values into generic slots so that a two-argument composable callback taking
 * a Composer and an int can be handed around. Each constructor fixes the selector and decides
 * which slot holds which value, and invoke unpacks the slots in the order that selector's case
 * expects. Slot names do not follow argument position, so a constructor and its case must be
 * changed together, or a cast fails at call time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.player.state.DanmuSearchSheetState;
import com.github.tvbox.osc.player.ui.DanmuSheetsKt;
import com.github.tvbox.osc.ui.page.HistoryPageKt;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction22 implements Function2 {
    /**
     * Set only by the constructors: 0 for the Function1/Handler form, 1 for the date-range form, 2
     * for the interaction-source form and 3 for the xw form.
     */
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object sixth;
    public final Object fourth;
    public final Object fifth;
    public final Object seventh;

    /**
     * Selector 3 has no case of its own and is served by the default branch; the Context goes into
     * the sixth slot, which that branch casts back to Context.
     */
    public DispatchFunction22(xw first, MutableState second, Context sixth, MutableState third, MutableState fourth, MutableState fifth, MutableState seventh) {
        this.index = 3;
        this.first = first;
        this.sixth = sixth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
    }

    /**
     * The Handler sits in sixth and the search-sheet state in seventh, while the three
     * MutableStates fill third to fifth, matching what case 0 reads from each slot.
     */
    public DispatchFunction22(Function1 first, MutableState second, Handler sixth, DanmuSearchSheetState seventh, MutableState third, MutableState fourth, MutableState fifth) {
        this.index = 0;
        this.first = first;
        this.second = second;
        this.sixth = sixth;
        this.seventh = seventh;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int index = this.index;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object second = this.second;
        Object first = this.first;
        switch (index) {
            case 0:
                // p2 is unboxed, so a null second argument throws NullPointerException in every
                // case.
                return DanmuSheetsKt.t((Function1) first, (MutableState) second, (Handler) sixth, (DanmuSearchSheetState) seventh, (MutableState) third, (MutableState) fourth, (MutableState) fifth, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return DateRangePickerKt.n((DateRangePickerState) first, (CalendarModel) second, (DatePickerFormatter) third, (DatePickerColors) fourth, (FocusRequester) fifth, (FocusRequester) sixth, (FocusRequester) seventh, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                // The MutableState kept in second is passed last, and the two Integers from sixth
                // and seventh are passed boxed rather than unboxed.
                return HistoryPageKt.r((MutableInteractionSource) first, (Function0) third, (Function0) fourth, (VodInfo) fifth, (Integer) sixth, (Integer) seventh, (MutableState) second, (Composer) p1, ((Integer) p2).intValue());
            default:
                return PhpInterfacesPageKt.i((xw) first, (Context) sixth, (MutableState) second, (MutableState) third, (MutableState) fourth, (MutableState) fifth, (MutableState) seventh, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public DispatchFunction22(MutableInteractionSource first, Function0 third, Function0 fourth, VodInfo fifth, Integer sixth, Integer seventh, MutableState second) {
        this.index = 2;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.second = second;
    }

    /**
     * All three FocusRequesters land in fifth to seventh, in the order case 1 passes them on.
     */
    public DispatchFunction22(DateRangePickerState first, CalendarModel second, DatePickerFormatter third, DatePickerColors fourth, FocusRequester fifth, FocusRequester sixth, FocusRequester seventh) {
        this.index = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
