/*
 * Object initialization fixes STACK_TRACE_FLAG at 0 and prepares class names for coroutine stack
 * traces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

object CoroutineStackTraceHelper {
    @JvmField
    val STACK_TRACE_FLAG: Int

    init {
        STACK_TRACE_FLAG = 0
        // Builds the artificial boundary frame and resolves the class names used for stack trace recovery
        val e: Throwable = Exception()
        val beginClass = DispatchKt::class.java.simpleName
        // The element borrows the file and line of the first frame of a fresh exception, that is
        // this initializer, under a "_COROUTINE." class named after DispatchKt.
        val element = e.stackTrace[0]
        StackTraceElement("_COROUTINE.$beginClass", "_", element.fileName, element.lineNumber)
        // If the name lookup throws, getOrElse supplies the fixed string instead.
        val probeClass = runCatching { BaseContinuationImpl::class.java.canonicalName }
            .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
        val recoveryClass = runCatching { CoroutineStackTraceHelper::class.java.canonicalName }
            .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
}
