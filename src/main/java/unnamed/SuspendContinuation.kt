package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Synthetic class representing the state machine for [SuspendHelper.execute]. */
class SuspendContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /** The result this continuation was last resumed with. */
    @JvmField var result: Any? = null

    /** The current state of the state machine. */
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks a resumption, so SuspendHelper.execute continues this state
        // machine instead of starting a new one.
        label = label or Integer.MIN_VALUE
        return SuspendHelper.execute(this)
    }
}
