/*
 * Two-argument suspend lambda that, given a CoroutineScope, collects owner.flow through a
 * ScopedCollector wrapping the collector, the scope, owner and a fresh shared reference. create
 * makes a new instance per call that carries the scope. invokeSuspend is a two-state machine:
 * label 0 starts collection, and label 1 only rethrows a failed resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class FlowCollectLambda(
    private val owner: ScopedFlowOwner,
    private val collector: FlowCollector,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var scope: Any? = null
    private var label: Int = 0

    /**
     * Each call gets its own instance, so scope and label are not shared between invocations
     * started through invoke.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = FlowCollectLambda(owner, this.collector, completion as Continuation<Any?>?)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as FlowCollectLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineState = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val scope = this.scope as CoroutineScope
                val nextRef = Ref.ObjectRef<Any?>()
                val flow = owner.flow
                val fh = this.collector
                val scopedCollector = ScopedCollector(nextRef, scope, owner, fh)
                // label is set before collect so that a resume after suspension enters branch 1
                // instead of starting collection again.
                this.label = 1
                if (flow.collect(scopedCollector, this) == coroutineState) return coroutineState
            }
            1 -> {
                result.getOrThrow()
            }
            else -> return ErrorLogger.log("call to 'resume' before 'invoke' with coroutine") as Nothing
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return invoke(p1 as CoroutineScope, p2 as Continuation<Unit>)
    }
}
