/*
 * Pairs a coroutine context with a Throwable. Every CoroutineContext operation is passed unchanged
 * to the base context, so fold, get, minusKey and plus never see the stored failure.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWithFailure implements CoroutineContext {
    public final CoroutineContext baseContext;
    public final Throwable failure;

    public ContextWithFailure(CoroutineContext baseContext, Throwable failure) {
        this.baseContext = baseContext;
        this.failure = failure;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.baseContext.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.baseContext.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.baseContext.minusKey(key);
    }

    /**
     * Returns the base context's result, so the combined context no longer carries the failure.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.baseContext.plus(context);
    }
}
