/*
 * A Function0 that holds one int and, on each call, hands it to one of four factories selected by
 * kind, returning whatever that factory returns.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.focus.FocusRestorerKt;

import com.github.tvbox.osc.ui.components.HeroCarouselKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;

import kotlin.jvm.functions.Function0;

public final class IntArgSupplier implements Function0 {
    public final int kind;
    public final int argument;

    /**
     * The argument comes first and the kind second, the reverse of the field order.
     */
    public IntArgSupplier(int i, int i2) {
        this.kind = i2;
        this.argument = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FocusRestorerKt.a(this.argument);
            case 1:
                return HeroCarouselKt.initialItemState(this.argument);
            case 2:
                return PluginCenterPageKt.progressCardSize(this.argument);
            // Every kind other than 0, 1 or 2 falls through to ScrollKt.a.
            default:
                return ScrollKt.a(this.argument);
        }
    }
}
