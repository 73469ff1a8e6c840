/*
 * A Function2 that captures every argument of a selectable chip call and replays it when invoked
 * with a Composer and an int. The kind field picks one of two ChipKt entry points. Both receive
 * the same stored values in the same order, followed by the invocation's Composer and unboxed int.
 * Because every field is final and set once in the constructor, each invocation repeats an
 * identical call apart from those two trailing arguments.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function2 {
    /**
     * Set from the constructor's last int. Only 0 routes to ChipKt.t, and any other value routes
     * to ChipKt.m.
     */
    public final int kind;
    public final boolean checked;
    public final Function2 label;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final SelectableChipColors colors;
    public final SelectableChipElevation elevation;
    public final Function0 onClick;
    public final Function2 leadingIcon;
    public final PaddingValues padding;
    /**
     * The three int fields are passed through unchanged, in declaration order changedFlags,
     * changedFlags1, defaultFlags, right before the Composer.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final Modifier modifier;
    public final Arrangement.Horizontal arrangement;
    public final Function2 trailingIcon;
    public final boolean enabled;
    public final int defaultFlags;

    /**
     * The parameter order differs from the field layout. The first three ints fill the flag fields
     * in order, and the fourth becomes kind.
     */
    public ChipLambda(boolean z, Function0 function0, Function2 function2, Modifier modifier, boolean z2, Function2 function22, Function2 function23, Shape shape, SelectableChipColors selectableChipColors, SelectableChipElevation selectableChipElevation, BorderStroke borderStroke, Arrangement.Horizontal horizontal, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.checked = z;
        this.onClick = function0;
        this.label = function2;
        this.modifier = modifier;
        this.enabled = z2;
        this.leadingIcon = function22;
        this.trailingIcon = function23;
        this.shape = shape;
        this.colors = selectableChipColors;
        this.elevation = selectableChipElevation;
        this.border = borderStroke;
        this.arrangement = horizontal;
        this.padding = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // The first argument must be a Composer and the second a boxed Integer. Anything
                // else fails with a ClassCastException or NullPointerException before the call is
                // made.
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                boolean z = this.checked;
                Modifier modifier = this.modifier;
                return ChipKt.t(z, this.onClick, this.label, modifier, this.enabled, this.leadingIcon, this.trailingIcon, this.shape, this.colors, this.elevation, this.border, this.arrangement, this.padding, this.interactionSource, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, intValue);
            // Any kind other than 0 lands here, so a mistyped kind silently selects ChipKt.m
            // rather than failing.
            default:
                Composer composer2 = (Composer) first;
                int intValue2 = ((Integer) second).intValue();
                boolean z2 = this.checked;
                Modifier modifier2 = this.modifier;
                return ChipKt.m(z2, this.onClick, this.label, modifier2, this.enabled, this.leadingIcon, this.trailingIcon, this.shape, this.colors, this.elevation, this.border, this.arrangement, this.padding, this.interactionSource, this.changedFlags, this.changedFlags1, this.defaultFlags, composer2, intValue2);
        }
    }
}
