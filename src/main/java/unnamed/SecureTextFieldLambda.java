/*
 * Captures every argument of a secure text field call so the call can be made later from invoke
 * with a Composer and an int. The single constructor sets all fields once, and its final int
 * becomes kind. invoke switches on kind and passes the captured fields in stored order, then the
 * Composer and the unboxed int, to one of two helpers with identical parameter lists. Kind 0 goes
 * to the first helper, and any other value goes to the second. Nothing is mutable, so repeated
 * invokes pass the same captured values.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.SecureTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SecureTextFieldLambda implements Function2 {
    /**
     * Comes from the constructor's last argument rather than a fixed constant, so whoever creates
     * the object decides which helper runs.
     */
    public final int kind;
    public final TextFieldState state;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final TextFieldLabelPosition labelPosition;
    public final Function3 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final boolean isError;
    public final InputTransformation inputTransformation;
    /**
     * Kept as a plain int and passed on together with the char after it. This class never reads
     * either value.
     */
    public final int textObfuscationMode;
    public final char textObfuscationCharacter;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler onKeyboardAction;
    public final Function2 onTextLayout;
    public final Shape shape;
    public final TextFieldColors colors;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    /**
     * The four flag ints are passed on unchanged after interactionSource and before the Composer.
     * None is read or altered here.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$default;

    /**
     * Parameters map onto fields one to one, in order, except that the last int i6 becomes kind
     * and the four ints before it become the flag words.
     */
    public SecureTextFieldLambda(TextFieldState textFieldState, Modifier modifier, boolean z, TextStyle textStyle, TextFieldLabelPosition textFieldLabelPosition, Function3 function3, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, Function2 function26, boolean z2, InputTransformation inputTransformation, int i, char c, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Function2 function27, Shape shape, TextFieldColors textFieldColors, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int i2, int i3, int i4, int i5, int i6) {
        this.kind = i6;
        this.state = textFieldState;
        this.modifier = modifier;
        this.enabled = z;
        this.textStyle = textStyle;
        this.labelPosition = textFieldLabelPosition;
        this.label = function3;
        this.placeholder = function2;
        this.leadingIcon = function22;
        this.trailingIcon = function23;
        this.prefix = function24;
        this.suffix = function25;
        this.supportingText = function26;
        this.isError = z2;
        this.inputTransformation = inputTransformation;
        this.textObfuscationMode = i;
        this.textObfuscationCharacter = c;
        this.keyboardOptions = keyboardOptions;
        this.onKeyboardAction = keyboardActionHandler;
        this.onTextLayout = function27;
        this.shape = shape;
        this.colors = textFieldColors;
        this.contentPadding = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$changed2 = i4;
        this.$$default = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return SecureTextFieldKt.c(this.state, this.modifier, this.enabled, this.textStyle, this.labelPosition, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.inputTransformation, this.textObfuscationMode, this.textObfuscationCharacter, this.keyboardOptions, this.onKeyboardAction, this.onTextLayout, this.shape, this.colors, this.contentPadding, this.interactionSource, this.$$changed, this.$$changed1, this.$$changed2, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
            // Uses exactly the same argument list as kind 0; only the target differs.
            default:
                return SecureTextFieldKt.f(this.state, this.modifier, this.enabled, this.textStyle, this.labelPosition, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.inputTransformation, this.textObfuscationMode, this.textObfuscationCharacter, this.keyboardOptions, this.onKeyboardAction, this.onTextLayout, this.shape, this.colors, this.contentPadding, this.interactionSource, this.$$changed, this.$$changed1, this.$$changed2, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
