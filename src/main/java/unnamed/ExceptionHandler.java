/*
 * Coroutine context element that receives an exception along with the context it arose in.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler extends CoroutineContext.Element {
   void handleException(CoroutineContext context, Throwable exception);
}
