/*
 * Growable boolean buffer behind the ArrayBuilder contract. ensureCapacity enlarges buffer, size
 * counts the used slots, and build returns a copy of that length.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class BooleanArrayBuilder extends ArrayBuilder {
    public boolean[] buffer;
    public int size;

    @Override // unnamed.ArrayBuilder
    public final void ensureCapacity(int requiredCapacity) {
        boolean[] current = this.buffer;
        if (current.length < requiredCapacity) {
            // Grows to the larger of the request and double the length: length 4 needing 5 becomes
            // 8, and length 4 needing 20 becomes 20.
            boolean[] resized = Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredCapacity, current.length * 2));
            this.buffer = resized;
        }
    }

    @Override // unnamed.ArrayBuilder
    public final int getSize() {
        return this.size;
    }

    @Override // unnamed.ArrayBuilder
    public final Object build() {
        // Copies exactly size entries, so spare capacity never leaks into the result.
        boolean[] resized = Arrays.copyOf(this.buffer, this.size);
        return resized;
    }
}
