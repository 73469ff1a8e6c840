/*
 * Defers one of three button content calls, picked by kind, until a Composer and an Integer
 * arrive. The captured padding and content are passed unchanged on every call.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLambda implements Function2 {
    public final int kind;
    public final Function3 content;
    public final PaddingValues padding;

    /**
     * kind comes from the caller: 0 routes to ButtonKt.k, 1 to ButtonKt.g, and any other value to
     * SplitButtonDefaults.o.
     */
    public ButtonLambda(PaddingValues paddingValues, Function3 function3, int i) {
        this.kind = i;
        this.padding = paddingValues;
        this.content = function3;
    }

    /**
     * A null Integer fails when unboxed, before any target runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ButtonKt.k(this.padding, this.content, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ButtonKt.g(this.padding, this.content, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return SplitButtonDefaults.o(this.padding, this.content, composer3, intValue3);
        }
    }
}
