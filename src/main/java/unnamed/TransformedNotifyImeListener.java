/*
 * Adapts a NotifyImeListener so that each change reported by a TextFieldState is passed, together
 * with the wrapped listener and a TransformedTextFieldState, to the static
 * TransformedTextFieldState.c. Both char sequences and the boolean flag are forwarded unchanged.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;

public final class TransformedNotifyImeListener implements TextFieldState.NotifyImeListener {
    public final TransformedTextFieldState state;
    public final TextFieldState.NotifyImeListener listener;

    public TransformedNotifyImeListener(TransformedTextFieldState transformedTextFieldState, TextFieldState.NotifyImeListener notifyImeListener) {
        this.listener = notifyImeListener;
        this.state = transformedTextFieldState;
    }

    @Override // androidx.compose.foundation.text.input.TextFieldState.NotifyImeListener
    public final void onChange(TextFieldCharSequence textFieldCharSequence, TextFieldCharSequence textFieldCharSequence2, boolean z) {
        // The helper takes the listener first and the state second, the reverse of the
        // constructor's order.
        TransformedTextFieldState.c(this.listener, this.state, textFieldCharSequence, textFieldCharSequence2, z);
    }
}
