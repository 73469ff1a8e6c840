/*
 * Runnable that, when run, passes its stored EventDispatcher and DecoderCounters to one of two
 * static EventDispatcher helpers: e for kind 0 and d for any other kind.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable2 implements Runnable {
    public final int kind;
    public final DecoderCounters counters;
    public final VideoRendererEventListener.EventDispatcher dispatcher;

    /**
     * The dispatcher comes before the counters here, the reverse of the field order; each is
     * stored in its matching field.
     */
    public VideoEventRunnable2(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DecoderCounters decoderCounters = this.counters;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Every kind other than 0, negatives included, takes the d branch.
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.e(eventDispatcher, decoderCounters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.d(eventDispatcher, decoderCounters);
                return;
        }
    }
}
