/*
 * Matches an item's text either by lower-cased substring search or by a compiled pattern's find.
 * find succeeds on a match anywhere in the text. The string form prepares its needle once at
 * construction, so matches lower-cases only the item text on each call. cost reports 6 for the
 * substring form and 8 for the pattern form. toString renders the selector as :contains(...) or
 * :matches(...).
 */
package unnamed;

public final class TextMatchEvaluator extends Selector {
    public final int mode;
    /**
     * Holds the prepared lower-case String in mode 0 and a CompiledPattern otherwise. Every method
     * casts this field according to the mode.
     */
    public final Object pattern;

    @Override
    public final int cost() {
        switch (this.mode) {
            case 0:
                return 6;
            default:
                return 8;
        }
    }

    @Override
    public final boolean matches(SourceItem t) {
        switch (this.mode) {
            case 0:
                // Both sides are lower-cased, so "Foo" in the text matches a selector built from
                // "FOO".
                return ScaleResolver.lowerCase(t.text()).contains((String) this.pattern);
            default:
                return ((CompiledPattern) this.pattern).matcher(t.text()).find();
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return FormatUtils.concat(":contains(", (String) this.pattern, ")");
            default:
                return String.format(":matches(%s)", new Object[]{(CompiledPattern) this.pattern});
        }
    }

    public TextMatchEvaluator(CompiledPattern compiledPattern) {
        this.mode = 1;
        this.pattern = compiledPattern;
    }

    public TextMatchEvaluator(String str) {
        this.mode = 0;
        // The argument is normalised into a pooled builder. releaseBuilder returns the built
        // string, which is then lower-cased so matches can compare it directly.
        StringBuilder b = StringBuilderPool.borrowBuilder();
        StringBuilderPool.appendNormalized(str, b, false);
        this.pattern = ScaleResolver.lowerCase(StringBuilderPool.releaseBuilder(b));
    }
}
