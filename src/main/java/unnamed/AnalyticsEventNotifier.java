/*
 * Captures an event time and an exception when built. When a ListenerSet delivers the event to a
 * listener, invoke casts that listener to AnalyticsListener and passes all three values to one
 * static routine of DefaultAnalyticsCollector, chosen by the variant code. Codes 0, 1 and 2 each
 * map to their own routine. Any other value, negatives included, falls to the default branch.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * Reports an error event to an analytics listener; {@link #variant} picks the kind of error.
 */
public final class AnalyticsEventNotifier implements ListenerSet.Event {
    /**
     * Handed unchanged to the chosen routine on every invoke, so a single instance delivered to
     * several listeners gives each of them the same time and exception.
     */
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;
    public final int variant;

    public AnalyticsEventNotifier(AnalyticsListener.EventTime eventTime, Exception exception, int variant) {
        this.variant = variant;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override
    public final void invoke(Object obj) {
        // Exact match on the code; for example variant 5 or -1 both reach the default branch and
        // call b rather than failing.
        switch (this.variant) {
            case 0: {
                Exception exc = this.exception;
                // The cast throws ClassCastException if the ListenerSet holds anything other than
                // an AnalyticsListener.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                DefaultAnalyticsCollector.C(eventTime, exc, analyticsListener);
                return;
            }
            case 1: {
                Exception exc = this.exception;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                DefaultAnalyticsCollector.d0(eventTime, exc, analyticsListener);
                return;
            }
            case 2: {
                Exception exc = this.exception;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                DefaultAnalyticsCollector.p0(eventTime, exc, analyticsListener);
                return;
            }
            default: {
                Exception exc = this.exception;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                DefaultAnalyticsCollector.b(eventTime, exc, analyticsListener);
                return;
            }
        }
    }
}
