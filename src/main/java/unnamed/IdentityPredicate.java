/*
 * Acts as a Predicate in two ways chosen by kind: with 0 it tests whether the argument is an
 * instance of the captured Class, otherwise it adds the argument to the captured HashSet.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashSet;
import java.util.function.Predicate;

public final class IdentityPredicate implements Predicate {
    // Selects between the class filter and the set collector.
    public final int kind;
    public final Serializable captured;

    public IdentityPredicate(Serializable serializable, int i) {
        this.kind = i;
        this.captured = serializable;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Serializable serializable = this.captured;
        switch (i) {
            case 0:
                return ((Class) serializable).isInstance((t51) obj);
            default:
                // HashSet.add returns false for an element already present, so only the first
                // sighting of each element tests true.
                return ((HashSet) serializable).add((gb0) obj);
        }
    }
}
