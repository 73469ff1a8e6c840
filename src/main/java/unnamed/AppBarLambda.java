/*
 * Packs the arguments of an app bar composable call into one Function2, so the call can be re-run
 * later with a Composer and an Integer flag word. The constructors only store values. invoke
 * unboxes its two arguments and forwards every stored field unchanged to one of four static
 * functions chosen by kind: kinds 0 and 1 go to AppBarColumnKt, and kind 2 and any other value go
 * to AppBarRowKt.
 */
package unnamed;

import androidx.compose.material3.AppBarColumnKt;
import androidx.compose.material3.AppBarRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppBarLambda implements Function2 {
    /**
     * Picks the target in invoke: 0 calls AppBarColumnKt.a, 1 calls AppBarColumnKt.d, 2 calls
     * AppBarRowKt.f, and any other value, negative ones included, calls AppBarRowKt.g.
     */
    public final int kind;

    public final Modifier modifier;

    public final Function3 overflowIndicator;

    public final int maxItemCount;

    public final Function1 content;

    /**
     * Stored flag word, passed to the target after content and before the Composer, ahead of the
     * separate flag word that invoke receives.
     */
    public final int changed;

    public final int defaults;

    /**
     * Takes overflowIndicator before modifier; it fills the same fields as the other constructor.
     */
    public AppBarLambda(Function3 overflowIndicator, Modifier modifier, int maxItemCount, Function1 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.overflowIndicator = overflowIndicator;
        this.modifier = modifier;
        this.maxItemCount = maxItemCount;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts throw ClassCastException for a non-Composer or non-Integer argument, and
        // unboxing a null changedArg throws NullPointerException.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AppBarColumnKt.a(this.modifier, this.overflowIndicator, this.maxItemCount, this.content, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AppBarColumnKt.d(this.modifier, this.overflowIndicator, this.maxItemCount, this.content, this.changed, this.defaults, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AppBarRowKt.f(this.modifier, this.overflowIndicator, this.maxItemCount, this.content, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AppBarRowKt.g(this.modifier, this.overflowIndicator, this.maxItemCount, this.content, this.changed, this.defaults, composer, intValue);
            }
        }
    }

    /**
     * Same fields as the first constructor, with modifier and overflowIndicator in the opposite
     * argument order.
     */
    public AppBarLambda(Modifier modifier, Function3 overflowIndicator, int maxItemCount, Function1 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.overflowIndicator = overflowIndicator;
        this.maxItemCount = maxItemCount;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
