/*
 * Resolves namespace prefixes through the inherited HashMap, routing the empty prefix to the
 * subclass's default URI.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public abstract class NamespaceMap extends HashMap implements NamespaceResolver {
    public abstract String getDefaultNamespaceURI();

    public String getNamespaceURI(String prefix) {
        if (prefix != null) {
            if (prefix.equals("")) {
                return getDefaultNamespaceURI();
            }

            if (get(prefix) != null) {
                return (String) get(prefix);
            }

            // Reached when the prefix has no entry or maps to null. Either way an empty string is
            // returned rather than null.
            return "";
        }
        // A null prefix never reaches the map lookup.
        t4.m("No prefix provided!");
        return null;
    }

    public String getPrefix(String urn) {
        return null;
    }

    public Iterator getPrefixes(String prefix) {
        return null;
    }
}
