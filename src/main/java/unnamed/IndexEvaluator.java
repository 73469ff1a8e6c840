/*
 * Selector test on an element's sibling index, chosen by kind: 0 matches an index equal to value
 * (:eq), 1 an index greater than value (:gt), and any other kind an index less than value (:lt).
 * toString prints the same three forms with the value.
 */
package unnamed;

public final class IndexEvaluator
extends CountableItem {
    public final int kind;
    public final int value;

    @Override
    public final boolean matches(TreeElement root, TreeElement element) {
        boolean matched = false;
        switch (this.kind) {
            default: {
                // Only the :lt branch skips the root, so :lt(3) is false for the root even when
                // its index is 0.
                if (root == element) break;
                if (element.siblingIndex() < this.value) {
                    matched = true;
                    break;
                }
                matched = false;
                break;
            }
            case 1: {
                // The comparison is strict: with value 2, indices 3 and above match and 2 does
                // not.
                if (element.siblingIndex() > this.value) {
                    matched = true;
                    break;
                }
                matched = false;
                break;
            }
            case 0: {
                if (element.siblingIndex() == this.value) {
                    matched = true;
                    break;
                }
                matched = false;
            }
        }
        return matched;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                String string = String.format(":lt(%d)", this.value);
                return string;
            }
            case 1: {
                String string = String.format(":gt(%d)", this.value);
                return string;
            }
            case 0: 
        }
        String string = String.format(":eq(%d)", this.value);
        return string;
    }

    /**
     * value comes before kind in the arguments.
     */
    public IndexEvaluator(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
