/*
 * Coordinates building and releasing cached buffers on a dedicated HandlerThread and a task queue.
 * startCacheBuilder creates the thread and CacheHandler lazily, then posts message 1 and a delayed
 * message 4. Until it has run, scheduleRelease and updateTimeout do nothing, because cacheHandler
 * is still null. acquire and recycle go through taskQueue. cacheSize rises by the size recycle is
 * given and falls when releaseBuffer frees a buffer that no one else references.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class CacheBuilder {
    public final CacheOwner owner;
    public final HitListener taskQueue;
    public final ObjectPool pool;
    public boolean dirty;
    public int cacheSize;
    public HandlerThread cacheThread;
    public CacheHandler cacheHandler;
    public final int maxSize;
    public CacheBuilder(CacheOwner owner, int maxSize) {
        super();
        this.owner = owner;
        this.taskQueue = new HitListener(0, 0);
        new ConfigHolder(13);
        this.pool = new ObjectPool();
        this.dirty = false;
        this.cacheSize = 0;
        this.maxSize = maxSize;
    }

    public final void scheduleRelease(CacheEntry entry) {
        if (this.cacheHandler != null) {
            // getClass() throws if entry is null, so a null entry is never posted as message 2.
            entry.getClass();
            this.cacheHandler.obtainMessage(2, entry).sendToTarget();
        }
    }

    public final void startCacheBuilder() {
        this.dirty = false;

        // The thread and handler are created once and then reused, so later calls only clear dirty
        // and post the messages again.
        if (this.cacheThread == null) {
            var thread = new HandlerThread("DFM Cache-Building Thread");
            this.cacheThread = thread;
            thread.start();
        }

        CacheHandler handler = this.cacheHandler;
        Object current = handler;

        if (handler == null) {
            var created = new CacheHandler(this, this.cacheThread.getLooper());
            this.cacheHandler = created;
            current = created;
        }

        ((Handler)current).sendEmptyMessage(1);
        CacheHandler delayed = this.cacheHandler;

        // The delay for message 4 comes from owner.context.settings.delayMillis, reached through
        // the handler's own builder reference.
        delayed.sendEmptyMessageDelayed(4, delayed.builder.owner.context.settings.delayMillis);
    }

    public final void releaseBuffer(CacheEntry entry) {
        BufferRef buffer = entry.cache;
        if (buffer != null) {
            long size;
            // A buffer that is still shared elsewhere loses one reference and is detached from
            // this entry. size stays 0, so cacheSize and the pool are left untouched.
            if (buffer.hasReferences()) {
                synchronized (buffer) {
                    --buffer.refCount;
                }

                entry.cache = null;
                size = 0L;
            } else {
                // The size counts only when the buffer has no references. The buffer is then
                // destroyed whatever its size.
                BufferRef current = entry.cache;
                if (current != null && !current.hasReferences()) {
                    size = entry.cache.size;
                } else {
                    size = 0L;
                }

                buffer.destroy();
                entry.cache = null;
            }

            if (entry.needsRelease()) {
                this.owner.context.renderer.releaser.releaseResource(entry);
            }

            // Only freed, unshared buffers are subtracted and returned to the pool. For example,
            // cacheSize 500 with a size of 120 leaves 380.
            if (size > 0L) {
                this.cacheSize = (int)((long)this.cacheSize - size);
                this.pool.release(buffer);
            }

        }
    }

    public final void flushQueue() {
        ConditionalWaitHandler task = new ConditionalWaitHandler(this, 0);
        this.taskQueue.execute(task);
    }

    public final CacheEntry acquire(int size, CacheEntry entry, boolean immediate) {
        CacheOwner owner = this.owner;
        int timeout;
        if (!immediate) {
            // A request that is not immediate waits two frame times plus 50: frameTime 16 gives 32
            // + 50 = 82. An immediate request waits 50.
            timeout = owner.timing.frameTime * 2;
        } else {
            timeout = 0;
        }

        // Throws if config is null. No value is read from it.
        owner.context.config.getClass();
        timeout += 50;
        AcquireTask task = new AcquireTask(size, entry, immediate, timeout);
        this.taskQueue.execute(task);
        // The result is read as soon as execute returns, so it holds a value only if execute ran
        // the task before returning.
        return task.result;
    }

    public final void recycle(int size, CacheEntry entry, boolean force) {
        HitListener queue = this.taskQueue;
        // A size of zero or less skips the recycle task, but the entry is still pushed and size is
        // still added to cacheSize.
        if (size > 0) queue.execute(new RecycleTask(this, size, force));

        queue.push(entry);
        this.cacheSize += size;
    }

    public final void updateTimeout(long offset) {
        CacheHandler handler = this.cacheHandler;

        if (handler != null) {
            // Clearing every pending message 3 first means earlier requests do not pile up behind
            // the one sent at the end.
            handler.removeMessages(3);
            handler.resetRequested = true;
            handler.sendEmptyMessage(18);
            CacheOwner owner = handler.builder.owner;
            // The timer target is the owner's current clock time plus offset. For example, time
            // 1000 and offset 250 give 1250.
            owner.timer.update(owner.clock.time + offset);
            handler.sendEmptyMessage(3);
        }
    }

}
