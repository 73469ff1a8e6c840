package unnamed;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * The app's base of its player kernels ({@code MpvPlayer}, {@link ExoPlayerWrapper}): DKPlayer's
 * {@link AbstractPlayer} plus a start position that the next prepare applies once.
 */
public abstract class BasePlayer extends AbstractPlayer {

    private long mStartPosition;

    /** Where the next prepare starts, in milliseconds (0 = from the beginning). */
    public void setStartPosition(long startPositionMs) {
        mStartPosition = Math.max(0L, startPositionMs);
    }

    public long getStartPosition() {
        return mStartPosition;
    }

    /** The start position has been handed to the kernel; later prepares start from 0. */
    protected void markStartPositionApplied() {
        mStartPosition = 0L;
    }

    /** Whether the page keeps its render view when the player is reset for the next source. */
    public boolean keepRenderViewOnReset() {
        return false;
    }
}
