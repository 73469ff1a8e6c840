/*
 * One Function2 class serves several player UI composables. invoke takes the Composer and an
 * Integer, and mode picks which part is recomposed with the stored state, actions and bits: the
 * bottom bar, the video, gesture, control or info layer, the overlay, or the top bar.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.state.PlayerActions;
import com.github.tvbox.osc.player.state.PlayerUiState;
import com.github.tvbox.osc.player.ui.PlayerBottomBarKt;
import com.github.tvbox.osc.player.ui.PlayerLayersKt;
import com.github.tvbox.osc.player.ui.PlayerOverlayKt;
import com.github.tvbox.osc.player.ui.PlayerTopBarKt;

import kotlin.jvm.functions.Function2;

public final class PlayerContentLambda implements Function2 {
    public final PlayerActions actions;
    /**
     * Passed through unchanged as the third argument of every target; its meaning is set by those
     * functions.
     */
    public final int bits;
    /**
     * 0 to 5 select the listed targets, and any other value, 6 included, recomposes the top bar.
     */
    public final int mode;
    public final PlayerUiState uiState;

    public PlayerContentLambda(PlayerUiState playerUiState, PlayerActions playerActions, int i, int i2) {
        this.mode = i2;
        this.uiState = playerUiState;
        this.actions = playerActions;
        this.bits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        int bits = this.bits;
        PlayerActions actions = this.actions;
        PlayerUiState uiState = this.uiState;
        Composer composer = (Composer) obj;
        // The second argument must be an Integer, since unboxing a null or another type throws
        // before any branch runs.
        int intValue = ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                return PlayerBottomBarKt.recomposePlayerBottomBar(uiState, actions, bits, composer, intValue);
            case 1:
                return PlayerLayersKt.recomposeVideoLayer(uiState, actions, bits, composer, intValue);
            case 2:
                return PlayerLayersKt.recomposeGestureLayer(uiState, actions, bits, composer, intValue);
            case 3:
                return PlayerLayersKt.recomposeControlLayer(uiState, actions, bits, composer, intValue);
            case 4:
                return PlayerLayersKt.recomposeInfoLayer(uiState, actions, bits, composer, intValue);
            case 5:
                return PlayerOverlayKt.recomposePlayerOverlay(uiState, actions, bits, composer, intValue);
            default:
                return PlayerTopBarKt.recomposePlayerTopBar(uiState, actions, bits, composer, intValue);
        }
    }
}
