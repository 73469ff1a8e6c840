/*
 * An Executor whose kind decides where a submitted Runnable goes. Kinds 0, 1, 2 and the default
 * hand it to a static helper; kind 3 runs it at once on the calling thread.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

import okhttp3.android.AndroidDns;

public final class ExecutorSwitch implements Executor {
    public final int kind;

    public ExecutorSwitch(int kind) {
        this.kind = kind;
    }

    public void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                AndroidDns.c(runnable);
                return;
            case 1:
                ArchTaskExecutor.a(runnable);
                return;
            case 2:
                ArchTaskExecutor.b(runnable);
                return;
            case 3:
                // The task runs synchronously before execute returns, so any exception it throws
                // reaches the caller of execute directly.
                runnable.run();
                return;
            default:
                PlaybackVideoGraphWrapper.a(runnable);
                return;
        }
    }

}
