/*
 * Runs one retry step of a cache read per attempt call, returning 1 to stop and 0 otherwise. It
 * checks the handler flags and engine limits, reschedules a node whose version differs from its
 * source, counts repeats within one time slot, may wait on the engine lock, and then passes the
 * node to handler.process. attempts and lastSlot carry over between calls on one instance.
 */
package unnamed;

import android.os.SystemClock;

public final class RetryReadTask extends IndexedNode {
    public final CacheHandler handler;
    public final CacheEntry entry;
    public final boolean waitEnabled;
    public final int maxRetries;
    public final long startTime;
    public final long waitMillis;
    public final long deadline;
    public int attempts;
    public int lastSlot;

    public RetryReadTask(CacheHandler handler, CacheEntry entry, boolean waitEnabled, int maxRetries,
            long startTime, long waitMillis, long deadline) {
        super(13);
        this.handler = handler;
        this.entry = entry;
        this.waitEnabled = waitEnabled;
        this.maxRetries = maxRetries;
        this.startTime = startTime;
        this.waitMillis = waitMillis;
        this.deadline = deadline;
        this.attempts = 0;
        this.lastSlot = 0;
    }

    @Override
    public final int attempt(CacheEntry node) {
        if (handler.cancelled || handler.closed) {
            return 1;
        }
        if (entry.timestamp() < handler.session.engine.limits.minTimestamp) {
            return 1;
        }
        BufferRef buffer = node.buffer;
        if (buffer != null && buffer.data() != null) {
            return 0;
        }
        // Without waitEnabled, a locked or not-ready node is skipped this round instead of waited
        // on.
        if (!waitEnabled) {
            if (node.isLocked() || !node.isReady()) {
                return 0;
            }
        }
        // retryCount is cleared before rescheduling. The attempts value passed comes from earlier
        // calls, because it is updated only further down.
        if (node.version != node.source.version) {
            node.retryCount = 0;
            handler.session.engine.context.registry.schedule(node, attempts, maxRetries, null, true,
                    handler.session.engine.context);
        }
        if (node.isDone()) {
            return 0;
        }
        int allocId = node.getMode();
        if (allocId == 1) {
            // Example: timestamp 3500, startTime 1000 and interval 1000 give slot 2. A repeat call
            // in slot 2 raises attempts to 1, and a call in slot 3 resets it to 0.
            int durationMs = (int) ((node.timestamp() - startTime)
                    / handler.session.engine.context.scheduler.interval);
            if (lastSlot == durationMs) {
                attempts++;
            } else {
                attempts = 0;
                lastSlot = durationMs;
            }
        }
        if (!waitEnabled && !handler.skipWait) {
            try {
                // wait requires holding the lock's monitor; a waitMillis of 0 blocks until a
                // notify or interrupt, and an interrupt ends the step with 1.
                synchronized (handler.session.engine.lock) {
                    handler.session.engine.lock.wait(waitMillis);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return 1;
            }
        }
        handler.process(node, false);
        if (!waitEnabled) {
            // elapsedRealtime is in milliseconds; for example, deadline 10000 and a current value
            // of 21400 give 11400, which returns 1.
            long remaining = SystemClock.elapsedRealtime()
                    - deadline;
            RetryScheduler scheduler = handler.session.engine.context.scheduler;
            // Stop once the elapsed time budget is used up.
            if (remaining >= 11400L) {
                return 1;
            }
        }
        return 0;
    }
}
