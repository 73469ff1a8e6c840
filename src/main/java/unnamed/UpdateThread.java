/*
 * Loop thread, named "DFM Update", that paces drawing for a FrameHandler until stopped or the
 * handler quits. Each pass naps 1 ms, when not waiting, until the frame interval has nearly
 * passed, syncs the handler's timer, then either backs off or draws, advances the timer after slow
 * frames, and waits while hidden or idle.
 */
package unnamed;

import android.os.SystemClock;

public final class UpdateThread extends Thread {
    public final FrameHandler scheduler;
    public volatile boolean stopped;

    public UpdateThread(FrameHandler frameHandler) {
        super("DFM Update");
        this.scheduler = frameHandler;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        long lastTime = SystemClock.elapsedRealtime();
        while (!this.stopped && !this.scheduler.quitting) {
            long startTime = SystemClock.elapsedRealtime();
            long elapsed = SystemClock.elapsedRealtime() - lastTime;
            FrameHandler handler = this.scheduler;
            // lastTime only moves at the loop end, so these 1 ms naps accumulate: with
            // frameUpdateRate 16 the loop keeps sleeping until 15 ms have passed.
            if (handler.frameUpdateRate - elapsed > 1L && !handler.waiting) {
                SystemClock.sleep(1L);
                continue;
            }
            long drift = handler.syncTimer(startTime);
            if (drift < 0L && !this.scheduler.waiting) {
                // A negative drift lengthens the pause: drift -5 sleeps 65 ms.
                SystemClock.sleep(60L - drift);
            } else {
                long drawTime = this.scheduler.drawTask.draw();
                FrameHandler handler2 = this.scheduler;
                if (drawTime > handler2.slowFrameThreshold) {
                    FrameContext frameContext = handler2.timer;
                    frameContext.update(frameContext.currentMillis + drawTime);
                    this.scheduler.drawTimes.clear();
                }
                FrameHandler handler3 = this.scheduler;
                if (!handler3.visible) {
                    handler3.waitRendering(10000000L);
                } else {
                    RenderingState state = handler3.renderingState;
                    if (state.nothingRendered && handler3.idleSleep) {
                        // With endTime 2000 and currentMillis 1200 the idle gap is 800, above 500,
                        // so it waits 790.
                        long idle = state.endTime - handler3.timer.currentMillis;
                        if (idle > 500L) {
                            handler3.notifyRendering();
                            this.scheduler.waitRendering(idle - 10L);
                        }
                    }
                }
            }
            lastTime = startTime;
        }
    }
}
