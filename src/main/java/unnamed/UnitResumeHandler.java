/*
 * Cancel handler that holds a continuation. When l runs, it resumes that continuation successfully
 * with Unit, whatever throwable it is given, and k always reports false.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;

public final class UnitResumeHandler extends CancelHandler {
    public final CancellableContinuation continuation;

    public UnitResumeHandler(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void l(Throwable th) {
        CancellableContinuation cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The throwable is not passed on. The continuation always receives a success result
        // carrying Unit.
        cancellableContinuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }
}
