/*
 * Growable short array for ArrayBuilder. count marks the filled prefix, and build returns a copy
 * of exactly that prefix.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class ShortArrayBuffer extends ArrayBuilder {
    public short[] buffer;
    public int count;

    @Override
    public final void ensureCapacity(int capacity) {
        short[] data = this.buffer;
        if (data.length < capacity) {
            // Grows to at least double the length: length 4 asked for 5 grows to 8, and asked for
            // 20 grows to 20. An empty array grows to exactly capacity.
            int newCapacity = RangesKt.coerceAtLeast(capacity, data.length * 2);
            this.buffer = Arrays.copyOf(data, newCapacity);
        }
    }

    @Override
    public final Object build() {
        return Arrays.copyOf(this.buffer, this.count);
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}
