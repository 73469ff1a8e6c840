/*
 * Runs a request through its interceptor chain as a suspendable block. invoke makes a fresh copy
 * through create and starts it, and that copy builds a RequestChain from the executor's registered
 * interceptors and calls proceed. The label field records whether proceed has already started, so
 * a resume after suspension returns the delivered result instead of rebuilding the chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class LoadRequestLambda(
    private val request: ImageRequestModel,
    private val outer: RequestExecutor,
    private val size: ViewSize,
    private val eventListener: DefaultsHolder,
    private val cachedPlaceholder: Owner?,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), kotlin.jvm.functions.Function2<CoroutineScopeRef, Continuation<RequestResult>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadRequestLambda(
            request, outer, size, eventListener, cachedPlaceholder,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScopeRef, continuation: Continuation<RequestResult>): Any? {
        return (create(scope, continuation) as LoadRequestLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                result.getOrThrow()
                val req = request
                // The chain starts at interceptor index 0 and gets the request twice; it gets only
                // whether a cached placeholder exists, not the placeholder itself.
                val chain = RequestChain(req, outer.registry.interceptors, 0, req, size, eventListener, cachedPlaceholder != null)
                // The label is set before proceed so that a later resume lands in branch 1, which
                // returns the resumed value or rethrows its failure.
                label = 1
                val outcome = chain.proceed(this)
                if (outcome === coroutineSuspended) coroutineSuspended else outcome
            }

            1 -> {
                result.getOrThrow()
                result.getOrThrow()
            }

            else -> {
                ErrorLogger.report("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }
}
