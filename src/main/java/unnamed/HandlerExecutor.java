/*
 * Adapts an Android Handler to Executor: each task is posted to the handler's looper and runs
 * later, not inside the execute call.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final int kind;

    public final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Execution is the same for every kind, since only the handler is used.
        this.handler.post(runnable);
    }
}
