/*
 * Shared composable callback that holds a content lambda and changed flags and, when invoked with
 * a Composer and an int, forwards all four to one of seven library or app functions chosen by
 * kind.
 */
package unnamed;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import com.github.tvbox.osc.ui.components.BottomSheetKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int kind;
    public final Function2 content;
    public final int changedFlags;

    /**
     * The first int is changedFlags and the second is kind, the reverse of the field order.
     */
    public ComposableDispatcher(int i, int i2, Function2 function2) {
        this.kind = i2;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The casts and unboxing happen before the switch, so a wrong argument type fails for
        // every kind.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kinds 0 to 5 each have their own target; any other value, including negatives, goes to
        // SelectionContainerKt.k.
        switch (i) {
            case 0:
                return BasicSecureTextFieldKt.g(this.content, this.changedFlags, composer, intValue);
            case 1:
                return BottomSheetKt.sheetSlotRecompose(this.content, this.changedFlags, composer, intValue);
            case 2:
                return DefaultTextContextMenuDropdownProvider_androidKt.h(this.content, this.changedFlags, composer, intValue);
            case 3:
                return EffectsKt.a(this.content, this.changedFlags, composer, intValue);
            case 4:
                return PrecisionPointer_androidKt.c(this.content, this.changedFlags, composer, intValue);
            case 5:
                return SearchBarKt.m(this.content, this.changedFlags, composer, intValue);
            default:
                return SelectionContainerKt.k(this.content, this.changedFlags, composer, intValue);
        }
    }
}
