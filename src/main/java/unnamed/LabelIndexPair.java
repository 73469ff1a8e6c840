/*
 * Immutable pairing of a label string with an int index.
 */
package unnamed;

public final class LabelIndexPair extends HtmlEscaper {
    public final int index;
    public final String label;

    public LabelIndexPair(String str, int i) {
        this.label = str;
        this.index = i;
    }
}
