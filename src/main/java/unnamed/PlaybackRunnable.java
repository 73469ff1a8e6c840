/*
 * Runnable that hands the stored PlaybackViewBridge to PlaybackController: kind 0 runs
 * bridgeUpdateTask, any other kind bridgeResetTask.
 */
package unnamed;

import com.github.tvbox.osc.player.PlaybackController;
import com.github.tvbox.osc.player.PlaybackViewBridge;

public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final PlaybackViewBridge bridge;

    public PlaybackRunnable(PlaybackViewBridge playbackViewBridge, int i) {
        this.kind = i;
        this.bridge = playbackViewBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PlaybackViewBridge playbackViewBridge = this.bridge;
        // A kind other than 0 or 1 still resets, so only 0 triggers an update; the bridge is read
        // once before dispatch.
        switch (i) {
            case 0:
                PlaybackController.bridgeUpdateTask(playbackViewBridge);
                return;
            default:
                PlaybackController.bridgeResetTask(playbackViewBridge);
                return;
        }
    }
}
