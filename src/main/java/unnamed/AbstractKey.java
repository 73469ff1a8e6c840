/*
 * Base for keys that are compared only by their ValueKey, so instances of different subclasses
 * with equal values are equal.
 */
package unnamed;

public abstract class AbstractKey {
    public ValueKey value = ValueKey.DEFAULT;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof AbstractKey) {
            AbstractKey k = (AbstractKey) other;
            return this.value.equals(k.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.value);
    }
}
