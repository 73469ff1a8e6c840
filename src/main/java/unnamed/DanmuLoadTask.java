/*
 * Runnable that replays one danmu load request on the controller, with every argument fixed at
 * construction. Kind 0 runs the load directly; any other kind runs the deferred load with the same
 * values.
 */
package unnamed;

import com.github.tvbox.osc.player.danmu.DanmuLoadController;

public final class DanmuLoadTask implements Runnable {
   public final int kind;
   public final DanmuLoadController controller;
   public final String url;
   public final int index;
   public final long timeMillis;
   public final int retryCount;

   /**
    * All fields are final, so a later attempt with a different retryCount or time needs a new
    * task.
    */
   public DanmuLoadTask(DanmuLoadController controller, String url, int index, long timeMillis, int retryCount, int kind) {
      this.kind = kind;
      this.controller = controller;
      this.url = url;
      this.index = index;
      this.timeMillis = timeMillis;
      this.retryCount = retryCount;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            DanmuLoadController.runLoad(this.controller, this.url, this.index, this.timeMillis, this.retryCount);
            break;
         default:
            DanmuLoadController.runDeferredLoad(this.controller, this.url, this.index, this.timeMillis, this.retryCount);
      }

   }
}
