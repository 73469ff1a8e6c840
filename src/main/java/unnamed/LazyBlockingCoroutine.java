package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

// Корутина создаётся без запуска; запускается в onStart.
public final class LazyBlockingCoroutine extends JobExceptionHandler {
    public final Continuation continuation;

    public LazyBlockingCoroutine(CoroutineContext coroutineContext, Function2 function2) {
        super(false, coroutineContext);
        // Creates the coroutine in a suspended state, with this object as both receiver and
        // completion, so nothing runs until onStart.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public final void onStart() {
        CoroutineStarter.start(this.continuation, this);
    }
}
