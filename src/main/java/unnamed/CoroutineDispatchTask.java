/*
 * Runnable scheduled task that resumes a coroutine continuation with a stored state. run gets the
 * state from takeState and looks for a failure through extractException. It then resumes the
 * delegate with one of three values: the cancellation from an inactive Job, that failure, or the
 * successful result. Subclasses supply getContinuation and takeState and may override the hooks;
 * run casts the continuation to SuspendContinuation2, so getContinuation must return one. The
 * saved thread context is installed around the resume and restored afterwards, and errors thrown
 * by the machinery go to handleFatalException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineDispatchTask
extends ScheduledTask {
    /**
     * Only modes 1 and 2 make run check the Job for cancellation before it resumes with a
     * successful state.
     */
    public int resumeMode;

    public abstract Continuation getContinuation();

    /**
     * Hook given the Job's cancellation exception just before the continuation is resumed with it;
     * the default does nothing.
     */
    public void onCancelled(CancellationException cancellationException) {
    }

    /**
     * Returns the cause when the state is a CompletedState and null otherwise; run treats null as
     * success.
     */
    public Throwable extractException(Object state) {
        Throwable throwable;
        CompletedState completedState = state instanceof CompletedState ? (CompletedState)state : null;
        if (completedState != null) {
            throwable = completedState.cause;
        } else {
            throwable = null;
        }
        return throwable;
    }

    /**
     * By default the state is returned unchanged as the resume value; subclasses may unwrap it.
     */
    public Object getSuccessfulResult(Object state) {
        return state;
    }

    public CoroutineDispatchTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    /**
     * Wraps the throwable in CoroutineFatalError and reports it to the continuation context's
     * exception handler, so it does not propagate out of run.
     */
    public final void handleFatalException(Throwable throwable) {
        CoroutineFatalError fatalError = new CoroutineFatalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", throwable);
        CoroutineExceptionHelper.handleException(this.getContinuation().getContext(), fatalError);
    }

    public abstract Object takeState();

    @Override
    public final void run() {
        try {
            // lets the dispatch exception below be caught
            if (false) {
                throw (CoroutineDispatcherException) null;
            }
            SuspendContinuation2 suspendContinuation2 = (SuspendContinuation2)this.getContinuation();
            Continuation delegate = suspendContinuation2.delegate;
            Object contextState = suspendContinuation2.contextState;
            CoroutineContext context = delegate.getContext();
            // Installs the continuation's saved thread-context elements and keeps the previous
            // values so that the finally block can put them back.
            Object oldState = ThreadContextKt.updateThreadContext2(context, contextState);
            UndispatchedCompletion undispatched;
            // When elements were installed, an UndispatchedCompletion may take charge of restoring
            // them, as checked in the finally block.
            if (oldState != ThreadContextKt.noThreadElements) {
                undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldState);
            } else {
                undispatched = null;
            }
            try {
                CoroutineContext jobContext = delegate.getContext();
                Object state = this.takeState();
                Throwable throwable = this.extractException(state);
                Job job = null;
                if (throwable == null) {
                    // A failed state resumes with its own exception, so the Job is looked up only
                    // for a successful state in modes 1 and 2.
                    if (this.resumeMode == 1 || this.resumeMode == 2) {
                        job = (Job)jobContext.get(JobKey.INSTANCE);
                    }
                }
                // An inactive Job takes precedence over the state, so a cancelled coroutine
                // resumes with the Job's cancellation exception and never with a successful
                // result.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    this.onCancelled(cancellationException);
                    delegate.resumeWith(Result.constructor_impl(ResultKt.createFailure(cancellationException)));
                } else if (throwable != null) {
                    delegate.resumeWith(Result.constructor_impl(ResultKt.createFailure(throwable)));
                } else {
                    delegate.resumeWith(Result.constructor_impl(this.getSuccessfulResult(state)));
                }
            }
            finally {
                // Restores the thread context unless an UndispatchedCompletion exists and
                // clearThreadContext returns false.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext2(context, oldState);
                }
            }
        }
        catch (CoroutineDispatcherException coroutineDispatcherException) {
            // The dispatcher exception is unwrapped and its cause goes to the context's handler;
            // any other throwable is treated as fatal below.
            CoroutineExceptionHelper.handleException(this.getContinuation().getContext(), coroutineDispatcherException.getCause());
        }
        catch (Throwable throwable) {
            this.handleFatalException(throwable);
        }
    }
}
