/*
 * Captures the arguments for one of two composable calls and replays them when the Compose runtime
 * invokes it with a Composer and a change mask. One call is a date-picker piece in DatePickerKt;
 * the other is the music player screen content. Both constructors store into the same twelve
 * fields, but what each field holds depends on kind, so the field names fit only the date-picker
 * layout. invoke reads all fields up front, then casts them back to the types the matching
 * constructor stored. Each constructor fixes kind itself, so kind always matches the stored types.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarDate;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.music.MusicPlayerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ComposeLambda2 implements Function2 {
    public final Object first;
    public final Object range;
    public final Object model;
    public final Object month;
    public final Function1 onSelect;
    public final Object date;
    public final Object timeMillis;
    public final Object formatter;
    public final Object dates;
    public final Object colors;
    public final Object focusManager;
    public final Function0 onAction;
    /**
     * Set only by the constructors: 0 for the date-picker form, 1 for the music-player form.
     * invoke treats any value other than 0 as the music-player form.
     */
    public final int kind;

    /**
     * The parameter order differs from the order DatePickerKt.E receives them. There, range, model
     * and month follow the list state, onSelect comes after month, and onAction comes last before
     * the Composer.
     */
    public ComposeLambda2(LazyListState first, DatePickerColors colors, DatePickerFormatter formatter, SelectableDates dates, CalendarDate date, CalendarModel model, CalendarMonth month, FocusManager focusManager, Long timeMillis, Function0 onAction, Function1 onSelect, IntRange range) {
        this.kind = 0;
        this.first = first;
        this.range = range;
        this.model = model;
        this.month = month;
        this.onSelect = onSelect;
        this.date = date;
        this.timeMillis = timeMillis;
        this.formatter = formatter;
        this.dates = dates;
        this.colors = colors;
        this.focusManager = focusManager;
        this.onAction = onAction;
    }

    /**
     * In this form the field names do not match their contents. range, model, month, timeMillis,
     * formatter and dates hold Function0 callbacks; date and colors hold MutableState;
     * focusManager holds a Function1.
     */
    public ComposeLambda2(MusicPlayerState first, Function1 onSelect, Function0 onAction, Function0 range, Function0 model, Function0 month, MutableState date, Function0 timeMillis, Function0 formatter, Function0 dates, MutableState colors, Function1 focusManager) {
        this.kind = 1;
        this.first = first;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.range = range;
        this.model = model;
        this.month = month;
        this.date = date;
        this.timeMillis = timeMillis;
        this.formatter = formatter;
        this.dates = dates;
        this.colors = colors;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Reading every field before the switch lets both branches share these locals; only the
        // branch chosen by kind casts and uses them.
        Object focusManagerArg = this.focusManager;
        Object colorsArg = this.colors;
        Object datesArg = this.dates;
        Object formatterArg = this.formatter;
        Object timeMillisArg = this.timeMillis;
        Object dateArg = this.date;
        Object monthArg = this.month;
        Object modelArg = this.model;
        Object rangeArg = this.range;
        Object firstArg = this.first;
        switch (i) {
            case 0: {
                LazyListState lazyListState = (LazyListState) firstArg;
                IntRange intRange = (IntRange) rangeArg;
                CalendarModel calendarModel = (CalendarModel) modelArg;
                CalendarMonth calendarMonth = (CalendarMonth) monthArg;
                CalendarDate calendarDate = (CalendarDate) dateArg;
                // The constructor takes a boxed Long, so this may be null; casting null succeeds
                // and passes it through unchanged.
                Long l = (Long) timeMillisArg;
                DatePickerFormatter datePickerFormatter = (DatePickerFormatter) formatterArg;
                SelectableDates selectableDates = (SelectableDates) datesArg;
                DatePickerColors datePickerColors = (DatePickerColors) colorsArg;
                FocusManager focusManager = (FocusManager) focusManagerArg;
                Composer composer = (Composer) obj;
                // Unboxing the change mask throws NullPointerException if the runtime passes null.
                int changed = (Integer) obj2;
                return DatePickerKt.E(lazyListState, intRange, calendarModel, calendarMonth, this.onSelect, calendarDate, l, datePickerFormatter, selectableDates, datePickerColors, focusManager, this.onAction, composer, changed);
            }
            default: {
                MusicPlayerState musicPlayerState = (MusicPlayerState) firstArg;
                Function0 rangeCallback = (Function0) rangeArg;
                Function0 modelCallback = (Function0) modelArg;
                Function0 monthCallback = (Function0) monthArg;
                MutableState dateState = (MutableState) dateArg;
                Function0 timeMillisCallback = (Function0) timeMillisArg;
                Function0 formatterCallback = (Function0) formatterArg;
                Function0 datesCallback = (Function0) datesArg;
                MutableState colorsState = (MutableState) colorsArg;
                Function1 focusManagerCallback = (Function1) focusManagerArg;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // onSelect and onAction are read straight from the fields because they already
                // have their final types. The other arguments follow in the same order the
                // constructor received them after the state.
                return MusicPlayerScreenKt.musicPlayerScreenContent(musicPlayerState, this.onSelect, this.onAction, rangeCallback, modelCallback, monthCallback, dateState, timeMillisCallback, formatterCallback, datesCallback, colorsState, focusManagerCallback, composer, changed);
            }
        }
    }
}
