/*
 * Wraps a ButtonGroupMenuState and an int kind as a no-argument Kotlin function. Invoking it
 * passes the state to ButtonGroupDefaults.d when kind is 0, or to ButtonGroupKt.f for any other
 * kind, and returns that call's result.
 */
package unnamed;

import androidx.compose.material3.ButtonGroupDefaults;
import androidx.compose.material3.ButtonGroupKt;
import androidx.compose.material3.ButtonGroupMenuState;

import kotlin.jvm.functions.Function0;

// Menu action on a ButtonGroupMenuState, selected by kind.
public final class ButtonGroupMenuAction implements Function0 {
    public final int kind;
    public final ButtonGroupMenuState menuState;

    public ButtonGroupMenuAction(ButtonGroupMenuState buttonGroupMenuState, int i) {
        this.kind = i;
        this.menuState = buttonGroupMenuState;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0 takes the default branch, so no kind is rejected.
        switch (this.kind) {
            case 0:
                return ButtonGroupDefaults.d(this.menuState);
            default:
                return ButtonGroupKt.f(this.menuState);
        }
    }
}
