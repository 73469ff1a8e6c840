/*
 * Wraps a SelectionController in a no-argument Function0 whose mode picks one of four static
 * SelectionController functions to apply to it. Modes 0, 1 and 2 pick a, d and c, and every other
 * mode picks b.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.SelectionController;

import kotlin.jvm.functions.Function0;

public final class SelectionControllerGetter implements Function0 {
    public final int mode;
    public final SelectionController controller;

    /**
     * The mode and controller are fixed at construction, so every invocation of an instance makes
     * the same call.
     */
    public SelectionControllerGetter(SelectionController selectionController, int mode) {
        this.mode = mode;
        this.controller = selectionController;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        SelectionController selectionController = this.controller;
        switch (mode) {
            case 0:
                return SelectionController.a(selectionController);
            case 1:
                return SelectionController.d(selectionController);
            case 2:
                return SelectionController.c(selectionController);
            default:
                return SelectionController.b(selectionController);
        }
    }
}
