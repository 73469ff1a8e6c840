package unnamed;

import java.util.Vector;

/**
 * Holds a mutable name and a Vector, with value equality over both fields.
 */
public final class StringVectorPair {
    public String name;
    public Vector items;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringVectorPair)) {
            return false;
        }
        StringVectorPair other = (StringVectorPair) obj;
        String otherName = other.name;
        String thisName = this.name;
        // Names must both be null or be equal strings before the vectors are compared. A null name
        // never equals a non-null name.
        if (thisName == null && otherName != null) {
            return false;
        }
        if (thisName == null || thisName.equals(otherName)) {
            // Vector equality compares elements in order, so pairs named "a" holding [1, 2] and
            // [2, 1] are not equal.
            return this.items.equals(other.items);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs produce equal hashes.
        return java.util.Objects.hash(this.name, this.items);
    }
}
