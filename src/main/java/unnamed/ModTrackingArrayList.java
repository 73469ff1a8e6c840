/*
 * ArrayList that exposes its modification count and can bump it without changing its contents.
 */
package unnamed;

import java.util.ArrayList;

public final class ModTrackingArrayList extends ArrayList {
    boolean validChildren;

    public ModTrackingArrayList(int capacity) {
        super(capacity);
        this.validChildren = true;
    }

    /**
     * Any iterator opened earlier then throws ConcurrentModificationException on its next step.
     */
    public void incrementMod() {
        this.modCount++;
    }

    public int modCount() {
        return this.modCount;
    }
}
