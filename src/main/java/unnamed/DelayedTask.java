/*
 * A delayed unit of work, ordered by deadline inside a priority heap, where _heap records either
 * the owning queue or a removed marker. scheduleTask locks the task and then the queue. It refuses
 * tasks already marked removed, refuses when the loop's state reads 1, and otherwise adjusts the
 * times before adding the task. dispose takes the same two locks in the same order, removes the
 * task from its queue by index and marks it removed, so any later scheduleTask returns 2.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
   private volatile Object _heap;
   /**
    * Deadlines are compared by subtraction, so the ordering stays correct across long overflow as
    * long as the deadlines lie within half the long range of each other.
    */
   public long deadline;
   /**
    * Starts at -1; dispose passes it to removeAt to find the task in the queue.
    */
   public int index;

   public DelayedTask(long deadline) {
      this.deadline = deadline;
      this.index = -1;
   }

   // Returns 0 when queued, 1 when the loop no longer accepts tasks, 2 when this task was already removed.
   public final int scheduleTask(long now, ElapsedTimeHolder queue, DelayedEventLoop loop) {
      synchronized(this) {
         if (this._heap != HtmlEscaper.removedTask) {
            synchronized(queue) {
               DelayedTask[] tasks = queue.items;
               DelayedTask first;
               if (tasks != null) {
                  first = tasks[0];
               } else {
                  first = null;
               }

               int loopFlags = DelayedEventLoop.flags;
               // A loop state of 1 means new tasks are refused, which gives the result 1.
               if (UnsafeAccess.unsafe.getIntVolatile(loop, DelayedEventLoop.stateOffset) != 1) {
                  if (first == null) {
                     queue.timeNow = now;
                  } else {
                     long firstDeadline = first.deadline;
                     // If the earliest queued deadline has already passed, now moves back to that
                     // deadline, and the queue time never moves backward. Example: with a queue
                     // time of 100, a first deadline of 90 and now at 120, now becomes 90 and then
                     // 100, and a task deadline of 50 is raised to 100.
                     if (firstDeadline - now < 0L) {
                        now = firstDeadline;
                     }

                     long queueTime = queue.timeNow;
                     if (now - queueTime > 0L) {
                        queue.timeNow = now;
                     } else {
                        now = queueTime;
                     }
                  }

                  if (this.deadline - now < 0L) {
                     this.deadline = now;
                  }

                  queue.add(this);
                  return 0;
               }

               return 1;
            }
         }
      }

      return 2;
   }

   public final void setHeap(ElapsedTimeHolder queue) {
      if (this._heap != HtmlEscaper.removedTask) {
         this._heap = queue;
         return;
      }

      // Assigning a queue to a task that has already been removed fails.
      Requirements.fail("Failed requirement.");
   }

   @Override
   public final int compareTo(Object other) {
      DelayedTask task = (DelayedTask)other;
      long difference = this.deadline - task.deadline;
      if (difference > 0L) {
         return 1;
      } else {
         // The result is based on the sign of the difference, not on a direct comparison, so
         // deadlines that wrap still order correctly.
         return difference < 0L ? -1 : 0;
      }
   }

   @Override
   public final void dispose() {
      synchronized(this) {
         Object heap = this._heap;
         EnqueueCallback removed = HtmlEscaper.removedTask;
         if (heap != removed) {
            PriorityHeap queue;
            if (heap instanceof ElapsedTimeHolder) {
               queue = (ElapsedTimeHolder)heap;
            } else {
               queue = null;
            }

            if (queue != null) {
               synchronized(queue) {
                  // The heap is checked again while the queue lock is held, before the task is
                  // removed at its index.
                  if (this._heap instanceof PriorityHeap) {
                     queue.removeAt(this.index);
                  }
               }
            }

            this._heap = removed;
         }
      }
   }

   @Override
   public String toString() {
      return "Delayed[nanos=" + this.deadline + "]";
   }
}
