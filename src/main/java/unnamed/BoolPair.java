/*
 * Immutable pair of two booleans, with shared instances for the all-false and all-true cases;
 * mixed pairs need the constructor.
 */
package unnamed;

public final class BoolPair {
    public static final BoolPair BOTH_FALSE = new BoolPair(false, false);
    public static final BoolPair BOTH_TRUE = new BoolPair(true, true);
    public final boolean first;
    public final boolean second;

    public BoolPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
