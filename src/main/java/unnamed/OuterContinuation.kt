/*
 * Holds the resume state for SuspendingTask.execute: on resumption it stores the result, sets the
 * sign bit of label and re-enters execute with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OuterContinuation(
    private val outer: SuspendingTask,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    var l0: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps the low bits, so label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return outer.execute(null, this)
    }
}
