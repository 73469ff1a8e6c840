/*
 * Holds every argument of a state-based text field composable in final fields and replays them, in
 * the same order, to one of two targets when invoked with a Composer and a boxed Integer: kind 0
 * reaches OutlinedTextFieldKt.k and any other kind reaches TextFieldKt.e. Both calls receive the
 * same 25 captured values, so the outlined and filled variants share one capture class. The
 * constructor does no validation, so null or mismatched values pass through untouched to the
 * target.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OutlinedFieldFunction2 implements Function2 {
    // Selects between the outlined and the filled text field.
    public final int kind;
    public final Modifier modifier;
    /**
     * scopedSlot is the only three-argument slot; the seven Function2 slots below reach the target
     * strictly by position.
     */
    public final Function3 scopedSlot;
    public final TextFieldLabelPosition labelPosition;
    /**
     * The three boolean flags are positional too: firstFlag follows labelPosition, secondFlag
     * follows state and thirdFlag follows contentPadding; swapping any two would still compile,
     * since all are boolean, but hand each value to another parameter.
     */
    public final boolean firstFlag;
    public final TextFieldColors colors;
    public final TextFieldState state;
    public final boolean secondFlag;
    public final TextFieldLineLimits lineLimits;
    public final OutputTransformation outputTransformation;
    public final MutableInteractionSource interactionSource;
    /**
     * firstSlot to sixthSlot are all Function2, so the compiler cannot catch them being passed in
     * the wrong order; they are forwarded exactly as numbered.
     */
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final Function2 thirdSlot;
    public final Function2 fourthSlot;
    public final Function2 fifthSlot;
    public final Function2 sixthSlot;
    public final PaddingValues contentPadding;
    public final boolean thirdFlag;
    public final InputTransformation inputTransformation;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler onKeyboardAction;
    public final Function2 seventhSlot;
    public final ScrollState scrollState;
    public final Shape shape;

    /**
     * Parameters arrive in the same order the targets take them, with kind last; the constructor
     * copies them without any checks.
     */
    public OutlinedFieldFunction2(Modifier modifier, Function3 scopedSlot, TextFieldLabelPosition labelPosition,
            boolean firstFlag, TextFieldColors colors, TextFieldState state, boolean secondFlag,
            TextFieldLineLimits lineLimits, OutputTransformation outputTransformation,
            MutableInteractionSource interactionSource, Function2 firstSlot, Function2 secondSlot,
            Function2 thirdSlot, Function2 fourthSlot, Function2 fifthSlot, Function2 sixthSlot,
            PaddingValues contentPadding, boolean thirdFlag, InputTransformation inputTransformation,
            TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActionHandler onKeyboardAction,
            Function2 seventhSlot, ScrollState scrollState, Shape shape, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.scopedSlot = scopedSlot;
        this.labelPosition = labelPosition;
        this.firstFlag = firstFlag;
        this.colors = colors;
        this.state = state;
        this.secondFlag = secondFlag;
        this.lineLimits = lineLimits;
        this.outputTransformation = outputTransformation;
        this.interactionSource = interactionSource;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.fifthSlot = fifthSlot;
        this.sixthSlot = sixthSlot;
        this.contentPadding = contentPadding;
        this.thirdFlag = thirdFlag;
        this.inputTransformation = inputTransformation;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.onKeyboardAction = onKeyboardAction;
        this.seventhSlot = seventhSlot;
        this.scrollState = scrollState;
        this.shape = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer and the Integer come from the call, everything else from fields; obj2
        // must be a non-null Integer or unboxing throws.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The argument list mirrors the constructor order with the Composer and the
                // unboxed int appended at the end, which is where both targets take them.
                return OutlinedTextFieldKt.k(this.modifier, this.scopedSlot, this.labelPosition, this.firstFlag,
                        this.colors, this.state, this.secondFlag, this.lineLimits, this.outputTransformation,
                        this.interactionSource, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot,
                        this.fifthSlot, this.sixthSlot, this.contentPadding, this.thirdFlag, this.inputTransformation,
                        this.textStyle, this.keyboardOptions, this.onKeyboardAction, this.seventhSlot,
                        this.scrollState, this.shape, composer, intValue);
            // Any kind other than 0, not only 1, takes the filled text field path.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TextFieldKt.e(this.modifier, this.scopedSlot, this.labelPosition, this.firstFlag,
                        this.colors, this.state, this.secondFlag, this.lineLimits, this.outputTransformation,
                        this.interactionSource, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot,
                        this.fifthSlot, this.sixthSlot, this.contentPadding, this.thirdFlag, this.inputTransformation,
                        this.textStyle, this.keyboardOptions, this.onKeyboardAction, this.seventhSlot,
                        this.scrollState, this.shape, composer2, intValue2);
        }
    }
}
