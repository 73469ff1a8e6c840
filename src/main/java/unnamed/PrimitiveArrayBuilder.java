/*
 * Growable int buffer. build returns a copy of the first size elements as a boxed UIntArray, so
 * later writes do not change a built result.
 */
package unnamed;

import java.util.Arrays;

import kotlin.UIntArray;
import kotlin.ranges.RangesKt;

public final class PrimitiveArrayBuilder extends ArrayBuilder {
    public int[] storage;
    public int size;

    @Override
    public final Object build() {
        return UIntArray.box_impl(UIntArray.constructor_impl_2(Arrays.copyOf(this.storage, this.size)));
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        // Grows only when storage is too small, to the larger of the request and twice the current
        // length. With length 8, a request of 10 gives 16 and a request of 20 gives 20.
        if (UIntArray.getSize_impl(this.storage) < requiredCapacity) {
            int[] current = this.storage;
            this.storage = UIntArray.constructor_impl_2(Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredCapacity, UIntArray.getSize_impl(current) * 2)));
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
