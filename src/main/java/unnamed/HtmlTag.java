/*
 * Describes an element tag by its name, local name and namespace, with two bit sets. categoryFlags
 * is computed once at construction from the namespace and local name, and flags is added to
 * through validateAndSetFlags. Bits 128 and 256 of flags select the text mode that getTextMode
 * returns. Equality compares the names, namespace and flags, while the hash uses only name and
 * namespace, so equal tags always share a hash.
 */
package unnamed;

import java.util.Objects;

public final class HtmlTag implements Cloneable {
    public int categoryFlags;
    public int flags;
    public final String localName;
    public String name;
    public final String namespace;

    public HtmlTag(String name, String localName, String namespace) {
        this.flags = 0;
        this.categoryFlags = 0;
        this.name = name;
        this.localName = localName;
        this.namespace = namespace;
        computeCategoryFlags();
    }

    @Override
    public final HtmlTag clone() {
        try {
            return (HtmlTag) super.clone();
        } catch (CloneNotSupportedException e2) {
            // Reports the exception and returns null, so a failed clone gives callers null instead
            // of a throw.
            ErrorReporter.report(e2);
            return null;
        }
    }

    public final boolean hasCategoryFlag(int i) {
        return (i & this.categoryFlags) != 0;
    }

    public final boolean hasFlag(int i) {
        return (i & this.flags) != 0;
    }

    public final boolean isSpecial() {
        return hasFlag(2);
    }

    public final boolean isSpecialOrInline() {
        return hasFlag(16) || hasFlag(2);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HtmlTag)) {
            return false;
        }
        HtmlTag htmlTag = (HtmlTag) obj;
        return Objects.equals(this.name, htmlTag.name) && Objects.equals(this.namespace, htmlTag.namespace) && Objects.equals(this.localName, htmlTag.localName) && this.flags == htmlTag.flags;
    }

    public final void validateAndSetFlags(int i) {
        // Only the text-mode bits, 128 or 256 (384 together), trigger the name check. For example,
        // "title" with 128 passes, while "1a" or "a b" fails.
        if ((i & 384) != 0) {
            String str = this.name;
            boolean z = !str.isEmpty() && StringBuilderPool.isAsciiLetter(str.charAt(0));
            for (int i2 = 0; z && i2 < str.length(); i2++) {
                char charAt = str.charAt(i2);
                z = (charAt == '>' || charAt == '<' || charAt == '/' || charAt == 0 || charAt == 65533 || StringBuilderPool.isWhitespace(charAt)) ? false : true;
            }
            CoroutineRunnerKt.check("Data and RcData tag names must start with an ASCII letter and contain no whitespace, '<', '>', '/', null, or replacement characters", z);
        }
        // Bit 1 is always added along with the given bits, so validateAndSetFlags(128) leaves at
        // least 129 set. Bits are only ever added and never cleared.
        this.flags |= 0 | i | 1;
    }

    public final void computeCategoryFlags() {
        char c3;
        char c4;
        String str = this.namespace;
        // Throws NullPointerException for a null namespace before the switch runs.
        str.getClass();
        switch (str) {
            case "http://www.w3.org/1999/xhtml":
                c4 = 0;
                break;
            case "http://www.w3.org/2000/svg":
                c3 = 1;
                c4 = c3;
                break;
            case "http://www.w3.org/1998/Math/MathML":
                c3 = 2;
                c4 = c3;
                break;
            default:
                c4 = 65535;
                break;
        }
        String str2 = this.localName;
        this.categoryFlags = switch (c4) {
            // In the XHTML namespace, each category list that contains the local name adds its own
            // bit, so a name found only in the 2 and 16 lists gives 18. SVG and MathML names found
            // in their list get 129, and everything else gets 0.
            case 0 -> 0 | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory32) ? 32 : 0) | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory64) ? 64 : 0) | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory16) ? 16 : 0) | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory1) ? 1 : 0) | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory2) ? 2 : 0) | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory4) ? 4 : 0) | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory8) ? 8 : 0) | (StringBuilderPool.contains(str2, ResultHelper.tagsForCategory128) ? 128 : 0);
            case 1 -> StringBuilderPool.contains(str2, ResultHelper.svgCategoryTags) ? 129 : 0;
            case 2 -> StringBuilderPool.contains(str2, ResultHelper.mathMlCategoryTags) ? 129 : 0;
            default -> 0;
        };
    }

    public final TextMode getTextMode() {
        // Rcdata is checked first, so a tag with both bits set reports Rcdata. Null means neither
        // mode is set.
        if (hasFlag(128)) {
            return TextMode.Rcdata;
        }
        if (hasFlag(256)) {
            return TextMode.Rawtext;
        }
        return null;
    }

    public int hashCode() {
        return Objects.hash(this.name, this.namespace);
    }

    public String toString() {
        return this.name;
    }
}
