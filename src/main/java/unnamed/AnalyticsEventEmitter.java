/*
 * Packs one analytics event time and one audio track configuration so that a ListenerSet can
 * deliver them to its AnalyticsListener objects. When invoked, the instance hands the pair and the
 * listener to one of two static DefaultAnalyticsCollector methods, chosen by the variant fixed at
 * construction. All fields are final, so the same instance can be handed to several listeners in
 * turn.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsEventEmitter implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig trackConfig;
    /**
     * Picks the target method: 0 routes to K, and every other value routes to X.
     */
    public final int variant;

    public AnalyticsEventEmitter(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int variant) {
        this.variant = variant;
        this.eventTime = eventTime;
        this.trackConfig = audioTrackConfig;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                AnalyticsListener.EventTime eventTime = this.eventTime;
                AudioSink.AudioTrackConfig audioTrackConfig = this.trackConfig;
                // The listener set passes each listener as a plain Object. A listener that is not
                // an AnalyticsListener fails this cast with ClassCastException.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.K(eventTime, audioTrackConfig, analyticsListener);
                break;
            default:
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                AudioSink.AudioTrackConfig audioTrackConfig2 = this.trackConfig;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.X(eventTime2, audioTrackConfig2, analyticsListener2);
                break;
        }
    }
}
