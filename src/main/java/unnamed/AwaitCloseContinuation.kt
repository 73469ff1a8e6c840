/*
 * Holds the suspended state of AwaitClose.awaitClose: a resume label, the saved result and two
 * saved locals, `L$0` and `L$1`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class AwaitCloseContinuation(
	continuation: Continuation<in AwaitCloseContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
	var `L$0`: Any? = null
	var `L$1`: Any? = null
	var label: Int = 0
	var result: Any? = null

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Sets the sign bit of label before re-entering awaitClose with this continuation and null
		// arguments.
		this.label = label or Int.MIN_VALUE
		return AwaitClose.awaitClose(
			null,
			null,
			this
		)
	}
}
