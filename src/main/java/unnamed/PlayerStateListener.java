package unnamed;

/**
 * Two callbacks, each receiving an integer code for a play-state or player-state change.
 */
public interface PlayerStateListener {
    void onPlayStateChanged(int i);

    void onPlayerStateChanged(int i);
}
