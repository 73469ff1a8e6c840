/*
 * Turns an eight-argument Function8 call into a static ComposableSingletons$ContextMenuUiKt.b
 * call. It casts each argument in order to a modifier, label, enabled flag, colors, two lambdas,
 * composer and int.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

public final class ContextMenuItemInvoker implements Function8 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        // The last argument is unboxed, so null there throws NullPointerException; a wrong type at
        // any position throws ClassCastException.
        return ComposableSingletons$ContextMenuUiKt.b((Modifier) obj, (String) obj2, (Boolean) obj3, (ContextMenuColors) obj4, (Function3) obj5, (Function0) obj6, (Composer) obj7, ((Integer) obj8).intValue());
    }
}
