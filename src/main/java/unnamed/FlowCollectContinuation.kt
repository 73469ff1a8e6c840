/*
 * Keeps the suspended state of outer.collect: invokeSuspend saves the resumed value, sets the sign
 * bit of label, and calls collect again with this object and a null collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowCollectContinuation(
    private val outer: ScopedFlow,
    sender: Continuation<Any?>?
) : ContinuationImpl(sender) {
    @JvmField
    var `L$0`: Any? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = this.label or Integer.MIN_VALUE
        return outer.collect(null, this)
    }
}
