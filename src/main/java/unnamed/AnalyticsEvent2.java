/*
 * Holds an event time, a window index and a flag, and hands them together with a listener to one
 * of three static DefaultAnalyticsCollector methods, chosen by kind. ListenerSet passes each
 * listener to invoke as the Object argument, so every listener receives the same captured values.
 * All three target methods take the same four arguments in the same order: event time, window
 * index, flag, listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int windowIndex;
    /**
     * Selects the target method. 0 picks n0, 1 picks i0, and any other value, negative ones
     * included, picks G.
     */
    public final int kind;

    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, int windowIndex, int kind, boolean flag) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
        this.windowIndex = windowIndex;
    }

    /**
     * Fixes kind to 1, so instances built here always route to i0.
     */
    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, int windowIndex, boolean flag) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0: {
                AnalyticsListener.EventTime eventTime = this.eventTime;
                int windowIndex = this.windowIndex;
                boolean flag = this.flag;
                // The cast throws ClassCastException if the set delivers anything other than an
                // AnalyticsListener; the other two branches cast the same way.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.n0(eventTime, windowIndex, flag, analyticsListener);
                return;
            }
            case 1: {
                boolean flag = this.flag;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                int windowIndex = this.windowIndex;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.i0(eventTime, windowIndex, flag, analyticsListener);
                return;
            }
            default: {
                AnalyticsListener.EventTime eventTime = this.eventTime;
                int windowIndex = this.windowIndex;
                boolean flag = this.flag;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.G(eventTime, windowIndex, flag, analyticsListener);
                return;
            }
        }
    }
}
