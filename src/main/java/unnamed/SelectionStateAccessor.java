/*
 * Function0 bound to a TextFieldSelectionState that returns the result of one of nine static
 * helpers picked by kind. The helpers come from BasicTextFieldKt, TextFieldSelectionState and
 * TextFieldSelectionState_androidKt. Kinds 0 and 6 produce a primitive boolean, which is boxed to
 * Boolean on return because invoke returns Object.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;

import kotlin.jvm.functions.Function0;

public final class SelectionStateAccessor
implements Function0 {
    public final int kind;
    public final TextFieldSelectionState state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return TextFieldSelectionState_androidKt.e(this.state);
            }
            case 0: {
                boolean result = BasicTextFieldKt.b(this.state);
                return result;
            }
            case 1: {
                return BasicTextFieldKt.r(this.state);
            }
            case 2: {
                return BasicTextFieldKt.u(this.state);
            }
            case 3: {
                return TextFieldSelectionState.f(this.state);
            }
            case 4: {
                return TextFieldSelectionState.c(this.state);
            }
            case 5: {
                return TextFieldSelectionState.j(this.state);
            }
            case 6: {
                boolean result = TextFieldSelectionState_androidKt.a(this.state);
                return result;
            }
            // Kind 7 falls out of the switch to TextFieldSelectionState_androidKt.c; kinds below 0
            // or above 7 take the default e helper.
            case 7: 
        }
        return TextFieldSelectionState_androidKt.c(this.state);
    }

    public SelectionStateAccessor(TextFieldSelectionState textFieldSelectionState, int kind) {
        this.kind = kind;
        this.state = textFieldSelectionState;
    }
}
