/*
 * Choreographer frame callback that sends an empty message with code 2 to the held FrameHandler on
 * each frame, ignoring the frame time.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameHandlerCallback
implements Choreographer.FrameCallback {
    public final FrameHandler handler;

    public FrameHandlerCallback(FrameHandler frameHandler) {
        this.handler = frameHandler;
    }

    @Override
    public final void doFrame(long l) {
        this.handler.sendEmptyMessage(2);
    }
}
