/*
 * Holds a volatile flag that lets one thread cancel work another thread polls.
 */
package com.github.tvbox.osc.player.danmu.platform;

/** 跨线程可见的取消标记。 */
public class PlatformCancel {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
