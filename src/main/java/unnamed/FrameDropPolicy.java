/*
 * Decides for each cached entry whether to drop it: type-1 entries must be spaced by a minimum
 * time gap tied to the scheduler's time budget, and entries whose order exceeds the limit are
 * dropped. updateThreshold sets the limit and scale, and both it and reset clear the remembered
 * last kept entry. The object's lock guards lastFrame across calls.
 */
package unnamed;

public final class FrameDropPolicy extends AbstractFrameFilter {
    public int maxDepth;
    public float scale;
    public CacheEntry lastFrame;

    @Override
    public final void reset() {
        synchronized (this) {
            this.lastFrame = null;
        }
    }

    @Override
    public final synchronized boolean shouldDrop(CacheEntry cacheEntry, int order, FrameContext frameContext, boolean cached, DanmakuContext danmakuContext) {
        boolean drop = false;
        if (this.maxDepth > 0) {
            if (cacheEntry.getType() == 1) {
                if (this.lastFrame == null || this.lastFrame.isExpired()) {
                    this.lastFrame = cacheEntry;
                } else {
                    long gap = cacheEntry.getTime() - this.lastFrame.getTime();
                    TimeBudget timeBudget = danmakuContext.scheduler.timeBudget;
                    // && binds before ||, so an order above maxDepth drops on its own; with a
                    // threshold of 10, maxDepth is 10/5+10=12 and the scale is 1/12, so a budget
                    // of 1200 drops any gap under 100.
                    if (gap >= 0L && timeBudget != null && gap < timeBudget.value * this.scale || order > this.maxDepth) {
                        drop = true;
                    } else {
                        this.lastFrame = cacheEntry;
                    }
                }
            }
        }
        if (drop) {
            // A dropped entry gets bit value 2 set in its requestFlags, in addition to the true
            // result.
            cacheEntry.requestFlags |= 2;
        }
        return drop;
    }

    @Override
    public final void updateThreshold(Object value) {
        Integer num = (Integer) value;
        synchronized (this) {
            this.lastFrame = null;
        }
        // A null or unchanged value keeps the old limit; 0 gives an infinite scale, but with
        // maxDepth 0 shouldDrop drops nothing.
        if (num != null && num.intValue() != this.maxDepth) {
            // Widen the limit by a fifth and derive the scale from the widened limit.
            this.maxDepth = num.intValue() / 5 + num.intValue();
            this.scale = 1.0f / this.maxDepth;
        }
    }
}
