/*
 * Passes a captured Saver and the MutableState it is called with to RememberSaveableKt.a when kind
 * is 0, and to SavedStateHandleSaverKt.e for any other kind.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.jvm.functions.Function1;

public final class SaverStateFunction implements Function1 {
    public final int kind;
    public final Saver saver;

    public SaverStateFunction(Saver saver, int kind) {
        this.kind = kind;
        this.saver = saver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Saver saver = this.saver;
        // The argument must be a MutableState; the cast happens before kind is checked.
        MutableState mutableState = (MutableState) obj;
        switch (kind) {
            case 0:
                return RememberSaveableKt.a(saver, mutableState);
            default:
                return SavedStateHandleSaverKt.e(saver, mutableState);
        }
    }
}
