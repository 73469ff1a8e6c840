/*
 * Two instances are equal when they are the same object, or when the other is also an
 * EqualsDelegate and AbstractKey's equals accepts it.
 */
package unnamed;

public final class EqualsDelegate extends AbstractKey {
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EqualsDelegate)) {
            return false;
        }
        return super.equals(other);
    }
}
