/*
 * A Runnable that applies two stored boolean flags to a stored lock manager when run. Kind 0
 * passes them to WakeLockManager.c and any other kind to WifiLockManager.c, casting target to the
 * matching manager type.
 */
package unnamed;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

public final class WakeLockRelease implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag1;
    public final boolean flag2;

    public WakeLockRelease(Object target, boolean flag1, boolean flag2, int kind) {
        this.kind = kind;
        // target is cast only in run. A manager of the wrong type for the kind throws
        // ClassCastException on the thread that runs the task, not here.
        this.target = target;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                WakeLockManager.c((WakeLockManager) this.target, this.flag1, this.flag2);
                return;
            default:
                WifiLockManager.c((WifiLockManager) this.target, this.flag1, this.flag2);
                return;
        }
    }

}
