/*
 * Timeout builders: both run the block through withTimeoutSuspend. It schedules timeoutCoroutine
 * on the Delay from the caller's context and ties the returned handle to the coroutine through a
 * CancelDisposer before starting the block.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

fun withTimeoutSuspend(
    timeoutCoroutine: TimeoutCoroutine,
    function: Function2<CoroutineScope, Continuation<Any?>, Any?>
): Any? {
    val disposable = getDelay(timeoutCoroutine.completion.context)
        .invokeOnTimeout(timeoutCoroutine.timeMillis, timeoutCoroutine, timeoutCoroutine.context)
    CoroutineTracker.attachHandle(timeoutCoroutine, CancelDisposer(disposable))
    return runUninterceptedOrReturn(timeoutCoroutine, false, timeoutCoroutine, function)
}

suspend fun withTimeout(
    timeMillis: Long,
    block: Function2<CoroutineScope, Continuation<Any?>, Any?>
): Any? {
    return suspendCoroutineUninterceptedOrReturn { cont ->
        val timeoutMillis = timeMillis
        when {
            // A zero or negative limit never runs the block; for example, withTimeout(0) throws at
            // once.
            timeoutMillis <= 0L -> throw TimeoutCancellationException("Timed out immediately")
            else ->
                withTimeoutSuspend(
                    TimeoutCoroutine(timeoutMillis, cont),
                    block
                )
        }
    }
}

suspend fun withTimeoutOrNull(
    timeMillis: Long,
    block: Function2<CoroutineScope, Continuation<Any?>, Any?>
): Any? {
    val timeoutMillis = timeMillis
    // Returns null before any coroutine is created.
    if (timeoutMillis <= 0L) return null
    val coroutine = Ref.ObjectRef<TimeoutCoroutine?>()
    try {
        return suspendCoroutineUninterceptedOrReturn { cont ->
            val obtnTimeoutCoroutine = TimeoutCoroutine(timeoutMillis, cont)
            coroutine.element = obtnTimeoutCoroutine

            withTimeoutSuspend(obtnTimeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only this call's own timeout becomes null: an exception from an inner withTimeout
        // carries a different coroutine and is rethrown.
        if (e.coroutine !== coroutine.element) throw e
        return null
    }
}
