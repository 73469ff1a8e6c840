/*
 * Renders the node's content as text wrapped in a CDATA section.
 */
package unnamed;

public final class CDataText extends TextNode {

    @Override
    public String toString() {
        return "<![CDATA[" + this.content.asText() + "]]>";
    }
}
