/*
 * Ties a cancellable coroutine job to a BufferedChannel so that one object is both the producer's
 * job and a receive channel. Send, receive and iteration calls go straight to the channel, while
 * the job's lifecycle closes or cancels it. Normal completion hands the channel a null cause. A
 * failure closes the channel with its throwable, and a failure the close call does not absorb is
 * reported to the context's exception handler. Cancellation cancels the channel first and then the
 * coroutine, using one shared exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import sun.misc.Unsafe;

public final class ProducerChannelJob
extends CancellableJob
implements CombinedCallback,
ReceiveChannelLike {
    public final BufferedChannel channel;

    public ProducerChannelJob(CoroutineContext coroutineContext, BufferedChannel bufferedChannel) {
        super(true, coroutineContext);
        this.channel = bufferedChannel;
    }

    @Override
    public final void onSubscriptionClosed(Throwable throwable, boolean bl) {
        // This is the same channel call that closeWithCause makes. When it returns false and bl is
        // also false, the throwable goes to the context's exception handler.
        if (!this.channel.b(throwable, false) && !bl) {
            CoroutineExceptionHelper.handleException(this.context, throwable);
        }
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        Object object = this.getCurrentState();
        // A job that has already completed, or is in the middle of completing, ignores
        // cancellation, and its channel is left as it is.
        if (object instanceof CompletedState || object instanceof JobState2 && ((JobState2)object).isCompleting()) {
            return;
        }
        // A null cause is replaced by a JobCancellationException that carries this job's message
        // and the job itself. The channel and the coroutine are then cancelled with that same
        // non-null exception.
        if (cancellationException == null) {
            cancellationException = new JobCancellationException(this.cancellationMessage(), null, this);
        }
        this.cancelChannel(cancellationException);
    }

    @Override
    public final void cancelChannel(CancellationException cancellationException) {
        // The channel is cancelled with the given exception before the coroutine, with both using
        // the same object.
        this.channel.b(cancellationException, true);
        this.cancelCoroutine(cancellationException);
    }

    @Override
    public final ChannelElementIterator iterator() {
        BufferedChannel bufferedChannel = this.channel;
        bufferedChannel.getClass();
        return new ChannelElementIterator(bufferedChannel);
    }

    @Override
    public final void onCompleted(Object object) {
        // The completion value is only cast to Unit and is then discarded. The channel call always
        // receives null.
        Unit unit = (Unit)object;
        this.channel.q(null);
    }

    @Override
    public final Object offerValue(Object object) {
        return this.channel.k(object);
    }

    // Installs the close handler, or runs it at once if the channel has already been closed.
    public final void registerHandler(InvokeOnCloseHandler invokeOnCloseHandler) {
        Unsafe unsafe;
        BufferedChannel bufferedChannel = this.channel;
        bufferedChannel.getClass();
        long l = BufferedChannel.l;
        do {
            unsafe = ChannelInterface.handlerOffset;
            // The CAS installs the handler only when the slot is still null. The loop repeats only
            // while the slot reads null, so any other value moves on to the checks below.
            if (!unsafe.compareAndSwapObject(bufferedChannel, BufferedChannel.l, null, invokeOnCloseHandler)) continue;
            return;
        } while (unsafe.getObjectVolatile(bufferedChannel, l) == null);
        Object object;
        // When the slot holds the pending marker, it is swapped for the handled marker and the new
        // handler runs at once on the channel's i() value. A failed swap is retried while the
        // pending marker is still present.
        while ((object = ChannelInterface.handlerOffset.getObjectVolatile(bufferedChannel, l)) == ChannelSymbols.pendingMarker) {
            Unsafe unsafe2;
            PackedRow packedRow = ChannelSymbols.pendingMarker;
            PackedRow packedRow2 = ChannelSymbols.handledMarker;
            do {
                unsafe2 = ChannelInterface.handlerOffset;
                if (!unsafe2.compareAndSwapObject(bufferedChannel, BufferedChannel.l, packedRow, packedRow2)) continue;
                invokeOnCloseHandler.invoke(bufferedChannel.i());
                return;
            } while (unsafe2.getObjectVolatile(bufferedChannel, l) == packedRow);
        }
        // If the handled marker is present, an earlier handler has already run, so registering a
        // second one raises an error.
        if (object == ChannelSymbols.handledMarker) {
            ChunkedList.raiseError("Another handler was already registered and successfully invoked");
            return;
        }
        // Reaching this line means the slot holds some other handler. That object is passed on
        // with an "already registered" message.
        kotlin.a.c(object, "Another handler is already registered: ");
    }

    @Override
    public final Object receive() {
        return this.channel.n();
    }

    @Override
    public final Object receiveSuspending(Continuation continuation) {
        return this.channel.p(continuation);
    }

    @Override
    public final Object receiveWith(ReceiveContinuation continuation) {
        BufferedChannel bufferedChannel = this.channel;
        bufferedChannel.getClass();
        Object object = BufferedChannel.D(bufferedChannel, continuation);
        // The suspension marker is fetched but never compared, so the channel's result is returned
        // unchanged whether the call suspended or not.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return object;
    }

    @Override
    public final boolean closeWithCause(Throwable throwable) {
        return this.channel.b(throwable, false);
    }

    @Override
    public final Object sendValue(Object object, Continuation continuation) {
        return this.channel.r(object, continuation);
    }
}
