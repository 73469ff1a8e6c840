/*
 * Holds a text context menu provider, an action and a flag word, so a composable call can be
 * replayed as a Function2 of Composer and Integer. invoke unboxes its two arguments and forwards
 * the three stored values: kind 0 goes to BasicTextContextMenuProvider.b, and any other kind goes
 * to BasicTextContextMenuProvider.a.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuLambda implements Function2 {
    public final int kind;

    public final BasicTextContextMenuProvider provider;

    public final Function0 action;

    /**
     * Passed through unchanged, ahead of the Composer and the flag word that invoke receives.
     */
    public final int changed;

    public ContextMenuLambda(BasicTextContextMenuProvider provider, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return BasicTextContextMenuProvider.b(this.provider, this.action, this.changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return BasicTextContextMenuProvider.a(this.provider, this.action, this.changed, composer, intValue);
            }
        }
    }
}
