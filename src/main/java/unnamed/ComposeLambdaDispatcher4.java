/*
 * Packs eight arguments, a flags int and a case index into one Function2, so a single class can
 * stand in for four different composable calls. invoke receives the Composer and changed value
 * from its caller, casts the stored objects to the types the chosen target expects, and forwards
 * them all. Case 0 goes to ComposableLambdaImpl.q, case 1 to DateInputKt.a, and the remaining
 * cases to the column or row nav-item layouts. The fields are final and set once in the
 * constructor, so every invocation replays the same arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;

import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;
import com.github.tvbox.osc.ui.navbar.GlassTabItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ComposeLambdaDispatcher4 implements Function2 {
	public final int caseIndex;

	/**
	 * The objects must be passed in the parameter order of the target that caseIndex selects.
	 * invoke casts them by position, so a mismatch fails with ClassCastException on the first
	 * invocation, not here.
	 */
	public ComposeLambdaDispatcher4(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int changedFlags, int caseIndex) {
		this.caseIndex = caseIndex;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
		this.seventh = seventh;
		this.eighth = eighth;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int caseIndex = this.caseIndex;
		// Any index other than 0, 1 or 2 falls to the row variant, so an out-of-range caseIndex is
		// not rejected.
		switch (caseIndex) {
		case 0:
			return ComposableLambdaImpl.q(
					(ComposableLambdaImpl) this.first,
					this.second,
					this.third,
					this.fourth,
					this.fifth,
					this.sixth,
					this.seventh,
					this.eighth,
					this.changedFlags,
					(Composer) composer,
					(Integer) changed);
		case 1:
			return DateInputKt.a(
					(Long) this.first,
					(Function1) this.second,
					(CalendarModel) this.third,
					(IntRange) this.fourth,
					(DatePickerFormatter) this.fifth,
					(SelectableDates) this.sixth,
					(DatePickerColors) this.seventh,
					(FocusRequester) this.eighth,
					this.changedFlags,
					(Composer) composer,
					(Integer) changed);
		case 2:
			// The column and row variants take identical argument lists apart from the scope type
			// held in first.
			return FloatingNavBarKt.columnNavItems(
					(ColumnScope) this.first,
					(List) this.second,
					(GlassTabItem) this.third,
					(Integer) this.fourth,
					(Function0) this.fifth,
					(Function1) this.sixth,
					(Function0) this.seventh,
					(Function0) this.eighth,
					this.changedFlags,
					(Composer) composer,
					(Integer) changed);
		default:
			return FloatingNavBarKt.rowNavItems(
					(RowScope) this.first,
					(List) this.second,
					(GlassTabItem) this.third,
					(Integer) this.fourth,
					(Function0) this.fifth,
					(Function1) this.sixth,
					(Function0) this.seventh,
					(Function0) this.eighth,
					this.changedFlags,
					(Composer) composer,
					(Integer) changed);
		}
	}

	public final Object eighth;
	public final Object fifth;
	public final Object first;
	public final Object fourth;
	public final Object second;
	public final Object seventh;
	public final Object sixth;
	public final Object third;
	/**
	 * Forwarded as is, separately from the changed value that invoke's caller supplies.
	 */
	public final int changedFlags;
}
