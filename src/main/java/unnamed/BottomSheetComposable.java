/*
 * Captures the arguments of a bottom sheet call so they can be replayed later with a Composer and
 * an int. invoke unboxes the int and forwards every captured field, in declaration order, to one
 * of two BottomSheetKt functions chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.github.tvbox.osc.ui.components.BottomSheetKt;
import com.github.tvbox.osc.ui.components.SheetVariant;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetComposable implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final String title;
    public final Color containerColor;
    public final boolean dragHandle;
    public final Function2 content;
    public final SheetVariant variant;
    public final boolean expanded;
    public final Function3 header;
    public final int arg1;
    public final int arg2;

    /**
     * kind comes from the last argument, not the first; arg1 and arg2 are the two ints just before
     * it and are forwarded unchanged.
     */
    public BottomSheetComposable(Function0 function0, Modifier modifier, String str, Color color, boolean z, Function2 function2, SheetVariant sheetVariant, boolean z2, Function3 function3, int i, int i2, int i3) {
        this.kind = i3;
        this.onDismiss = function0;
        this.modifier = modifier;
        this.title = str;
        this.containerColor = color;
        this.dragHandle = z;
        this.content = function2;
        this.variant = sheetVariant;
        this.expanded = z2;
        this.header = function3;
        this.arg1 = i;
        this.arg2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Only kind 0 reaches bottomSheetRecompose; every other value, not just 1, falls to
        // sheetBodyRecompose, so an unexpected kind picks the body variant without error.
        switch (i) {
            case 0:
                // obj must be a Composer and obj2 a non-null Integer, or the cast or unboxing
                // throws before any call is made.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BottomSheetKt.bottomSheetRecompose(this.onDismiss, this.modifier, this.title, this.containerColor, this.dragHandle, this.content, this.variant, this.expanded, this.header, this.arg1, this.arg2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BottomSheetKt.sheetBodyRecompose(this.onDismiss, this.modifier, this.title, this.containerColor, this.dragHandle, this.content, this.variant, this.expanded, this.header, this.arg1, this.arg2, composer2, intValue2);
        }
    }
}
