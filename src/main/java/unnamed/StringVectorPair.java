package unnamed;

import java.util.Vector;

public final class StringVectorPair {
    public String name;
    public Vector items;

    /**
     * Equal when both names are null or equal and the item vectors are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringVectorPair)) {
            return false;
        }
        StringVectorPair stringVectorPair = (StringVectorPair) obj;
        String str = stringVectorPair.name;
        String str2 = this.name;
        if (str2 == null && str != null) {
            return false;
        }
        // items is compared with equals, so it must be non-null on this object.
        if (str2 == null || str2.equals(str)) {
            return this.items.equals(stringVectorPair.items);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.name, this.items);
    }
}
