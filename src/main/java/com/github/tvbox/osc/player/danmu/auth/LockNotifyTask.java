/*
 * Posted as a delayed timeout, this runnable calls the matching fetcher's waiter-release method,
 * so a thread blocked on the lock stops waiting even if no token ever arrived.
 */
package com.github.tvbox.osc.player.danmu.auth;

/** Runnable that releases a token fetcher's waiting thread; mode 0 is iQIYI, any other Tencent. */
public final class LockNotifyTask implements Runnable {
    /**
     * Shared with the waiting thread and the fetcher's callbacks; lock is the monitor that thread
     * waits on.
     */
    public final boolean[] done;
    public final Object lock;
    public final int mode;

    public LockNotifyTask(final boolean[] done, final Object lock, int mode) {
        this.mode = mode;
        this.done = done;
        this.lock = lock;
    }

    @Override public void run() {
        int m = this.mode;
        boolean[] done = this.done;
        Object lock = this.lock;
        switch (m) {
            case 0:
                IqiyiTokenFetcher.notifyWaiter(done, lock);
                return;
            default:
                TencentTokenFetcher.releaseWaiter(done, lock);
                return;
        }
    }
}
