/*
 * Classifies a charset name: exact "US-ASCII", any "UTF-" prefix, otherwise fallback; matching is
 * case-sensitive.
 */
package unnamed;

public enum CharsetKind {
    ascii,
    utf,
    fallback;
    
    public static CharsetKind byName(String name) {
        if (name.equals("US-ASCII")) return ascii;
        if (name.startsWith("UTF-")) return utf;
        return fallback;
    }
}
