package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Suspends until the producer is closed and runs [block] afterwards, also when the wait fails.
 */
suspend fun ChannelProducer<*>.awaitClose2(block: () -> Unit): Unit {
    // Must run in the producer's own coroutine. Otherwise it logs a failure and returns without
    // running block.
    if (coroutineContext[CoroutineJob.Key] !== this) {
        CoroutineLog.fail("awaitClose() can only be invoked from the producer context")
        return
    }
    try {
        // Resumes when the producer's close handler fires. If cancelled instead, finally still
        // runs block.
        suspendCancellableCoroutine<Unit> { cont ->
            (this as ClosableProducer<*>).registerHandler { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}
