/*
 * Declares the receiving side of a channel: cancelling it with a cause, iterating over it, and
 * receiving directly, through a coroutine Continuation, or through a ReceiveContinuation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ReceiveChannelLike extends LifecycleOwnerLike {
    ChannelCompanion Companion = ChannelCompanion.INSTANCE;

    void cancel(CancellationException cause);

    ReceiveIterator iterator();

    Object receive();

    Object receiveSuspending(Continuation continuation);

    Object receiveWith(ReceiveContinuation continuation);
}
