/*
 * Sends values to a ValueCollector through a call that takes a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueFlow {
    Object collect(ValueCollector collector, Continuation continuation);
}
