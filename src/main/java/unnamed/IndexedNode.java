/*
 * Abstract subclass of BackdropModifierKt that only passes its integer constructor argument on to
 * the parent constructor.
 */
package unnamed;

public abstract class IndexedNode extends BackdropModifierKt {
    public IndexedNode(int i) {
        super(i);
    }
}
