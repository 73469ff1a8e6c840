/*
 * Gives four public fields value semantics. Two keys are equal when each field is equal or both
 * are null. The hash is built from the same fields, so instances work as keys in hash-based maps
 * and sets.
 */
package unnamed;

public final class CompositeKey {
    public String label;
    public Object name;
    public ValueKey value;
    public String detail;

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once. A null or foreign argument fails the instanceof check and
        // returns false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey compositeKey = (CompositeKey) obj;
        String str = this.label;
        if (str == null) {
            if (compositeKey.label != null) {
                return false;
            }
        } else if (!str.equals(compositeKey.label)) {
            return false;
        }
        Object obj2 = this.name;
        if (obj2 == null) {
            if (compositeKey.name != null) {
                return false;
            }
        } else if (!obj2.equals(compositeKey.name)) {
            return false;
        }
        ValueKey valueKey = this.value;
        if (valueKey == null) {
            if (compositeKey.value != null) {
                return false;
            }
        } else if (!valueKey.equals(compositeKey.value)) {
            return false;
        }
        String str2 = this.detail;
        if (str2 == null) {
            if (compositeKey.detail != null) {
                return false;
            }
        } else if (!str2.equals(compositeKey.detail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash combines the same four fields that equals compares, and a null field counts
        // as zero, so equal keys get equal hashes. The fields are public and mutable, so changing
        // one after the key is stored in a hash-based collection changes its hash.
        return java.util.Objects.hash(this.label, this.name, this.value, this.detail);
    }
}
