/*
 * Wraps a controller and a case index in a Runnable, so one class can be posted to run any of four
 * static controller actions. run picks the action by index. Every index other than 0, 1 and 2 goes
 * to performScheduledAction.
 */
package unnamed;

import com.github.tvbox.osc.player.controller.ComposeVideoController;

public final class ComposeVideoControllerTask implements Runnable {

    public final int caseIndex;
    public final ComposeVideoController controller;

    public ComposeVideoControllerTask(ComposeVideoController controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
        case 0:
            ComposeVideoController.performPostedAction(controller);
            break;
        case 1:
            ComposeVideoController.performDelayedAction(controller);
            break;
        case 2:
            ComposeVideoController.performQueuedAction(controller);
            break;
        default:
            ComposeVideoController.performScheduledAction(controller);
        }
    }
}
