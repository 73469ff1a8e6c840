/*
 * Guards a SizedMemoryCache's timer and a pooled store with one private lock, so reset and
 * setExpiry never interleave.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Unit;

public final class CacheController {
    public final SizedMemoryCache owner;
    public final Object lock;
    public final ObjectPool cache;

    public CacheController(SizedMemoryCache owner, ObjectPool cache) {
        super();
        this.owner = owner;
        this.cache = cache;
        this.lock = new Object();
    }

    public final void reset() {
        synchronized (this.lock) {
            // reset sets the timer to -1 and empties the store's count and map in one locked step.
            this.owner.timer.update(-1L);
            ObjectPool bin = this.cache;
            bin.count = 0;
            ((LinkedHashMap) bin.storage).clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void setExpiry(long expiry) {
        synchronized (this.lock) {
            Timer timer = this.owner.timer;
            // The expiry is both stored on the timer and applied to it right away.
            timer.expiry = expiry;
            timer.update(expiry);
            Unit unit = Unit.INSTANCE;
        }
    }
}
