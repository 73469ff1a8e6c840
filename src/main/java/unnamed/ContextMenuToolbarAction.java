/*
 * Kotlin Function0 thunk that binds an AndroidTextContextMenuToolbarProvider to a
 * TextContextMenuDataProvider, so the pair can be handed out as a no-argument callback. invoke
 * returns the result of static e for kind 0, d for kind 1 and b for any other kind, always passing
 * the provider first and the data provider second.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;

import kotlin.jvm.functions.Function0;

public final class ContextMenuToolbarAction implements Function0 {
    public final int kind;
    public final TextContextMenuDataProvider dataProvider;
    public final AndroidTextContextMenuToolbarProvider provider;

    /**
     * Kind is not range-checked, so any value other than 0 or 1 selects b.
     */
    public ContextMenuToolbarAction(AndroidTextContextMenuToolbarProvider androidTextContextMenuToolbarProvider, TextContextMenuDataProvider textContextMenuDataProvider, int i) {
        this.kind = i;
        this.provider = androidTextContextMenuToolbarProvider;
        this.dataProvider = textContextMenuDataProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AndroidTextContextMenuToolbarProvider.e(this.provider, this.dataProvider);
            case 1:
                return AndroidTextContextMenuToolbarProvider.d(this.provider, this.dataProvider);
            default:
                return AndroidTextContextMenuToolbarProvider.b(this.provider, this.dataProvider);
        }
    }
}
