/*
 * Ties a cancellable job to a Lifecycle. start registers this object as an observer, destruction
 * of the lifecycle cancels the job, and complete unregisters it. Waiting on the lifecycle is
 * delegated to LifecycleAwait.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleFlowCollector implements LifecycleDelegate, DefaultLifecycleObserver {
   public final Cancellable job;
   public final Lifecycle lifecycle;

   public LifecycleFlowCollector(Lifecycle lifecycle, Cancellable job) {
      this.lifecycle = lifecycle;
      this.job = job;
   }

   @Override
   public final Object awaitLifecycle(ContinuationHandle continuation) {
      return LifecycleAwait.await(this.lifecycle, continuation);
   }

   @Override
   public final void complete() {
      // After removal, a later destroy event no longer reaches onDestroy, so the job is not
      // cancelled by it.
      this.lifecycle.removeObserver(this);
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      // Passes null as the cancellation cause.
      this.job.cancel(null);
   }

   @Override
   public final void start() {
      this.lifecycle.addObserver(this);
   }
}
