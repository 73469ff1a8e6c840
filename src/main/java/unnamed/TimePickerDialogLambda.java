package unnamed;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays a time picker dialog defaults call as a Compose content lambda. It stores the defaults
 * object, a dismiss callback, an index, a modifier and two flag ints. Unlike the tab lambda, kind
 * comes from the last constructor argument, and it picks helper c for 0 or helper e for any other
 * value.
 */
public final class TimePickerDialogLambda implements Function2 {
    public final int kind;
    public final TimePickerDialogDefaults defaults;
    public final Function0 onDismiss;
    public final int index;
    public final Modifier modifier;
    public final int flags;
    public final int changedFlags;

    /**
     * The last int becomes kind. The three ints before it are stored in order as index, flags and
     * changedFlags.
     */
    public TimePickerDialogLambda(TimePickerDialogDefaults timePickerDialogDefaults, Function0 function0, int i, Modifier modifier, int i2, int i3, int i4) {
        this.kind = i4;
        this.defaults = timePickerDialogDefaults;
        this.onDismiss = function0;
        this.index = i;
        this.modifier = modifier;
        this.flags = i2;
        this.changedFlags = i3;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the Composer and Integer and forward the stored fields in the same
        // order; only the helper called differs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return TimePickerDialogDefaults.c(this.defaults, this.onDismiss, this.index, this.modifier, this.flags, this.changedFlags, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return TimePickerDialogDefaults.e(this.defaults, this.onDismiss, this.index, this.modifier, this.flags, this.changedFlags, composer2, iIntValue2);
        }
    }
}
