/*
 * Carries one analytics event's time, format and decoder reuse evaluation so that a media3
 * ListenerSet can deliver them to each registered AnalyticsListener. invoke receives one listener
 * per call and hands the three captured values plus that listener to a static
 * DefaultAnalyticsCollector method: kind 0 routes to x, and every other kind routes to l.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch2 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    /**
     * kind is the last constructor argument although it is the first field. The three values are
     * stored as given, and every listener call receives the same ones.
     */
    public AnalyticsEventDispatch2(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DecoderReuseEvaluation decoderReuseEvaluation = this.decoderReuseEvaluation;
                DefaultAnalyticsCollector.x(this.eventTime, this.format, decoderReuseEvaluation, (AnalyticsListener) obj);
                return;
            default:
                DecoderReuseEvaluation decoderReuseEvaluation2 = this.decoderReuseEvaluation;
                DefaultAnalyticsCollector.l(this.eventTime, this.format, decoderReuseEvaluation2, (AnalyticsListener) obj);
                return;
        }
    }
}
