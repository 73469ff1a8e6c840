/*
 * Defers a composable DateRangePickerDefaults call that needs a label and a long. invoke unboxes
 * the change flags and forwards the label, the value, the composer and the flags to f for variant
 * 0, or to e for any other variant.
 */
package unnamed;

import androidx.compose.material3.DateRangePickerDefaults;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DateRangePickerContent implements Function2 {
    public final String label;
    /**
     * Forwarded unchanged between the label and the composer; its encoding is defined by the
     * called function.
     */
    public final long packedValue;
    public final int variant;

    public DateRangePickerContent(String label, long packedValue, int variant) {
        this.variant = variant;
        this.label = label;
        this.packedValue = packedValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        String label = this.label;
        long packedValue = this.packedValue;
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on a null argument, before either target is
        // reached.
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return DateRangePickerDefaults.f(label, packedValue, composer, intValue);
            default:
                return DateRangePickerDefaults.e(label, packedValue, composer, intValue);
        }
    }
}
