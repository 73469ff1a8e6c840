/*
 * Resume state for HtmlEscaper.process: each resumption saves the incoming result, sets the sign
 * bit of label and calls process again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    var l0: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps the low bits, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return HtmlEscaper.process(null, this)
    }
}
