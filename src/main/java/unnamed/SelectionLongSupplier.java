/*
 * No-argument callback over a SelectionRegistrar that returns the result of BasicTextKt.f for kind
 * 0 and BasicTextKt.r for any other kind.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.selection.SelectionRegistrar;

import kotlin.jvm.functions.Function0;

public final class SelectionLongSupplier implements Function0 {
    public final int kind;
    public final SelectionRegistrar registrar;

    /**
     * The registrar comes first and kind last.
     */
    public SelectionLongSupplier(SelectionRegistrar selectionRegistrar, int i) {
        this.kind = i;
        this.registrar = selectionRegistrar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BasicTextKt.f(this.registrar);
            default:
                return BasicTextKt.r(this.registrar);
        }
    }
}
