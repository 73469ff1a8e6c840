/*
 * CodepointTransformation whose mode picks the delegate. Mode 0 treats source as a State and any
 * other mode treats it as a SecureTextFieldController. Both delegates receive the two int
 * arguments, and their int result is returned. A source of the wrong type for its mode throws
 * ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.runtime.State;

public final class SecureTransformation
implements CodepointTransformation {
    public final int mode;
    public final Object source;

    public SecureTransformation(Object object, int n) {
        this.mode = n;
        this.source = object;
    }

    @Override
    public final int transform(int n, int n2) {
        switch (this.mode) {
            case 0: {
                return BasicSecureTextFieldKt.j((State)this.source, n, n2);
            }
        }
        return SecureTextFieldController.b((SecureTextFieldController)this.source, n, n2);
    }
}
