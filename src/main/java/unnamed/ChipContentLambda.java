/*
 * Captures every argument of a selectable chip call so the same call can be made later from invoke
 * with a Composer and an int. The constructor used fixes kind, and with it the branch invoke takes
 * and the type shape is cast back to. invoke passes every captured field, in the order its target
 * expects, and then appends the Composer and the unboxed int from its two arguments. The object
 * holds no mutable state, so invoking it twice sends identical captured values both times.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.ChipShapes;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable chip lambda; {@code shape} holds a {@link Shape} (kind 0) or {@link ChipShapes} (kind 1). */
public final class ChipContentLambda implements Function2 {
    /**
     * Only the constructors set this, so it always agrees with the runtime type stored in shape.
     */
    public final int kind;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Declared as Object because it holds one of two unrelated types, and a cast to the type the
     * other constructor stores would throw ClassCastException.
     */
    public final Object shape;
    public final boolean enabled;
    public final Function2 label;
    public final TextStyle labelTextStyle;
    public final Function2 leadingIcon;
    public final Function2 avatar;
    public final Function2 trailingIcon;
    public final SelectableChipColors colors;
    public final SelectableChipElevation elevation;
    public final BorderStroke border;
    public final float minHeight;
    public final Arrangement.Horizontal horizontalArrangement;
    public final PaddingValues paddingValues;
    public final MutableInteractionSource interactionSource;
    /**
     * changed, changed1 and defaults are int flag words passed on unchanged as the trailing
     * integer arguments of the chip call. They are not read here.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * In this constructor the Shape comes after trailingIcon, the same place it takes in the kind
     * 0 call in invoke.
     */
    public ChipContentLambda(boolean z, Modifier modifier, Function0 function0, boolean z2, Function2 function2, TextStyle textStyle, Function2 function22, Function2 function23, Function2 function24, Shape shape, SelectableChipColors selectableChipColors, SelectableChipElevation selectableChipElevation, BorderStroke borderStroke, float f, Arrangement.Horizontal horizontal, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3) {
        this.kind = 0;
        this.selected = z;
        this.modifier = modifier;
        this.onClick = function0;
        this.enabled = z2;
        this.label = function2;
        this.labelTextStyle = textStyle;
        this.leadingIcon = function22;
        this.avatar = function23;
        this.trailingIcon = function24;
        this.shape = shape;
        this.colors = selectableChipColors;
        this.elevation = selectableChipElevation;
        this.border = borderStroke;
        this.minHeight = f;
        this.horizontalArrangement = horizontal;
        this.paddingValues = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ChipKt.z(this.selected, this.modifier, this.onClick, this.enabled, this.label, this.labelTextStyle, this.leadingIcon, this.avatar, this.trailingIcon, (Shape) this.shape, this.colors, this.elevation, this.border, this.minHeight, this.horizontalArrangement, this.paddingValues, this.interactionSource, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Every kind other than 0 lands here, and the constructors only produce kind 1. Here
            // shape moves to fourth position, right after onClick, unlike the kind 0 call.
            default:
                return ChipKt.d(this.selected, this.modifier, this.onClick, (ChipShapes) this.shape, this.enabled, this.label, this.labelTextStyle, this.leadingIcon, this.avatar, this.trailingIcon, this.colors, this.elevation, this.border, this.minHeight, this.horizontalArrangement, this.paddingValues, this.interactionSource, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * This constructor takes ChipShapes right after onClick, mirroring where the default branch of
     * invoke passes it.
     */
    public ChipContentLambda(boolean z, Modifier modifier, Function0 function0, ChipShapes chipShapes, boolean z2, Function2 function2, TextStyle textStyle, Function2 function22, Function2 function23, Function2 function24, SelectableChipColors selectableChipColors, SelectableChipElevation selectableChipElevation, BorderStroke borderStroke, float f, Arrangement.Horizontal horizontal, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3) {
        this.kind = 1;
        this.selected = z;
        this.modifier = modifier;
        this.onClick = function0;
        this.shape = chipShapes;
        this.enabled = z2;
        this.label = function2;
        this.labelTextStyle = textStyle;
        this.leadingIcon = function22;
        this.avatar = function23;
        this.trailingIcon = function24;
        this.colors = selectableChipColors;
        this.elevation = selectableChipElevation;
        this.border = borderStroke;
        this.minHeight = f;
        this.horizontalArrangement = horizontal;
        this.paddingValues = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }
}
