/*
 * Passes two captured MutableStates and a callback, together with the ColumnScope, Composer and
 * unboxed changed flags received by invoke, to DanmuSettingsPageKt.J or K depending on kind.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.DanmuSettingsPageKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DanmuSettingsLambda implements Function3 {
    public final int kind;
    public final MutableState stateA;
    public final Function1 callback;
    public final MutableState stateB;

    /**
     * The constructor takes stateB before callback, but invoke passes callback before stateB, so
     * keep the two orders apart when editing.
     */
    public DanmuSettingsLambda(int kind, MutableState stateA, MutableState stateB, Function1 callback) {
        this.kind = kind;
        this.stateA = stateA;
        this.callback = callback;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object columnScope, Object composer, Object changed) {
        // Kind 0 selects J and any other value selects K.
        switch (kind) {
            case 0:
                return DanmuSettingsPageKt.J(stateA, callback, stateB, (ColumnScope) columnScope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return DanmuSettingsPageKt.K(stateA, callback, stateB, (ColumnScope) columnScope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
