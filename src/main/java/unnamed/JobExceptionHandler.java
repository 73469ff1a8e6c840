/*
 * A CancellableJob that accepts every exception it is given: handleJobException reports it through
 * CoroutineExceptionHelper with the job's context and returns true to mark it handled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class JobExceptionHandler extends CancellableJob {
    @Override
    public final boolean handleJobException(Throwable th) {
        CoroutineExceptionHelper.handleCoroutineException(this.context, th);
        return true;
    }

    public JobExceptionHandler(boolean active, CoroutineContext coroutineContext) {
        super(active, coroutineContext);
    }
}
