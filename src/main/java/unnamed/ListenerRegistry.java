/*
 * Holds a Vector of registered objects plus three Hashtables; of these, only the Vector takes part
 * in this class's type lookup, equality and hashing.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ListenerRegistry {
    public Vector items;
    public Hashtable byName;
    public Hashtable cache;
    public Hashtable byKey;

    /**
     * Returns a new Vector of every item whose class is cls or a subtype, in insertion order; for
     * cls Object that is all items, and a null item throws NullPointerException.
     */
    public final Vector collectInstances(Class cls) {
        Vector v = new Vector();
        Enumeration e = this.items.elements();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            if (cls.isAssignableFrom(o.getClass())) v.addElement(o);
        }
        return v;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ListenerRegistry)) return false;
        // Two registries are equal when their item Vectors hold equal elements in the same order;
        // the Hashtables are ignored, which keeps equals consistent with hashCode.
        return items.equals(((ListenerRegistry) obj).items);
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }
}
