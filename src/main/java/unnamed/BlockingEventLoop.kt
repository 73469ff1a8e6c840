package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

/**
 * Completion is tied to the thread that waits for it, and cont may be null.
 */
class BlockingEventLoop(
	context: CoroutineContext,
	val thread: Thread,
	val cont: ResumeTarget?
) : CancellableJob(true, context) {

	override fun afterCompletion(state: Any?) {
		// Wakes the blocked thread when completion happens on another thread.
		if (Thread.currentThread() != thread) LockSupport.unpark(thread)
	}
}
