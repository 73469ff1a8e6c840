/*
 * A composable callback that draws one of ten player layers for a PlayerUiState and an index,
 * receiving a Composer and an int flag word on each call. classId chooses the layer: 0 through 8
 * select the first through ninth layers, and any other value, including negatives and 10 or more,
 * selects the tenth. The state and index are final and captured at construction, so drawing a
 * layer for different values needs a new instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.state.PlayerUiState;
import com.github.tvbox.osc.player.ui.PlayerLayersKt;

import kotlin.jvm.functions.Function2;

public final class PlayerLayersLambda implements Function2 {
    public final int classId;
    public final PlayerUiState state;
    public final int index;

    public PlayerLayersLambda(PlayerUiState state, int index, int classId) {
        this.classId = classId;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int index = this.index;
        PlayerUiState state = this.state;
        Composer composer = (Composer)composerArg;
        // Unboxing a null flagsArg would throw NullPointerException.
        int flags = (Integer)flagsArg;
        switch (this.classId) {
            case 0:
                return PlayerLayersKt.composeFirstLayer(state, index, composer, flags);
            case 1:
                return PlayerLayersKt.composeSecondLayer(state, index, composer, flags);
            case 2:
                return PlayerLayersKt.composeThirdLayer(state, index, composer, flags);
            case 3:
                return PlayerLayersKt.composeFourthLayer(state, index, composer, flags);
            case 4:
                return PlayerLayersKt.composeFifthLayer(state, index, composer, flags);
            case 5:
                return PlayerLayersKt.composeSixthLayer(state, index, composer, flags);
            case 6:
                return PlayerLayersKt.composeSeventhLayer(state, index, composer, flags);
            case 7:
                return PlayerLayersKt.composeEighthLayer(state, index, composer, flags);
            case 8:
                return PlayerLayersKt.composeNinthLayer(state, index, composer, flags);
            default:
                return PlayerLayersKt.composeTenthLayer(state, index, composer, flags);
        }
    }
}
