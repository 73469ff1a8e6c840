/*
 * Bundles every argument of a basic tooltip composable call, so the call can be replayed as a
 * Function2 of Composer and Integer. invoke unboxes its two arguments and forwards all nine stored
 * values in a fixed order, positionProvider through defaults. Kind 0 sends them to
 * BasicTooltipKt.j, and any other kind sends them to BasicTooltip_androidKt.a.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.BasicTooltip_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class TooltipLambda implements Function2 {
    public final int kind;

    public final PopupPositionProvider positionProvider;

    public final Function2 tooltip;

    public final BasicTooltipState state;

    public final Modifier modifier;

    /**
     * focusable and enableUserInput pass through untouched; this class never reads them itself.
     */
    public final boolean focusable;

    public final boolean enableUserInput;

    public final Function2 content;

    /**
     * changed and defaults are stored flag words, passed after content and ahead of the Composer
     * and the separate flag word that invoke receives.
     */
    public final int changed;

    public final int defaults;

    public TooltipLambda(PopupPositionProvider positionProvider, Function2 tooltip, BasicTooltipState state, Modifier modifier, boolean focusable, boolean enableUserInput, Function2 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.positionProvider = positionProvider;
        this.tooltip = tooltip;
        this.state = state;
        this.modifier = modifier;
        this.focusable = focusable;
        this.enableUserInput = enableUserInput;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A null changedArg fails on unboxing with NullPointerException, and a non-Composer first
        // argument fails at its cast.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return BasicTooltipKt.j(this.positionProvider, this.tooltip, this.state, this.modifier, this.focusable, this.enableUserInput, this.content, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return BasicTooltip_androidKt.a(this.positionProvider, this.tooltip, this.state, this.modifier, this.focusable, this.enableUserInput, this.content, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
