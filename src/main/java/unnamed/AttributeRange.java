/*
 * Holds two index ranges into one attribute pool, or the shared EMPTY value. The constructor
 * rejects negative positions, so EMPTY is the only way a position can be -1. Equality and hashing
 * compare only the four positions and ignore the pool. toString prints the pair as "first=second"
 * using a pooled builder.
 */
package unnamed;

public final class AttributeRange {

    /**
     * Made by the no-argument constructor: every position is -1 and the pool is
     * RangeAttribute.EMPTY_SOURCE.
     */
    public static final AttributeRange EMPTY = new AttributeRange();
    public final ObjectPool attributes;
    public final int startFirst;
    public final int endFirst;
    public final int startSecond;
    public final int endSecond;

    public AttributeRange(ObjectPool attributes, int startFirst, int endFirst, int startSecond, int endSecond) {
        super();
        this.attributes = attributes;
        // The constructor rejects any negative position, so -1 appears only through the
        // no-argument constructor.
        if (startFirst >= 0 && endFirst >= 0 && startSecond >= 0 && endSecond >= 0) {
            this.startFirst = startFirst;
            this.endFirst = endFirst;
            this.startSecond = startSecond;
            this.endSecond = endSecond;
        } else {
            Checks.fail("Attribute range positions must be non-negative");
            // The throw ends this branch, so the final fields need no assignment here. If
            // Checks.fail returned normally, the throw would raise a NullPointerException.
            throw null;
        }
    }

    public AttributeRange() {
        super();
        ObjectPool source = RangeAttribute.EMPTY_SOURCE;
        this.attributes = source;
        int none = -1;
        this.startFirst = none;
        this.endFirst = none;
        this.startSecond = none;
        this.endSecond = none;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && AttributeRange.class == other.getClass()) {
            AttributeRange range = (AttributeRange)other;
            if (this.startFirst != range.startFirst) {
                return false;
            } else if (this.endFirst != range.endFirst) {
                return false;
            } else if (this.startSecond != range.startSecond) {
                return false;
            } else {
                return this.endSecond == range.endSecond;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 hash over the four positions in order. For EMPTY it is
        // ((-1*31-1)*31-1)*31-1 = -30784.
        return ((this.startFirst * 31 + this.endFirst) * 31 + this.startSecond) * 31 + this.endSecond;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderPool.obtain();
        ObjectPool source = this.attributes;
        int start = this.startFirst;
        RangeAttribute range;
        // A first start of -1 marks EMPTY, and then RangeAttribute.EMPTY is printed instead of a
        // range built from the pool.
        if (start != -1) {
            range = new RangeAttribute(source, start, this.endFirst);
        } else {
            range = RangeAttribute.EMPTY;
        }

        StringBuilder joined = builder.append(range).append('=');
        // The second half also tests the first start, so both halves print EMPTY together.
        if (start != -1) {
            range = new RangeAttribute(source, this.startSecond, this.endSecond);
        } else {
            range = RangeAttribute.EMPTY;
        }

        return StringBuilderPool.releaseToString(joined.append(range));
    }
}
