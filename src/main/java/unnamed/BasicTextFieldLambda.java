/*
 * Adapts a captured TextFieldSelectionState and an int into a Kotlin Function2 of Composer and
 * changed flags, so it can be passed where a two-argument composable callback is expected. On
 * invoke, classId picks which of two static BasicTextFieldKt functions receives the state, the
 * captured int, the caller's composer and its flags.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BasicTextFieldLambda implements Function2 {
    // Selects which composable is invoked.
    public final int classId;
    public final int changedFlags;
    public final TextFieldSelectionState selectionState;

    public BasicTextFieldLambda(TextFieldSelectionState textFieldSelectionState, int i, int i2) {
        this.classId = i2;
        this.selectionState = textFieldSelectionState;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxes the caller's flags; the captured changedFlags and this value are passed as
        // separate arguments, captured first.
        int changed = (Integer) obj2;
        TextFieldSelectionState textFieldSelectionState = this.selectionState;
        int i = this.changedFlags;
        Composer composer = (Composer) obj;
        switch (this.classId) {
            case 0:
                return BasicTextFieldKt.k(textFieldSelectionState, i, composer, changed);
            // Any classId other than 0 goes to h.
            default:
                return BasicTextFieldKt.h(textFieldSelectionState, i, composer, changed);
        }
    }
}
