/*
 * Implements three unrelated callback interfaces, and each callback forwards the stored target and
 * value to a static function. Each cast expects a different target type: a MediaItem or
 * SimpleBasePlayer.State for invoke, a DanmuLoadController for isCancelled, and a Player for
 * onTracksSelected. A mismatched target throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.github.tvbox.osc.player.danmu.DanmuLoadController;
import com.github.tvbox.osc.player.danmu.Parser;

import java.util.Map;

public final class PlayerEventAdapter implements Parser.CancelChecker, ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback {
    public final Object target;
    public final int value;
    /**
     * Read only by invoke; isCancelled and onTracksSelected ignore it.
     */
    public final int kind;

    public PlayerEventAdapter(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        // Kind 1 expects a MediaItem target; every other kind expects a SimpleBasePlayer.State.
        switch (kind) {
            case 1:
                SimpleBasePlayer.l((MediaItem) target, value, (Player.Listener) listener);
                return;
            default:
                SimpleBasePlayer.N((SimpleBasePlayer.State) target, value, (Player.Listener) listener);
                return;
        }
    }

    /**
     * Passes value together with the controller and returns that function's answer unchanged.
     */
    @Override
    public boolean isCancelled() {
        return DanmuLoadController.f((DanmuLoadController) target, value);
    }

    /**
     * The selection flag and the overrides map are passed through untouched, after the player and
     * value.
     */
    @Override
    public void onTracksSelected(boolean isDisabled, Map overrides) {
        TrackSelectionDialogBuilder.a((Player) target, value, isDisabled, overrides);
    }
}
