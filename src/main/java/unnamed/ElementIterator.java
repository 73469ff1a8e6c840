/*
 * Marker interface that extends the raw Iterator and adds no methods of its own.
 */
package unnamed;

import java.util.Iterator;

public interface ElementIterator
extends Iterator {
}
