/*
 * Decoration callback for text fields that stores every styling argument and, given inner content,
 * a Composer and an int, passes them to the outlined or the filled text field function. The two
 * constructors take the same arguments but swap the last two, colours and shape, and that order
 * alone sets kind. invoke forwards the stored fields in one fixed order, colours before shape,
 * followed by the three call arguments.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldRenderer implements Function3 {
    /**
     * Only 0 or 1, set by the constructor used; nothing else changes it.
     */
    public final int kind;
    public final TextFieldValue value;
    public final boolean enabled;
    public final boolean singleLine;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final boolean isError;
    /**
     * Each slot lambda is passed on as stored; none is called or checked here.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final TextFieldColors colors;
    public final Shape shape;

    /**
     * Colours before shape selects kind 0, the outlined path through OutlinedTextFieldKt.g.
     */
    public TextFieldRenderer(TextFieldValue textFieldValue, boolean z, boolean z2, VisualTransformation visualTransformation, MutableInteractionSource mutableInteractionSource, boolean z3, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, Function2 function26, Function2 function27, TextFieldColors textFieldColors, Shape shape) {
        this.kind = 0;
        this.value = textFieldValue;
        this.enabled = z;
        this.singleLine = z2;
        this.visualTransformation = visualTransformation;
        this.interactionSource = mutableInteractionSource;
        this.isError = z3;
        this.label = function2;
        this.placeholder = function22;
        this.leadingIcon = function23;
        this.trailingIcon = function24;
        this.prefix = function25;
        this.suffix = function26;
        this.supportingText = function27;
        this.colors = textFieldColors;
        this.shape = shape;
    }

    /**
     * Shape before colours selects kind 1, the filled path through TextFieldKt.h; because
     * TextFieldColors and Shape are distinct types, swapping the last two arguments switches the
     * constructor and with it the renderer.
     */
    public TextFieldRenderer(TextFieldValue textFieldValue, boolean z, boolean z2, VisualTransformation visualTransformation, MutableInteractionSource mutableInteractionSource, boolean z3, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, Function2 function26, Function2 function27, Shape shape, TextFieldColors textFieldColors) {
        this.kind = 1;
        this.value = textFieldValue;
        this.enabled = z;
        this.singleLine = z2;
        this.visualTransformation = visualTransformation;
        this.interactionSource = mutableInteractionSource;
        this.isError = z3;
        this.label = function2;
        this.placeholder = function22;
        this.leadingIcon = function23;
        this.trailingIcon = function24;
        this.prefix = function25;
        this.suffix = function26;
        this.supportingText = function27;
        this.shape = shape;
        this.colors = textFieldColors;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 0 goes to the outlined function and any other kind to the filled one; both receive
        // the same arguments in the same order.
        switch (this.kind) {
            case 0:
                // obj is the inner field content, obj2 the Composer and obj3 the changed int,
                // unboxed here; wrong types throw before rendering.
                Function2 function2 = (Function2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return OutlinedTextFieldKt.g(this.value, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource, this.isError, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.colors, this.shape, function2, composer, intValue);
            default:
                Function2 function22 = (Function2) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return TextFieldKt.h(this.value, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource, this.isError, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.colors, this.shape, function22, composer2, intValue2);
        }
    }
}
