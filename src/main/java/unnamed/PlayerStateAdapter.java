package unnamed;

/**
 * Abstract base giving PlayerStateListener an empty onPlayerStateChanged, so subclasses need not
 * override it.
 */
public abstract class PlayerStateAdapter implements PlayerStateListener {
    @Override
    public void onPlayerStateChanged(int i) {
    }
}
