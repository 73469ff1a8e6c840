/*
 * Token state for an XML-style declaration or processing instruction. toString wraps the name, and
 * any attributes, in <! and > or in <? and ?>, depending on the declaration flag. Both clear and
 * resetState go through resetDeclaration, which restores the flag to true after resetting the
 * inherited state.
 */
package unnamed;

public final class XmlDeclaration extends TokenBuilderState {
    public boolean declaration; // <! if true, <? if false

    @Override
    public final void clear() {
        resetDeclaration();
    }

    @Override
    public final TokenBuilderState resetState() {
        resetDeclaration();
        return this;
    }

    public final void resetDeclaration() {
        // The inherited state is reset first, then the flag returns to its default of true.
        super.resetState();
        declaration = true;
    }

    @Override
    public final String toString() {
        String str0;
        String str1;
        if (declaration) {
            str0 = "<!";
            str1 = ">";
        } else {
            str0 = "<?";
            str1 = "?>";
        }

        AttributeMap attributeMap = this.attributeMap;
        // Attributes are appended, after one space, only when the map exists and has entries. With
        // declaration true, name DOCTYPE and no attributes, the result is <!DOCTYPE>.
        if (attributeMap != null && attributeMap.size() > 0) {
            return new StringBuilder(str0).append(currentNameOrPlaceholder()).append(" ").append(this.attributeMap.toString()).append(str1).toString();
        }

        return new StringBuilder(str0).append(currentNameOrPlaceholder()).append(str1).toString();
    }

    public XmlDeclaration(TokenType tokenType, ErrorList errorList) {
        super(tokenType, errorList);
    }
}
