/*
 * Captures the full argument list of a toggle-button composable call in final fields, exposed as a
 * Function2 over a Composer and an Integer. Each invoke replays the same captured arguments, in
 * one fixed order, to one of four ToggleButtonKt functions chosen by the selector. The Composer
 * and the unboxed Integer are appended last. Because nothing is mutated, repeated invocations
 * always pass identical captured values.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ToggleButtonColors;
import androidx.compose.material3.ToggleButtonElevation;
import androidx.compose.material3.ToggleButtonKt;
import androidx.compose.material3.ToggleButtonShapes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ToggleButtonLambda implements Function2 {
    public final ToggleButtonShapes shapes;
    public final ToggleButtonColors colors;
    public final ToggleButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * changed, changed1 and defaultFlags are passed through untouched as the three ints just
     * before the Composer. This class never reads them.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;
    /**
     * 0 selects ToggleButtonKt.e, 1 selects d, 2 selects b, and any other value selects c.
     */
    public final int selector;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    /**
     * This float is forwarded in the fourth argument position, between modifier and enabled.
     */
    public final float value;
    public final boolean enabled;
    public final Function2 label;

    /**
     * The selector is the last parameter but is assigned first. Every other parameter is stored in
     * the field of the same name.
     */
    public ToggleButtonLambda(boolean checked, Function1 onCheckedChange, Modifier modifier, float value, boolean enabled, Function2 label, ToggleButtonShapes shapes, ToggleButtonColors colors, ToggleButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, int changed, int changed1, int defaultFlags, int selector) {
        this.selector = selector;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.shapes = shapes;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed before the switch, so null or a non-Integer fails in
        // every branch. Each branch then casts the first argument to Composer.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                return ToggleButtonKt.e(this.checked, this.onCheckedChange, this.modifier, this.value, this.enabled, this.label, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.defaultFlags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                return ToggleButtonKt.d(this.checked, this.onCheckedChange, this.modifier, this.value, this.enabled, this.label, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.defaultFlags, composer2, intValue);
            case 2:
                Composer composer3 = (Composer) obj;
                return ToggleButtonKt.b(this.checked, this.onCheckedChange, this.modifier, this.value, this.enabled, this.label, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.defaultFlags, composer3, intValue);
            // Selector 3, and any out-of-range value, reach ToggleButtonKt.c with the same
            // arguments as the other branches.
            default:
                Composer composer4 = (Composer) obj;
                return ToggleButtonKt.c(this.checked, this.onCheckedChange, this.modifier, this.value, this.enabled, this.label, this.shapes, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, this.content, this.changed, this.changed1, this.defaultFlags, composer4, intValue);
        }
    }
}
