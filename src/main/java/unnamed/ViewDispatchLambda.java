/*
 * Binds one AndroidComposeView and, on each invoke, passes it with the argument to one of nine
 * static functions picked by kind. Three of those functions are on AndroidComposeView and six on
 * ComposeViewContext, and the function's result is returned unchanged.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.ComposeViewContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewDispatchLambda implements Function1 {
    /**
     * Always passed first to the chosen function.
     */
    public final AndroidComposeView view;
    public final int kind;

    public ViewDispatchLambda(AndroidComposeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p) {
        // Kinds 0 to 2 each expect a different argument type (xw, Function0, FocusDirection);
        // kinds 3 to 7 and the default all expect a CompositionLocalAccessorScope.
        switch (kind) {
            case 0:
                return AndroidComposeView.m(view, (xw) p);
            case 1:
                return AndroidComposeView.x(view, (Function0) p);
            case 2:
                return AndroidComposeView.h(view, (FocusDirection) p);
            case 3:
                // Kinds 3 through 8 take the same argument type, so an id mix-up among them still
                // casts without error but calls the wrong function.
                return ComposeViewContext.g(view, (CompositionLocalAccessorScope) p);
            case 4:
                return ComposeViewContext.h(view, (CompositionLocalAccessorScope) p);
            case 5:
                return ComposeViewContext.f(view, (CompositionLocalAccessorScope) p);
            case 6:
                return ComposeViewContext.b(view, (CompositionLocalAccessorScope) p);
            case 7:
                return ComposeViewContext.k(view, (CompositionLocalAccessorScope) p);
            // Handles kind 8 and any value outside 0 to 7.
            default:
                return ComposeViewContext.d(view, (CompositionLocalAccessorScope) p);
        }
    }
}
