/*
 * Resumes a continuation with a task's outcome. The task's state is taken once and turned into a
 * failed or successful kotlin Result. When the flag is set, the continuation is cast to
 * DispatchingContinuation and its inner delegate is resumed directly, under that delegate's thread
 * context.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class ContinuationResumer {
    public static final void resumeContinuation(ResumableTask task, Continuation continuation, boolean z) {
        // takeState is called once, and both the exception check and the success value read this
        // same snapshot.
        Object state = task.takeState();
        Throwable exception = task.getExceptionalResult(state);
        Object value = exception != null ? ResultKt.createFailure(exception) : task.getSuccessfulResult(state);
        Result.Companion companion = Result.Companion;
        Object result = Result.constructor_impl(value);
        if (z) {
            DispatchingContinuation dispatchingContinuation = (DispatchingContinuation) continuation;
            Continuation delegate = dispatchingContinuation.continuation;
            Object element = dispatchingContinuation.countOrElement;
            CoroutineContext context = delegate.getContext();
            // The returned prior state is kept so the finally block can restore it.
            Object oldState = ThreadContextUtils.updateThreadContext2(context, element);
            // No tracking object is built when the prior state is the NO_THREAD_ELEMENTS marker;
            // the finally block then restores unconditionally because contextState is null.
            ThreadContextState contextState = oldState != ThreadContextUtils.NO_THREAD_ELEMENTS ? ContextStateFactory.createThreadContextState(delegate, context, oldState) : null;
            try {
                delegate.resumeWith(result);
                Unit unit = Unit.INSTANCE;
                return;
            } finally {
                // Put the previous thread context back once the delegate has been resumed.
                if (contextState == null || contextState.isClean()) {
                    ThreadContextUtils.restoreThreadContext2(context, oldState);
                }
            }
        }
        // Without the flag, the given continuation is resumed as is, with no thread-context
        // switch.
        continuation.resumeWith(result);
    }
}
