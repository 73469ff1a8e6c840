/*
 * Captures the state of one of two settings pages and renders that page's content when later
 * called with a box scope, two Dp values, a Composer and an Integer. kind 0, set by the Context
 * constructor, renders the play settings content. kind 1, set by the constructor taking two
 * MutableStates, renders the preload settings content. The five runtime arguments follow the
 * captured values in the order received.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Dp;

import com.github.tvbox.osc.ui.page.PlaySettingsPageKt;
import com.github.tvbox.osc.ui.page.PreloadSettingsPageKt;
import com.github.tvbox.osc.ui.page.SettingsViewModel;

import kotlin.jvm.functions.Function5;

public final class SettingsPageLambda2 implements Function5 {
    public final int kind;
    public final ScrollState scrollState;
    public final SettingsViewModel viewModel;
    public final State state;
    public final MutableState mutableState;
    // Context for the play settings page, MutableState for the preload settings page
    public final Object extra;

    /**
     * The first MutableState goes to mutableState and the second to extra, which invoke casts back
     * to MutableState for the preload page.
     */
    public SettingsPageLambda2(ScrollState scrollState, SettingsViewModel settingsViewModel, State state, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.scrollState = scrollState;
        this.viewModel = settingsViewModel;
        this.state = state;
        this.mutableState = mutableState;
        this.extra = mutableState2;
    }

    /**
     * Here the Context precedes the MutableState, and invoke keeps that order when calling the
     * play page.
     */
    public SettingsPageLambda2(ScrollState scrollState, SettingsViewModel settingsViewModel, State state, Context context, MutableState mutableState) {
        this.kind = 0;
        this.scrollState = scrollState;
        this.viewModel = settingsViewModel;
        this.state = state;
        this.extra = context;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        switch (this.kind) {
            case 0:
                return PlaySettingsPageKt.playSettingsContent(this.scrollState, this.viewModel, this.state, (Context) this.extra, this.mutableState, (BoxScope) obj, (Dp) obj2, (Dp) obj3, (Composer) obj4, ((Integer) obj5).intValue());
            default:
                return PreloadSettingsPageKt.preloadSettingsContent(this.scrollState, this.viewModel, this.state, this.mutableState, (MutableState) this.extra, (BoxScope) obj, (Dp) obj2, (Dp) obj3, (Composer) obj4, ((Integer) obj5).intValue());
        }
    }
}
