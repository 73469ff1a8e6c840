/*
 * Gives each thread its own WorkerState, created lazily on that thread's first get.
 */
package unnamed;

public final class WorkerThreadLocal extends ThreadLocal {
   @Override
   public final Object initialValue() {
      return new WorkerState();
   }
}
