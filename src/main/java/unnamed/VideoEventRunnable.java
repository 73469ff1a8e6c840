/*
 * Defers one video renderer event, built from an int and a long, so it can run later against an
 * EventDispatcher. The two constructors differ only in argument order, and that order picks the
 * mode: (int, long) gives mode 0 and (long, int) gives mode 1. run forwards the same dispatcher,
 * int and long to the matching static dispatcher method, c or g.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final int mode;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int index;
    public final long time;

    /**
     * The int-then-long order fixes mode 0, which run sends to c.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int i, long j) {
        this.mode = 0;
        this.dispatcher = eventDispatcher;
        this.index = i;
        this.time = j;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c(this.dispatcher, this.index, this.time);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.g(this.dispatcher, this.index, this.time);
                return;
        }
    }

    /**
     * The long-then-int order fixes mode 1, which run sends to g. Swapping the argument order at a
     * call site therefore changes which event is dispatched.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long j, int i) {
        this.mode = 1;
        this.dispatcher = eventDispatcher;
        this.time = j;
        this.index = i;
    }
}
