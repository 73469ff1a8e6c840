/*
 * Equality accepts only another TypedEqualityHolder, then defers to the inherited EqualityHolder
 * comparison.
 */
package unnamed;

public final class TypedEqualityHolder extends EqualityHolder {

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TypedEqualityHolder)) return false;
        return super.equals(obj);
    }

}
