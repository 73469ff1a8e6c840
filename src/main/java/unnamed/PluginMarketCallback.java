/*
 * Receives the result of a plugin market operation and hands it to
 * PluginCenterPageKt.onImportResult, together with the captured context, the ComposeFunction and
 * three states.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.plugin.PluginManager;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;

public final class PluginMarketCallback implements PluginManager.MarketCallback {
    public final ComposeFunction onPluginImportSuccess;
    public final Context onPluginImportFailed;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * The constructor order differs from the field order: the context comes first, then the first
     * state, then the function.
     */
    public PluginMarketCallback(Context context, MutableState mutableState, ComposeFunction composeFunction, MutableState mutableState2, MutableState mutableState3) {
        this.onPluginImportSuccess = composeFunction;
        this.onPluginImportFailed = context;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    /**
     * The success flag and message are appended after the captured values; nothing is kept between
     * calls.
     */
    @Override // com.github.tvbox.osc.plugin.PluginManager.MarketCallback
    public final void done(boolean z, String str) {
        MutableState mutableState = this.secondState;
        MutableState mutableState2 = this.thirdState;
        PluginCenterPageKt.onImportResult(this.onPluginImportSuccess, this.onPluginImportFailed, this.firstState, mutableState, mutableState2, z, str);
    }
}
