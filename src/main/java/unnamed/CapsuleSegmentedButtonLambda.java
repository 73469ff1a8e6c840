/*
 * Captures every argument of one of three segmented-button composables so that Compose can call it
 * again as a function of (Composer, Integer). invoke casts its two arguments and passes them,
 * after the captured values and in the constructor's order, to the composable that variant
 * selects.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.ui.components.CapsuleSegmentedButtonKt;
import com.github.tvbox.osc.ui.components.SegmentStyle;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CapsuleSegmentedButtonLambda implements Function2 {
    // Selects which composable invoke forwards to.
    public final int variant;
    public final List items;
    public final Object selectedValue;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final SegmentStyle style;
    public final long animationDuration;
    public final int itemIndex;
    public final int itemCount;

    /**
     * The last int, i3, is the variant and is never passed on. The values i and i2 are stored as
     * itemIndex and itemCount and are forwarded unchanged.
     */
    public CapsuleSegmentedButtonLambda(List list, Object obj, Function1 function1, Modifier modifier, SegmentStyle segmentStyle, long j, int i, int i2, int i3) {
        this.variant = i3;
        this.items = list;
        this.selectedValue = obj;
        this.onSelect = function1;
        this.modifier = modifier;
        this.style = segmentStyle;
        this.animationDuration = j;
        this.itemIndex = i;
        this.itemCount = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 selects restartCapsuleSegmentedButton and 1 selects restartCapsuleSegmentRow.
        // Any other value, negatives included, selects restartCapsuleSegmentItem.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Unboxing the second argument throws a NullPointerException if it is null.
                    // The same holds in every case below.
                    int intValue = (Integer) obj2;
                    return CapsuleSegmentedButtonKt.restartCapsuleSegmentedButton(items, selectedValue, onSelect, modifier, style, animationDuration, itemIndex, itemCount, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CapsuleSegmentedButtonKt.restartCapsuleSegmentRow(items, selectedValue, onSelect, modifier, style, animationDuration, itemIndex, itemCount, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CapsuleSegmentedButtonKt.restartCapsuleSegmentItem(items, selectedValue, onSelect, modifier, style, animationDuration, itemIndex, itemCount, composer, intValue);
                }
        }
    }
}
