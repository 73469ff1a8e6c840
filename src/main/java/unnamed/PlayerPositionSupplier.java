/*
 * Reads one position or duration from a Player each time get is called, so the value reflects the
 * player at read time rather than at construction.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    // Selects which position of the player get returns.
    public final int variant;
    public final Player player;

    public PlayerPositionSupplier(Player player, int i) {
        this.variant = i;
        this.player = player;
    }

    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public final long get() {
        int variant = this.variant;
        Player player = this.player;
        // Codes 0 to 3 select the current, buffered, content and content-buffered position. Any
        // other code returns the total buffered duration.
        switch (variant) {
            case 0:
                return player.getCurrentPosition();
            case 1:
                return player.getBufferedPosition();
            case 2:
                return player.getContentPosition();
            case 3:
                return player.getContentBufferedPosition();
            default:
                return player.getTotalBufferedDuration();
        }
    }
}
