package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final int kind;

    public final Handler handler;

    public HandlerExecutor(int i, Handler handler) {
        this.kind = i;
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int i = this.kind;
        // The task is always queued on the handler's looper thread and never run on the caller's
        // thread.
        this.handler.post(runnable);
    }
}
