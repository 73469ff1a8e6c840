/*
 * Cancellation exception that records the cancelled job and an optional cause, compares by
 * message, job and cause, and skips stack-trace capture.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

class JobCancellationException(message: String, cause: Throwable?, job: Job?) : CancellationException(message) {
    /**
     * Marked transient, so serialization leaves it out; a deserialized instance sees null and
     * falls back through job.
     */
    @JvmField
    @Transient
    val rawJob: Job? = job

    init {
        if (cause != null) initCause(cause)
    }

    /**
     * Never null: a missing job becomes NonCancellableJob.Instance, so equals and hashCode treat
     * the two alike.
     */
    internal val job: Job
        get() = rawJob ?: NonCancellableJob.Instance

    override fun equals(other: Any?): Boolean {
        return other === this ||
            other is JobCancellationException && other.message == message && other.job == job && other.cause == cause
    }

    fun createCopy(): Throwable? {
        return createCopyOrNull()
    }

    /**
     * Always returns null, so createCopy also yields null.
     */
    fun createCopyOrNull(): JobCancellationException? {
        return null
    }

    override fun hashCode(): Int {
        // Hashes the same message, job and cause that equals compares.
        var result = message!!.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return super.toString() + "; job=" + job
    }

    // Skips capturing a stack trace.
    override fun fillInStackTrace(): Throwable? {
        stackTrace = arrayOfNulls<StackTraceElement?>(0)
        return this
    }
}
