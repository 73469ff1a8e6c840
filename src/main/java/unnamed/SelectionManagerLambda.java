/*
 * A Function1 that binds a Density and a MutableState and passes them with its single argument to
 * one of four selection-manager functions. The kind decides both the target function and whether
 * the argument is cast to DpSize or to Function0.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionManagerLambda implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState state;

    public SelectionManagerLambda(Density density, MutableState mutableState, int i) {
        this.kind = i;
        this.density = density;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 3 expect a DpSize argument, and kinds 1 and 2 expect a Function0. A
            // mismatched argument throws ClassCastException.
            case 0:
                DpSize dpSize = (DpSize) obj;
                return SelectionManager_androidKt.b(this.density, this.state, dpSize);
            case 1:
                Function0 function0 = (Function0) obj;
                return SelectionManager_androidKt.j(this.density, this.state, function0);
            case 2:
                Function0 function02 = (Function0) obj;
                return TextFieldSelectionManager_androidKt.j(this.density, this.state, function02);
            // Any kind outside 0 to 2 is handled as a DpSize call to
            // TextFieldSelectionManager_androidKt.f.
            default:
                DpSize dpSize2 = (DpSize) obj;
                return TextFieldSelectionManager_androidKt.f(this.density, this.state, dpSize2);
        }
    }
}
