/*
 * Defers building search settings output: invoke passes the captured option set and MutableState
 * to buildSettingsOptions for kind 0, or to buildSettingsSummary for any other kind, and returns
 * the result.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.components.SearchSettingsSheetKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class SearchSettingsLambda implements Function0 {
    public final int kind;
    public final Set options;
    public final MutableState state;

    public SearchSettingsLambda(Set set, MutableState mutableState, int i) {
        this.kind = i;
        this.options = set;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches receive the same two objects, so getting both results takes one instance
        // per kind.
        switch (this.kind) {
            case 0:
                return SearchSettingsSheetKt.buildSettingsOptions(this.options, this.state);
            default:
                return SearchSettingsSheetKt.buildSettingsSummary(this.options, this.state);
        }
    }
}
