/*
 * Wraps one MutableState as a no-argument callback that passes that state to a function fixed by
 * index at construction.
 */
package unnamed;

import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function0;

// Function0-диспетчер: передаёт MutableState в функцию, выбранную по `index`.
public final class StateReaderLambda implements Function0 {
    public final int index;
    public final MutableState state;

    public StateReaderLambda(int i, MutableState mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 and 1 go to the theme settings page preview actions, and every other value
        // calls TooltipKt.k with the same state.
        switch (this.index) {
            case 0:
                return ThemeSettingsPageKt.previewThemeAction(this.state);
            case 1:
                return ThemeSettingsPageKt.previewColorAction(this.state);
            default:
                return TooltipKt.k(this.state);
        }
    }
}
