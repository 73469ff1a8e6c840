/*
 * No-argument function that holds five object slots and one int. On invoke it casts the slots to
 * the types that one of three static helpers expects, with the helper chosen by kind, and returns
 * that helper's result. The general constructor accepts any kind and stores the slots in order;
 * the six-argument constructor fixes kind 2 and arranges the date-picker values to suit that
 * branch.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateInputValidator;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.DateInputFormat;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class ComposableThunk3 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int intArg;
    public final Object fifth;

    /**
     * The slots are stored exactly as given, and any kind other than 0 or 1 reads them back as
     * date-picker values.
     */
    public ComposableThunk3(int intArg, int kind, Object first, Object second, Object third, Object fourth, Object fifth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.intArg = intArg;
        this.fifth = fifth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 pass intArg between the fourth and fifth slots, while kind 2 passes it
        // between the third and fourth. That is why the kind-2 constructor puts displayMode in
        // intArg and selectableDates in fourth. A slot holding the wrong type throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                return AndroidView_androidKt.f(context, (Function1) this.second, (CompositionContext) this.third, (SaveableStateRegistry) this.fourth, this.intArg, (View) this.fifth);
            case 1:
                return DateInputKt.f((DateInputValidator) this.first, (CalendarModel) this.second, (DateInputFormat) this.third, (Locale) this.fourth, this.intArg, (MutableState) this.fifth);
            default:
                return DatePickerKt.P((Long) this.first, (Long) this.second, (IntRange) this.third, this.intArg, (SelectableDates) this.fourth, (Locale) this.fifth);
        }
    }

    /**
     * Stores yearRange third, selectableDates fourth and locale fifth, so the kind-2 branch reads
     * them back in the helper's parameter order.
     */
    public ComposableThunk3(Long startDate, Long endDate, IntRange yearRange, int displayMode, SelectableDates selectableDates, Locale locale) {
        this.kind = 2;
        this.first = startDate;
        this.second = endDate;
        this.third = yearRange;
        this.intArg = displayMode;
        this.fourth = selectableDates;
        this.fifth = locale;
    }
}
