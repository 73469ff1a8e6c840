/*
 * launch and the runBlocking overloads build a coroutine over the scope's context and start the
 * block on it. Overloads that lack a context or start argument pass EmptyCoroutineContext or
 * CoroutineStart.DEFAULT, so every path ends in launch(scope, context, function) or
 * runBlockingCoroutine. withContext merges the given context into the caller's and picks one of
 * three paths by comparing the two: unchanged context, same interceptor, or different interceptor.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function2

fun launch(
    scope: CoroutineScope,
    context: CoroutineContext,
    function: Function2<CoroutineScope, Continuation<Unit>, Any?>
): CoroutineJob {
    val ctx = newCoroutineContext(scope, context)
    // A lazy coroutine receives the block in its constructor; the plain CoroutineJob does not.
    val coro =
        if (CoroutineStart.DEFAULT.isLazy) LazyDeferredCoroutine(ctx, function)
        else CoroutineJob(true, ctx)

    // The coroutine is passed twice, as the block's receiver scope and as its completion.
    CoroutineStart.DEFAULT.invoke(function, coro, coro)
    return coro
}

fun launch(
    scope: CoroutineScope,
    function: Function2<CoroutineScope, Continuation<Unit>, Any?>
): CoroutineJob {
    return launch(scope, EmptyCoroutineContext, function)
}

fun runBlockingCoroutine(
    scope: CoroutineScope,
    context: CoroutineContext,
    start: CoroutineStart,
    function: Function2<CoroutineScope, Continuation<Unit>, Any?>
): JobExceptionHandler {
    val ctx = newCoroutineContext(scope, context)
    val coro =
        if (start.isLazy) LazyBlockingCoroutine(ctx, function)
        else JobExceptionHandler(true, ctx)

    // Returns the coroutine right after start.invoke; nothing in these overloads waits for it to
    // finish.
    start.invoke(function, coro, coro)
    return coro
}

fun runBlocking(
    scope: CoroutineScope,
    context: CoroutineContext,
    start: CoroutineStart,
    function: Function2<CoroutineScope, Continuation<Unit>, Any?>
): JobExceptionHandler {
    return runBlockingCoroutine(scope, context, start, function)
}

fun runBlocking(
    scope: CoroutineScope,
    context: CoroutineContext,
    function: Function2<CoroutineScope, Continuation<Unit>, Any?>
): JobExceptionHandler {
    return runBlocking(
        scope,
        context,
        CoroutineStart.DEFAULT,
        function
    )
}

fun runBlocking(
    scope: CoroutineScope,
    function: Function2<CoroutineScope, Continuation<Unit>, Any?>
): JobExceptionHandler {
    return runBlocking(scope, EmptyCoroutineContext, CoroutineStart.DEFAULT, function)
}

suspend fun withContext(
    context: CoroutineContext,
    function: Function2<CoroutineScope, Continuation<Any?>, Any?>
): Any? {
    return suspendCoroutineUninterceptedOrReturn { cont ->
        val oldCtx = cont.context
        // If folding context with ContextFoldFunction gives false, its elements are simply added
        // over the caller's; otherwise foldCopies merges them.
        val newCtx =
            if (!context.fold(false, ContextFoldFunction(10))) oldCtx + context
            else foldCopies(oldCtx, context, false)

        CoroutineTracker.traceContext(newCtx)
        // This is an identity check: only an unchanged context runs the block directly, with no
        // dispatch.
        if (newCtx === oldCtx) {
            val coro = DirectContinuation(cont, newCtx)
            return@suspendCoroutineUninterceptedOrReturn runUninterceptedOrReturn(coro, true, coro, function)
        } else if (newCtx[ContinuationInterceptor.Key] == oldCtx[ContinuationInterceptor.Key]) {
            // Same dispatcher: run undispatched with the thread context of the new context
            val coro = ThreadContextState(cont, newCtx)
            // The thread context is switched before the block and restored in finally, so the
            // caller's thread context comes back whether the block returns, suspends or throws.
            val countOrElement = updateThreadContext2(coro.context, null)
            try {
                return@suspendCoroutineUninterceptedOrReturn runUninterceptedOrReturn(coro, true, coro, function)
            } finally {
                restoreThreadContext2(coro.context, countOrElement)
            }
        } else {
            val coro = SuspendedContinuation(cont, newCtx)
            CoroutineStarter.startCoroutine(function, coro, coro)
            // State 0 means the block has not finished, and a successful CAS to 1 marks this call
            // as suspended; a failed CAS means the state just changed, so it is read again. State
            // 2 means the block already finished, so its result is returned now, or its cause is
            // thrown for a CompletedState. Any other state goes to ErrorLogger.
            while (true) {
                val currentState = UnsafeAccess.unsafe.getIntVolatile(coro, SuspendedContinuation.stateOffset)
                if (currentState == 0) {
                    val casResult =
                        UnsafeAccess.unsafe.compareAndSwapInt(
                            coro,
                            SuspendedContinuation.stateOffset,
                            0,
                            1
                        )
                    if (casResult) break
                    continue
                }

                if (currentState == 2) {
                    val result = coro.takeState()
                    val unwrapped = ResultHelper.unwrap(result)
                    if (unwrapped is CompletedState) {
                        throw unwrapped.cause
                    }
                    return@suspendCoroutineUninterceptedOrReturn unwrapped
                }
                return@suspendCoroutineUninterceptedOrReturn ErrorLogger.log("Already suspended") as Nothing
            }

            return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
        }
    }
}
