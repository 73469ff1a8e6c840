/*
 * Exception that names the dispatcher that failed and the coroutine context it ran in, keeping the
 * original throwable as its cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineDispatcherException extends Exception {
    /**
     * Returned by getCause, so the reported cause is always the constructor argument, including
     * when that argument is null.
     */
    private final Throwable cause;

    public CoroutineDispatcherException(Throwable cause, CoroutineDispatcher coroutineDispatcher, CoroutineContext coroutineContext) {
        super("Coroutine dispatcher " + coroutineDispatcher + " threw an exception, context = " + coroutineContext, cause);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
