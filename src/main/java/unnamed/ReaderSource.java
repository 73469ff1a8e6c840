/*
 * Pairs a Reader with a source name and a mutable line and column position, which starts at 1 and
 * 1 for each new instance.
 */
package unnamed;

import java.io.Reader;

public final class ReaderSource {
   public final Reader reader;
   public final String sourceName;
   public int line = 1;
   public int column = 1;

   public ReaderSource(Reader reader, String sourceName) {
      this.sourceName = sourceName;
      this.reader = reader;
   }
}
