/*
 * Wraps one SelectionManager and an integer kind as a Function1. Each call's argument is cast to
 * the type that kind expects and passed with the manager to a static function of SelectionManager,
 * or of SelectionContainerKt for kind 0. Nine kinds share the class this way, with argument types
 * DisposableEffectScope, Long, LayoutCoordinates, FocusState, Boolean and Selection.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class SelectionManagerFunction implements Function1 {
    public final int kind;
    public final SelectionManager manager;

    public SelectionManagerFunction(SelectionManager selectionManager, int i) {
        this.kind = i;
        this.manager = selectionManager;
    }

    @Override
    public final Object invoke(Object p) {
        int i = this.kind;
        SelectionManager manager = this.manager;
        // Any kind outside 0 to 7 reaches f, which takes a Long like kinds 1 and 2, so a Long
        // argument passes the cast there as well.
        switch (i) {
            case 0:
                return SelectionContainerKt.a(manager, (DisposableEffectScope) p);
            case 1:
                return SelectionManager.g(manager, (Long) p);
            case 2:
                return SelectionManager.k(manager, (Long) p);
            case 3:
                return SelectionManager.j(manager, (LayoutCoordinates) p);
            case 4:
                return SelectionManager.s(manager, (FocusState) p);
            case 5:
                return SelectionManager.t(manager, (Boolean) p);
            case 6:
                return SelectionManager.h(manager, (LayoutCoordinates) p);
            case 7:
                return SelectionManager.r(manager, (Selection) p);
            default:
                return SelectionManager.f(manager, (Long) p);
        }
    }
}
