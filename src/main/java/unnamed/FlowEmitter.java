/*
 * Emits values to a wrapped collector inside a fixed coroutine context. The constructor counts the
 * context's thread elements once and wraps the collector in an EmitBlock. Each emit then passes
 * the value, that count and the block to ResultHelper.runInContext.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Emits each value to the wrapped collector within {@link #context}.
 */
public final class FlowEmitter implements FlowCollector {
    public final CoroutineContext context;
    public final Object threadState;
    public final EmitBlock emitBlock;

    public FlowEmitter(FlowCollector flowCollector, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        // Computed once and reused by every emit, so the context must not change for this
        // emitter's lifetime.
        this.threadState = ThreadContextKt.countThreadElements(coroutineContext);
        this.emitBlock = new EmitBlock(flowCollector, null);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object threadState = this.threadState;
        EmitBlock emitBlock = this.emitBlock;
        Object result = ResultHelper.runInContext(this.context, value, threadState, emitBlock, continuation);
        // A suspension marker is passed back so the caller suspends; any other outcome is reported
        // as Unit, dropping the block's own return value.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
