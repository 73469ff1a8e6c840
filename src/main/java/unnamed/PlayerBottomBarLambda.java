/*
 * Composable item body for a lazy list in the player bottom bar, bound to one UI state and one
 * actions object. invoke casts its three arguments to LazyItemScope, Composer and an Integer flag
 * word. It then calls one of eight PlayerBottomBarKt item functions chosen by kind, passing the
 * state and actions first. Kinds 0 to 6 each select a fixed item, and any other value selects
 * defaultLeftControlsTrailingItem.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.state.PlayerActions;
import com.github.tvbox.osc.player.state.PlayerUiState;
import com.github.tvbox.osc.player.ui.PlayerBottomBarKt;

import kotlin.jvm.functions.Function3;

public final class PlayerBottomBarLambda implements Function3 {
    public final int kind;

    /**
     * Only a reference is stored, so changes made inside this object later are what every item
     * function sees.
     */
    public final PlayerUiState uiState;

    public final PlayerActions actions;

    public PlayerBottomBarLambda(PlayerUiState uiState, PlayerActions actions, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.actions = actions;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Unboxing a null changedArg throws NullPointerException, and arguments of the wrong type
        // throw ClassCastException.
        switch (this.kind) {
            case 0:
                return PlayerBottomBarKt.defaultLeftControlsItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return PlayerBottomBarKt.oddLeftControlsItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return PlayerBottomBarKt.defaultLeftControlsExtraItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return PlayerBottomBarKt.oddButtonItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return PlayerBottomBarKt.palettePrimaryStatItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                return PlayerBottomBarKt.bilibiliButtonItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return PlayerBottomBarKt.compactLeftControlsItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return PlayerBottomBarKt.defaultLeftControlsTrailingItem(this.uiState, this.actions, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
