package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Carries every argument of a Material tab composable so the call can be replayed as a Compose
 * content lambda. There are two constructors, one per tab helper, and each fixes kind. The order
 * of their parameters differs, but both fill the same fields. invoke receives the Composer and an
 * Integer from the runtime and passes them, together with the captured values, to TabKt.f for kind
 * 0 or TabKt.h for kind 1.
 */
public final class TabContentLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean selected;
    public final Function2 content;
    public final Function2 label;
    public final long selectedContentColor;
    public final long unselectedContentColor;
    public final MutableInteractionSource interactionSource;
    /**
     * Passed through unchanged as the first of the two trailing int arguments of either tab
     * helper.
     */
    public final int changed;
    /**
     * Passed through unchanged as the second trailing int argument.
     */
    public final int changedFlags;

    /**
     * Sets kind 0. The modifier and selected flag come before the two content lambdas here, the
     * reverse of the other constructor.
     */
    public TabContentLambda(boolean z, Function0 function0, Modifier modifier, boolean z2, Function2 function2, Function2 function22, long j, long j2, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.kind = 0;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.selected = z2;
        this.content = function2;
        this.label = function22;
        this.selectedContentColor = j;
        this.unselectedContentColor = j2;
        this.interactionSource = mutableInteractionSource;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches forward the same fields in the same order; only the target helper differs.
        // A Composer and a boxed Integer are required, or the casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return TabKt.f(this.enabled, this.onClick, this.modifier, this.selected, this.content, this.label, this.selectedContentColor, this.unselectedContentColor, this.interactionSource, this.changed, this.changedFlags, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return TabKt.h(this.enabled, this.onClick, this.modifier, this.selected, this.content, this.label, this.selectedContentColor, this.unselectedContentColor, this.interactionSource, this.changed, this.changedFlags, composer2, iIntValue2);
        }
    }

    /**
     * Sets kind 1. It takes the two content lambdas before the modifier and selected flag, so
     * callers must match this order to avoid swapping arguments of the same type.
     */
    public TabContentLambda(boolean z, Function0 function0, Function2 function2, Function2 function22, Modifier modifier, boolean z2, long j, long j2, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.kind = 1;
        this.enabled = z;
        this.onClick = function0;
        this.content = function2;
        this.label = function22;
        this.modifier = modifier;
        this.selected = z2;
        this.selectedContentColor = j;
        this.unselectedContentColor = j2;
        this.interactionSource = mutableInteractionSource;
        this.changed = i;
        this.changedFlags = i2;
    }
}
