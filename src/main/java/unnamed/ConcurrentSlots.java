/*
 * Stores objects by index in an AtomicReferenceArray that grows on demand. A read past the end
 * returns null instead of throwing. A write past the end copies the slots into a larger array and
 * publishes it through the volatile field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

public final class ConcurrentSlots {
    private volatile AtomicReferenceArray<Object> array;

    public ConcurrentSlots(int capacity) {
        super();
        this.array = new AtomicReferenceArray<>(capacity);
    }

    /**
     * Reports the current capacity, not how many slots are filled.
     */
    public final int size() {
        return this.array.length();
    }

    public final Object getSlot(int index) {
        AtomicReferenceArray<Object> current = this.array;
        if (index < current.length()) {
            return current.get(index);
        } else {
            return null;
        }
    }

    public final void setSlot(int index, Slot slot) {
        AtomicReferenceArray<Object> current = this.array;
        int length = current.length();
        if (index < length) {
            current.set(index, slot);
        } else {
            // The new length is the larger of index+1 and double the old length. With length 4,
            // index 5 gives 8 and index 10 gives 11.
            int newLength = RangesKt.coerceAtLeast(index + 1, length * 2);
            AtomicReferenceArray<Object> grown = new AtomicReferenceArray<>(newLength);

            for(int i = 0; i < length; ++i) {
                grown.set(i, current.get(i));
            }

            grown.set(index, slot);
            this.array = grown;
        }
    }
}
