/*
 * Holds an array of PendingResult children and a volatile count of those not yet completed, which
 * starts at the array length; the static field updater lets code change that count atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CompletionCounter {
    public final PendingResult[] children;
    private volatile int notCompletedCount$volatile;
    /**
     * The name string must match the volatile field exactly, or newUpdater throws when the class
     * initializes.
     */
    public static final AtomicIntegerFieldUpdater notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionCounter.class, "notCompletedCount$volatile");

    public CompletionCounter(PendingResult[] children) {
        this.children = children;
        this.notCompletedCount$volatile = children.length;
    }
}
