/*
 * Bundles an event time with one int and one long value and, when invoked for a listener, hands
 * them to one of two static DefaultAnalyticsCollector methods. The constructor that was used fixes
 * which one, through kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final long longValue;

    /**
     * The int-then-long parameter order selects kind 0, which is the u branch in invoke.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int intValue, long longValue) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override
    public final void invoke(Object listener) {
        // Any kind other than 0 takes the Q branch. Both branches pass the fields in the same
        // order and cast the listener to AnalyticsListener, so a listener of another type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                long longValue = this.longValue;
                DefaultAnalyticsCollector.u(this.eventTime, this.intValue, longValue, (AnalyticsListener) listener);
                return;
            default:
                int intValue = this.intValue;
                DefaultAnalyticsCollector.Q(this.eventTime, intValue, this.longValue, (AnalyticsListener) listener);
                return;
        }
    }

    /**
     * The long-then-int order selects kind 1. Parameter order is the only difference between the
     * two constructors, so swapping the arguments changes which branch runs.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long longValue, int intValue) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.longValue = longValue;
        this.intValue = intValue;
    }
}
