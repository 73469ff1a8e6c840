/*
 * Bit set of allowed characters, indexed by character code.
 */
package unnamed;

import java.util.BitSet;

public final class QueryCharSet extends BitSet {
   public QueryCharSet() {
      // The base flags are copied first so that the set and clear calls below override them.
      this.or(UrlCharFlags.baseChars);
      // allow '/' and '?', exclude '=', '&' and '+'
      this.set(47);
      this.set(63);
      this.clear(61);
      this.clear(38);
      this.clear(43);
   }
}
