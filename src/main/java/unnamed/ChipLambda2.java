/*
 * Holds every argument of a chip composable so that Compose can call it again as a function of
 * (Composer, Integer). invoke casts the Composer and the boxed int, then passes them, after the
 * eleven captured values and in the constructor's order, to one of two ChipKt functions chosen by
 * variant.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipBorder;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipLambda2 implements Function2 {
    // Selects which chip composable invoke forwards to.
    public final int variant;
    public final Function0 onClick;
    public final Function2 content;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 label;
    public final Shape shape;
    public final ChipColors colors;
    public final ChipElevation elevation;
    public final ChipBorder border;
    public final MutableInteractionSource interactionSource;
    public final int index;
    public final int count;

    /**
     * The final int, i3, is the variant and is not forwarded. The values i and i2 are stored as
     * index and count and are passed through unchanged. The two Function2 arguments map in order,
     * first to content and then to label, so swapping them at a call site compiles without
     * complaint.
     */
    public ChipLambda2(Function0 function0, Function2 function2, Modifier modifier, boolean z, Function2 function22, Shape shape, ChipColors chipColors, ChipElevation chipElevation, ChipBorder chipBorder, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3) {
        this.variant = i3;
        this.onClick = function0;
        this.content = function2;
        this.modifier = modifier;
        this.enabled = z;
        this.label = function22;
        this.shape = shape;
        this.colors = chipColors;
        this.elevation = chipElevation;
        this.border = chipBorder;
        this.interactionSource = mutableInteractionSource;
        this.index = i;
        this.count = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 forwards to ChipKt.N. Every other value, negatives included, forwards to
        // ChipKt.v, with an identical argument list.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // A null second argument throws a NullPointerException when it is unboxed
                    // here.
                    int intValue = (Integer) obj2;
                    return ChipKt.N(onClick, content, modifier, enabled, label, shape, colors, elevation, border, interactionSource, index, count, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return ChipKt.v(onClick, content, modifier, enabled, label, shape, colors, elevation, border, interactionSource, index, count, composer, intValue);
                }
        }
    }
}
