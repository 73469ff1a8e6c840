/*
 * androidx Predicate whose test hands off to one of three static helpers chosen by kind: 0 calls
 * Predicate.d and 1 calls Predicate.b on the two stored predicates, and any other kind calls
 * IntentSanitizer.Builder.e with a Class operand and the predicate.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class CompositePredicate
implements Predicate {
    public final int kind;
    public final Predicate predicate;
    public final Object operand;

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            default: {
                return IntentSanitizer.Builder.e((Class)this.operand, this.predicate, object);
            }
            case 0: {
                return Predicate.d(this.predicate, (Predicate)this.operand, object);
            }
            // Kind 1 falls out of the switch to the Predicate.b call below.
            case 1: 
        }
        return Predicate.b(this.predicate, (Predicate)this.operand, object);
    }

    /**
     * Needs kind 0 or 1, because any other kind makes test cast the Predicate operand to Class.
     */
    public CompositePredicate(Predicate predicate, Predicate otherPredicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
        this.operand = otherPredicate;
    }

    /**
     * Fixes kind to 2 so that test takes the default IntentSanitizer branch, where operand is a
     * Class.
     */
    public CompositePredicate(Class clazz, Predicate predicate) {
        this.kind = 2;
        this.operand = clazz;
        this.predicate = predicate;
    }
}
