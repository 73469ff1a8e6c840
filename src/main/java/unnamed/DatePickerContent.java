/*
 * Captures everything one month item of a Compose date picker or date range picker lazy list
 * needs, then replays it when the list calls the four-argument item lambda with item scope, index,
 * Composer and changed flags. The first constructor sets kind 0 and forwards to DatePickerKt.g0
 * with a FocusManager and a Function0. The second sets kind 1 and forwards to DateRangePickerKt.o
 * with an end date and a List. The two untyped fields hold whichever of those values differ, and
 * invoke casts them back according to kind.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarDate;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DatePickerContent implements Function4 {
    public final int kind;
    public final CalendarModel calendarModel;
    public final CalendarMonth calendarMonth;
    /**
     * The selected date for the single picker or the start date for the range picker. It is boxed,
     * so a null passes through unchanged to the target.
     */
    public final Long dateMillis;
    public final DatePickerColors colors;
    public final DatePickerFormatter formatter;
    public final LazyListState listState;
    // FocusManager for the date picker, end date for the range picker
    public final Object objectDelegate;
    // Function0 for the date picker, List for the range picker
    public final Object objectParam3;
    public final Function1 onDateSelected;
    public final CalendarDate today;
    public final SelectableDates selectableDates;

    /**
     * Single-date constructor; its FocusManager and Function0 go into the two untyped slots.
     */
    public DatePickerContent(CalendarModel calendarModel, CalendarMonth calendarMonth, Function1 function1, CalendarDate calendarDate, Long l, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, LazyListState lazyListState, FocusManager focusManager, Function0 function0) {
        this.kind = 0;
        this.calendarModel = calendarModel;
        this.calendarMonth = calendarMonth;
        this.onDateSelected = function1;
        this.today = calendarDate;
        this.dateMillis = l;
        this.formatter = datePickerFormatter;
        this.selectableDates = selectableDates;
        this.colors = datePickerColors;
        this.listState = lazyListState;
        this.objectDelegate = focusManager;
        this.objectParam3 = function0;
    }

    /**
     * Range constructor. The start and end dates come before the selection callback here, unlike
     * the single-date constructor, so argument order must be kept when calling it.
     */
    public DatePickerContent(CalendarModel calendarModel, CalendarMonth calendarMonth, Long l, Long l2, Function1 function1, CalendarDate calendarDate, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, LazyListState lazyListState, List list) {
        this.kind = 1;
        this.calendarModel = calendarModel;
        this.calendarMonth = calendarMonth;
        this.dateMillis = l;
        // The end date is stored untyped and cast back to Long in invoke.
        this.objectDelegate = l2;
        this.onDateSelected = function1;
        this.today = calendarDate;
        this.formatter = datePickerFormatter;
        this.selectableDates = selectableDates;
        this.colors = datePickerColors;
        this.listState = lazyListState;
        this.objectParam3 = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 0:
                // obj2 is the item's index within the lazy list, and obj4 holds the changed flags;
                // both are unboxed from Integer.
                return DatePickerKt.g0(this.calendarModel, this.calendarMonth, this.onDateSelected, this.today, this.dateMillis, this.formatter, this.selectableDates, this.colors, this.listState, (FocusManager) this.objectDelegate, (Function0) this.objectParam3, (LazyItemScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                // Any kind other than 0 takes the range path, so the untyped slots must then hold
                // a Long and a List.
                return DateRangePickerKt.o(this.calendarModel, this.calendarMonth, this.dateMillis, (Long) this.objectDelegate, this.onDateSelected, this.today, this.formatter, this.selectableDates, this.colors, this.listState, (List) this.objectParam3, (LazyItemScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
