/*
 * Selector that matches an element whose text is blank according to StringBuilderPool.isBlank,
 * printed as :blank, with a fixed cost of 4.
 */
package unnamed;

public final class BlankEvaluator
extends Selector {
    @Override
    public final boolean matches(SourceItem element) {
        return StringBuilderPool.isBlank(element.text());
    }

    @Override
    public final String toString() {
        return ":blank";
    }

    @Override
    public final int cost() {
        return 4;
    }
}
