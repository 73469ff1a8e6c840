/*
 * Continuation that finishes into a caller's completion: resumeDirect resumes it on the current
 * thread, while resumeCancellable routes through completion.intercepted(), the completion's
 * dispatcher. It reports itself as scoped and exposes the completion as its caller frame for stack
 * traces, with no stack trace element of its own.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class DirectContinuation(
    @JvmField val completion: Continuation<Any?>,
    context: CoroutineContext,
) : CancellableJob(true, context), CoroutineStackFrame {
    final override val callerFrame: CoroutineStackFrame?
        get() = completion as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    override fun resumeCancellable(result: Any?) {
        resumeCancellableWith(
            toResult(result),
            completion.intercepted()
        )
    }

    open fun onStart() {}

    final override fun isScopedCoroutine(): Boolean {
        return true
    }

    override fun resumeDirect(result: Any?) {
        completion.resumeWith(toResult(result))
    }
}
