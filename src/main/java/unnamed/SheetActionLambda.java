/*
 * Wraps a sheet state, a ComposeFunction and an action into a no-argument callback that runs one
 * of four sheet helpers chosen by kind.
 */
package unnamed;

import androidx.compose.material3.BottomSheetKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

public final class SheetActionLambda implements Function0 {
    public final int kind;
    public final SheetState sheetState;
    public final Function0 action;
    public final ComposeFunction composeFunction;

    /**
     * Equivalent to the four-argument form with kind 1, so invoke calls BottomSheetKt.u.
     */
    public SheetActionLambda(SheetState sheetState, ComposeFunction composeFunction, Function0 function0) {
        this.kind = 1;
        this.sheetState = sheetState;
        this.action = function0;
        this.composeFunction = composeFunction;
    }

    public SheetActionLambda(SheetState sheetState, ComposeFunction composeFunction, Function0 function0, int i) {
        this.kind = i;
        this.sheetState = sheetState;
        this.composeFunction = composeFunction;
        this.action = function0;
    }

    /**
     * kinds 0 and 1 route to BottomSheetKt.t and BottomSheetKt.u, kind 2 to ModalBottomSheetKt.j,
     * and any other value to ModalBottomSheetKt.c. All three captured values are passed in the
     * same order in each branch.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BottomSheetKt.t(this.sheetState, this.composeFunction, this.action);
            case 1:
                return BottomSheetKt.u(this.sheetState, this.composeFunction, this.action);
            case 2:
                return ModalBottomSheetKt.j(this.sheetState, this.composeFunction, this.action);
            default:
                return ModalBottomSheetKt.c(this.sheetState, this.composeFunction, this.action);
        }
    }
}
