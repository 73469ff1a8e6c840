/*
 * Packs the arguments of a composable call (a changed mask, an enabled flag, an onBack callback
 * and a defaults mask) into a Function2 that takes a Composer and a boxed Integer, and routes each
 * call by kind to one of three targets. Fields are set once in a constructor and never change, so
 * every invocation reuses the same captured values.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerFunction2 implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final Function0 $onBack;
    // Selects which composable call runs.
    public final int kind;

    /**
     * This constructor fixes kind at 2, so any instance built through it always reaches the
     * default branch of invoke.
     */
    public BackHandlerFunction2(int changed, boolean enabled, Function0 onBack, int defaults) {
        this.kind = 2;
        this.$$changed = changed;
        this.$enabled = enabled;
        this.$onBack = onBack;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without checks: obj must be a Composer and obj2 a non-null
        // Integer, or a ClassCastException or NullPointerException is thrown before any target
        // runs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BackHandlerKt.a(this.$$changed, this.$enabled, this.$onBack, this.$$default, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BackHandler_androidKt.b(this.$$changed, this.$enabled, this.$onBack, this.$$default, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ThemeSettingsPageKt.toggleItemContent(this.$$changed, this.$enabled, this.$onBack, this.$$default, composer3, intValue3);
        }
    }

    /**
     * Unlike the four-argument constructor, this one takes kind from the caller; 0 and 1 select
     * the two back-handler targets, and any other value selects the theme settings item.
     */
    public BackHandlerFunction2(boolean enabled, Function0 onBack, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$enabled = enabled;
        this.$onBack = onBack;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
