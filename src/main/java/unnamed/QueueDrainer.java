/*
 * Drains pending events to the EventDispatcher until the queue stays empty, waiting up to a second
 * on the queue monitor between polls. Before clearing running it polls once more under its own
 * lock.
 */
package unnamed;

import java.util.logging.Level;

public final class QueueDrainer implements Runnable {
    public final EventDispatcher eventDispatcher;
    public volatile boolean running;
    public final StringBuilderHolder queue;

    public QueueDrainer(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
        this.queue = new StringBuilderHolder(13);
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            while (true) {
                StringBuilderHolder queue = this.queue;
                PendingEvent event;
                // Wait up to a second for an event before polling
                synchronized (queue) {
                    if ((PendingEvent) queue.head == null) {
                        queue.wait(1000L);
                    }
                    event = queue.poll();
                }
                // A timed-out or spurious wake leaves event null; the second poll catches anything
                // added after that first poll.
                if (event == null) {
                    synchronized (this) {
                        event = this.queue.poll();
                        if (event == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                this.eventDispatcher.invokeSubscriber(event);
            }
        } catch (InterruptedException e) {
            // Interruption ends the loop after a warning log; the finally block clears running on
            // that path and on any other exit.
            this.eventDispatcher.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            this.running = false;
        }
    }
}
