/*
 * Wraps a coroutine dispatcher under a fixed name. dispatch, dispatchYield and isDispatchNeeded go
 * straight to the wrapped dispatcher. The two timing calls go to a delay source chosen once in the
 * constructor: the wrapped dispatcher itself when it implements DelayedDispatcher, otherwise
 * DefaultDelay.INSTANCE. toString returns only the name, so any text form of this dispatcher shows
 * that name, not the wrapped one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Dispatcher that forwards to another dispatcher and reports {@link #name} as its text form.
 */
public final class DelegatingDispatcher extends CoroutineDispatcher implements DelayedDispatcher {
    /**
     * Never null after construction, because the constructor falls back to the default.
     */
    public final DelayedDispatcher delay;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    public DelegatingDispatcher(CoroutineDispatcher coroutineDispatcher, String str) {
        DelayedDispatcher delayedDispatcher;
        this.dispatcher = coroutineDispatcher;
        this.name = str;
        // instanceof is false for null as well, so the delay source is chosen without further
        // checks in every case.
        if (coroutineDispatcher instanceof DelayedDispatcher) {
            delayedDispatcher = (DelayedDispatcher) coroutineDispatcher;
        } else {
            delayedDispatcher = null;
        }
        // Delays fall back to the shared default when the wrapped dispatcher has no own support.
        this.delay = delayedDispatcher == null ? DefaultDelay.INSTANCE : delayedDispatcher;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final void resumeAfter(long timeMillis, CancellableContinuation cancellableContinuation) {
        // Routed through the chosen delay source, not the wrapped dispatcher, so timing follows
        // the fallback when the wrapped one lacks delay support.
        this.delay.resumeAfter(timeMillis, cancellableContinuation);
    }

    @Override
    public final DisposableHandle scheduleTimeout(long timeMillis, Runnable runnable, CoroutineContext coroutineContext) {
        return this.delay.scheduleTimeout(timeMillis, runnable, coroutineContext);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return this.dispatcher.isDispatchNeeded(coroutineContext);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
