/*
 * Runnable that forwards one VideoSink.Listener event chosen by kind. Kind 0 reports a dropped
 * frame, kind 1 the first rendered frame, and any other value a frame ready for rendering.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoSink;

public final class ListenerRunnable
implements Runnable {
    public final int kind;
    public final VideoSink.Listener listener;

    public ListenerRunnable(VideoSink.Listener listener, int n) {
        this.kind = n;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.listener.onFrameDropped();
                return;
            }
            case 1: {
                this.listener.onFirstFrameRendered();
                return;
            }
        }
        this.listener.onFrameAvailableForRendering();
    }
}
