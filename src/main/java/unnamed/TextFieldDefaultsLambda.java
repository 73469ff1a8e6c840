/*
 * Captures the arguments of an outlined or filled text-field defaults composable so it can be
 * replayed as a Function2 of composer and changed flags. The defaults object is stored untyped
 * next to an explicit classId, so the caller must pair classId 0 with an OutlinedTextFieldDefaults
 * and any other value with a TextFieldDefaults. Both branches pass the same eleven captured values
 * in the same order, followed by the composer and the changed flags.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class TextFieldDefaultsLambda implements Function2 {
    // Selects which defaults object the call is forwarded to.
    public final int classId;
    /**
     * Kept as Object because either defaults type may be stored; invoke casts it according to
     * classId.
     */
    public final Object defaults;
    public final boolean enabled;
    public final boolean isError;
    public final InteractionSource interactionSource;
    public final Modifier modifier;
    public final TextFieldColors colors;
    public final Shape shape;
    /**
     * focusedThickness and unfocusedThickness are passed on as the two float arguments, in that
     * order, and are not read anywhere else.
     */
    public final float focusedThickness;
    public final float unfocusedThickness;
    /**
     * changedFlags and defaultFlags are passed unchanged, before the caller's composer and changed
     * value.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Unlike TabSheetDefaultsLambda, classId comes from the last argument rather than from the
     * overload chosen. A mismatched pair is accepted here and fails only at invoke, with a
     * ClassCastException on the defaults cast.
     */
    public TextFieldDefaultsLambda(Object obj, boolean z, boolean z2, InteractionSource interactionSource, Modifier modifier, TextFieldColors textFieldColors,
            Shape shape, float f, float f2, int i, int i2, int i3) {
        this.classId = i3;
        this.defaults = obj;
        this.enabled = z;
        this.isError = z2;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.colors = textFieldColors;
        this.shape = shape;
        this.focusedThickness = f;
        this.unfocusedThickness = f2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                OutlinedTextFieldDefaults outlinedTextFieldDefaults = (OutlinedTextFieldDefaults) this.defaults;
                boolean z = this.enabled;
                boolean z2 = this.isError;
                InteractionSource interactionSource = this.interactionSource;
                Modifier modifier = this.modifier;
                TextFieldColors textFieldColors = this.colors;
                Shape shape = this.shape;
                float f = this.focusedThickness;
                float f2 = this.unfocusedThickness;
                // Forwards to d on the outlined defaults, passing enabled and isError first, then
                // the interaction source, modifier, colors, shape and both thicknesses.
                return OutlinedTextFieldDefaults.d(outlinedTextFieldDefaults, z, z2, interactionSource, modifier, textFieldColors, shape, f, f2, this.changedFlags, this.defaultFlags, composer, changed);
            // Any classId other than 0, negatives included, takes this branch and casts defaults
            // to TextFieldDefaults.
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                TextFieldDefaults textFieldDefaults = (TextFieldDefaults) this.defaults;
                boolean z3 = this.enabled;
                boolean z4 = this.isError;
                InteractionSource interactionSource2 = this.interactionSource;
                Modifier modifier2 = this.modifier;
                TextFieldColors textFieldColors2 = this.colors;
                Shape shape2 = this.shape;
                float f3 = this.focusedThickness;
                float f4 = this.unfocusedThickness;
                // Forwards to a on the filled defaults, with exactly the same argument order as
                // the outlined branch.
                return TextFieldDefaults.a(textFieldDefaults, z3, z4, interactionSource2, modifier2, textFieldColors2, shape2, f3, f4, this.changedFlags, this.defaultFlags, composer2, changed2);
        }
    }
}
