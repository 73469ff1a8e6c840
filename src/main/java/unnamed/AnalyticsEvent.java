/*
 * Packs a small tagged value that serves two media3 callback roles. As a ListenerSet.Event it
 * forwards the stored event time, the long and the listener to one of four static
 * DefaultAnalyticsCollector methods chosen by kind. As a sample eviction function it forwards the
 * stored Clock, the long and the deque to SlidingWeightedAverageBandwidthStatistic.a. The
 * constructor used decides the role, and each role casts eventTimeOrClock to its own type, so an
 * instance should only be used in the role its constructor set up.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class AnalyticsEvent implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final int kind;
    /**
     * Shared slot that holds an AnalyticsListener.EventTime from the first constructor or a Clock
     * from the second.
     */
    public final Object eventTimeOrClock;
    public final long elapsedMs;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Kinds 0, 1 and 2 select V, k0 and j; every other value, including the 4 set by the Clock
        // constructor, falls through to h.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.V((AnalyticsListener.EventTime) this.eventTimeOrClock, this.elapsedMs, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) this.eventTimeOrClock, this.elapsedMs, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) this.eventTimeOrClock, this.elapsedMs, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.eventTimeOrClock, this.elapsedMs, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public boolean shouldEvictSample(Deque deque) {
        Clock clock = (Clock) this.eventTimeOrClock;
        long j = this.elapsedMs;
        // The eviction decision is delegated entirely to the static helper, with the stored long
        // passed as its first argument.
        return SlidingWeightedAverageBandwidthStatistic.a(j, clock, deque);
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.kind = i;
        this.eventTimeOrClock = eventTime;
        this.elapsedMs = j;
    }

    public AnalyticsEvent(long j, Clock clock) {
        // A fixed kind of 4 marks the eviction role; invoke has no branch of its own for it.
        this.kind = 4;
        this.elapsedMs = j;
        this.eventTimeOrClock = clock;
    }
}
