/*
 * IndexedNode, built with 13, whose process decides what to do with a CacheEntry by mode. Mode 0
 * releases a completed entry and returns 2, and otherwise returns 0. Any other mode returns 1 for
 * an entry that has not started. For a started entry it waits up to 30 ms on the owner's lock when
 * the builder is not dirty, then releases the entry and returns 2.
 */
package unnamed;

public final class ConditionalWaitHandler
extends IndexedNode {
    public final int mode;
    public final CacheBuilder owner;

    public ConditionalWaitHandler(CacheBuilder cacheBuilder, int mode) {
        super(13);
        this.mode = mode;
        this.owner = cacheBuilder;
    }

    @Override
    public final int process(CacheEntry cacheEntry) {
        switch (this.mode) {
            case 0: {
                if (cacheEntry.isComplete()) {
                    this.owner.releaseBuffer(cacheEntry);
                    return 2;
                }
                return 0;
            }
            default: 
        }
        if (!cacheEntry.isStarted()) {
            return 1;
        }
        CacheBuilder builder = this.owner;
        // When dirty is set, the wait is skipped and the entry is released at once.
        if (!builder.dirty) {
            Object lock = builder.owner.lock;
            synchronized (lock) {
                try {
                    // wait needs the monitor held, hence the synchronized block on the same lock
                    // object; the 30 ms timeout ends the pause even when no notify comes.
                    this.owner.owner.lock.wait(30L);
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    // Sets the interrupt flag again, since wait cleared it, and returns 1 without
                    // releasing the entry.
                    Thread.currentThread().interrupt();
                    return 1;
                }
            }
        }
        this.owner.releaseBuffer(cacheEntry);
        return 2;
    }
}
