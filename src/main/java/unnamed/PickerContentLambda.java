/*
 * Stores the arguments of one date-picker, date-range-picker or partition-entry composable call so
 * it can be re-run as a Function2 taking a Composer and a changed mask. The constructor used
 * decides what the shared owner and modifierOrCallback slots hold. invoke casts them back
 * according to variant and returns the target function's result.
 */
package unnamed;

import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DateRangePickerDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickerContentLambda implements Function2 {

    /**
     * A value of 0 calls DatePickerDefaults.c, 1 calls DateRangePickerDefaults.a, and any other
     * value calls renderPartitionEntry.
     */
    public final int variant;
    public final int changedFlags;
    public final int defaultFlags;
    public final int index;
    /**
     * Holds a DatePickerDefaults or DateRangePickerDefaults for variants 0 and 1, and the entry
     * text for variant 2.
     */
    public final Object owner;
    /**
     * Passed through unchanged in every variant, right after the Modifier or the callback.
     */
    public final long packedValue;
    public final Object modifierOrCallback;

    /**
     * Always sets variant 2, so the String and the Function0 stored here line up with the casts in
     * the default branch.
     */
    public PickerContentLambda(int index, String text, long packedValue, Function0 callback, int changedFlags, int defaultFlags) {
        this.variant = 2;
        this.index = index;
        this.owner = text;
        this.packedValue = packedValue;
        this.modifierOrCallback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Compose supplies the changed mask boxed. It is unboxed and passed as the final argument.
        int intValue = ((Integer) changed).intValue();
        switch (this.variant) {
            case 0:
                return DatePickerDefaults.c((DatePickerDefaults) this.owner, this.index, (Modifier) this.modifierOrCallback, this.packedValue, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            case 1:
                return DateRangePickerDefaults.a((DateRangePickerDefaults) this.owner, this.index, (Modifier) this.modifierOrCallback, this.packedValue, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            default:
                return PartitionListActivityKt.renderPartitionEntry(this.index, (String) this.owner, this.packedValue, (Function0) this.modifierOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
        }
    }

    /**
     * Used for variants 0 and 1. Passing 2 here would store a Modifier where the default branch
     * expects a Function0, and the cast would fail.
     */
    public PickerContentLambda(Object owner, int index, Modifier modifier, long packedValue, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.index = index;
        this.modifierOrCallback = modifier;
        this.packedValue = packedValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
