/*
 * Routes an uncaught coroutine exception to the handler found in the context. It falls back to
 * reportUncaught when the context has no handler or when the handler itself throws.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineExceptionHelper {
	public static final void reportException(CoroutineContext context, Throwable throwable) {
		Throwable original;
		// A CoroutineDispatcherException is unwrapped, so the handler sees its cause rather than
		// the wrapper.
		if (throwable instanceof CoroutineDispatcherException) {
			original = throwable.getCause();
		} else {
			original = throwable;
		}

		try {
			ExceptionHandler handler = (ExceptionHandler) context.get(ExceptionHandlerKey.INSTANCE);
			if (handler != null) {
				handler.handleException(context, original);
				return;
			}
		} catch (Throwable handlerError) {
			// If the handler rethrows the same exception, that exception is reported as is.
			// Otherwise the handler's failure becomes the primary error, with the original
			// attached as suppressed.
			if (original != handlerError) {
				RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
				ExceptionsKt.addSuppressed(wrapped, original);
				original = wrapped;
			}

			BackdropModifierKt.reportUncaught(context, original);
			return;
		}

		BackdropModifierKt.reportUncaught(context, original);
	}
}
