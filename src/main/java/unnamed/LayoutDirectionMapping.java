/*
 * Maps each LayoutDirection ordinal to a small switch key, Ltr to 1 and Rtl to 2, and leaves any
 * other constant at 0.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionMapping
{
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        int[] mapping = new int[LayoutDirection.values().length];
        // A NoSuchFieldError is swallowed so the table still loads if a constant is missing at run
        // time.
        try {
            mapping[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = mapping;
    }
}
