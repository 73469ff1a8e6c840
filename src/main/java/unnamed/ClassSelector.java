/*
 * Selector that matches any element that is an instance of the given class, subclasses included,
 * with a fixed specificity of 1 and a label of "::" followed by the given string.
 */
package unnamed;

public final class  ClassSelector extends Selector {
    public final Class   clazz;
    public final String  label;

    public ClassSelector(Class clazz, String str) {
        this.clazz = clazz;
        this.label = "::".concat(str);
    }

    @Override
    public final int specificity() {
        return 1;
    }

    @Override
    public final boolean matches(SourceItem svgElement) {
        return this.clazz.isInstance(svgElement);
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
