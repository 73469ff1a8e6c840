/*
 * A PseudoSelector that passes its three ints straight to the superclass and prints as
 * :first-of-type.
 */
package unnamed;

public final class FirstOfTypeSelector extends PseudoSelector {
    @Override
    public final String toString() {
        return ":first-of-type";
    }

    public FirstOfTypeSelector(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
