/*
 * Wraps one analytics callback as a ListenerSet event, so the set can deliver it to each
 * registered AnalyticsListener. It carries an event time, a name and two long values. The mode
 * chosen at construction picks which of two static collector methods receives them, together with
 * the listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventAction implements ListenerSet.Event {
    /**
     * Mode 0 routes to a0, and any other value routes to d. Both receive the same five arguments.
     */
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final String name;
    public final long valueA;
    public final long valueB;

    public AnalyticsEventAction(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        this.mode = i;
        this.eventTime = eventTime;
        this.name = str;
        this.valueA = j;
        this.valueB = j2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                long j = this.valueB;
                DefaultAnalyticsCollector.a0(this.eventTime, this.name, this.valueA, j, (AnalyticsListener) obj);
                return;
            default:
                long j2 = this.valueB;
                DefaultAnalyticsCollector.d(this.eventTime, this.name, this.valueA, j2, (AnalyticsListener) obj);
                return;
        }
    }
}
