/*
 * Packages a target object and a payload as a Runnable that, when run, passes both to one of six
 * static methods chosen by kind. Cases 0 to 2 give a video renderer event dispatcher a video size,
 * an exception or codec parameters. Cases 3 and 4 pass an AtomicBoolean to a wake lock or Wi-Fi
 * lock manager. Any other kind goes to a rear display session consumer.
 */
package unnamed;

import androidx.media3.common.VideoSize;
import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.window.area.RearDisplaySessionImpl;
import androidx.window.area.WindowAreaControllerImpl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    /**
     * Must match the runtime types of target and payload; a mismatched pair throws
     * ClassCastException inside run rather than at construction.
     */
    public final int kind;

    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (i) {
            case 0:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) target, (VideoSize) payload);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target, (Exception) payload);
                return;
            case 2:
                VideoRendererEventListener.EventDispatcher.k((VideoRendererEventListener.EventDispatcher) target, (CodecParameters) payload);
                return;
            case 3:
                WakeLockManager.b((WakeLockManager) target, (AtomicBoolean) payload);
                return;
            case 4:
                WifiLockManager.b((WifiLockManager) target, (AtomicBoolean) payload);
                return;
            default:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.a((WindowAreaControllerImpl.RearDisplaySessionConsumer) target, (RearDisplaySessionImpl) payload);
                return;
        }
    }
}
