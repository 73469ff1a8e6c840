package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

/**
 * Growable long[] buffer where count tracks the used slots, and toArray returns a copy trimmed to
 * count.
 */
public final class LongArrayList extends ArrayBuilder {
    public long[] elements;
    public int count;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.elements, this.count);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        long[] current = this.elements;
        if (current.length < capacity) {
            // The new length is the larger of the request and double the old length: with 8 slots,
            // a request for 10 grows to 16 and a request for 40 grows to 40.
            this.elements = Arrays.copyOf(current, RangesKt.coerceAtLeast(capacity, current.length * 2));
        }
    }

    @Override
    public final int getSize() {
        return this.count;
    }
}
