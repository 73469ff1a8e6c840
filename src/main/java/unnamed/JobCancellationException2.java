/*
 * A CancellationException that also carries a Job, which may be null. createCopy and
 * createThrowableCopy both build a new instance with the same message and Job, chained to this one
 * as its cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException2 extends CancellationException {

    public final transient Job coroutine;

    public JobCancellationException2(String str) {
        this(str, null);
    }

    public JobCancellationException2(String str, Job job) {
        super(str);
        this.coroutine = job;
    }

    public JobCancellationException2 createCopy() {
        String message = getMessage();
        // A null message becomes an empty string in the copy.
        if (message == null) {
            message = "";
        }
        JobCancellationException2 jobCancellationException = new JobCancellationException2(message, this.coroutine);
        // The new instance has no cause yet, so initCause succeeds and links the copy back to this
        // exception.
        jobCancellationException.initCause(this);
        return jobCancellationException;
    }

    public Throwable createThrowableCopy() {
        return createCopy();
    }
}
