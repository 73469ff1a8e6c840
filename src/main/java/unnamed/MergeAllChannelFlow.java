/*
 * Channel-backed flow that merges several value flows. produce starts one collection per flow, and
 * all of them write into a single sink over the same callback. collectIn builds a buffered channel
 * with this flow's capacity and overflow policy and starts the producer on it. copy rebuilds the
 * flow with a new context, capacity and policy but the same flows.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class MergeAllChannelFlow extends ChannelFlow {
    public final Iterable flows;
    /**
     * The same value passed to super, kept here so collectIn can read it when building the
     * channel.
     */
    private final OverflowPolicy bufferOverflowPolicy;

    public MergeAllChannelFlow(Iterable iterable, CoroutineContext coroutineContext, int i, OverflowPolicy overflowPolicy) {
        super(coroutineContext, i, overflowPolicy);
        this.flows = iterable;
        this.bufferOverflowPolicy = overflowPolicy;
    }

    @Override
    public final Object produce(CombinedCallback combinedCallback, Continuation continuation) {
        // One sink is shared by every flow, so values from all flows end up in the same callback.
        ChannelSink channelSink = new ChannelSink(combinedCallback);
        Iterator<ValueFlow> it = this.flows.iterator();
        while (it.hasNext()) {
            ValueFlow next = it.next();
            // Each flow gets its own FlowCollectLambda over the shared sink, launched in iteration
            // order; an empty iterable launches nothing, and Unit is returned at once.
            CoroutineBuildersKt.runBlocking(combinedCallback, null, null, new FlowCollectLambda(next, channelSink, null), 3);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow copy(CoroutineContext coroutineContext, int i, OverflowPolicy overflowPolicy) {
        return new MergeAllChannelFlow(this.flows, coroutineContext, i, overflowPolicy);
    }

    @Override
    public final ReceiveChannelLike collectIn(CoroutineScope coroutineScope) {
        ProduceBlock produceBlock = new ProduceBlock(this, null);
        OverflowPolicy overflowPolicy = this.bufferOverflowPolicy;
        CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
        // The channel takes this flow's capacity and overflow policy.
        BufferedChannel channel = HtmlEscaper.createChannel(this.capacity, 4, overflowPolicy);
        // The scope's context and this flow's context are combined before the producer is made, so
        // the producer is created with both.
        CoroutineContext newContext = CoroutineContextKt.combineContext(coroutineScope, this.context);
        ChannelProducer channelProducer = new ChannelProducer(newContext, channel);
        // The producer is passed as both the second and third argument to the start call and then
        // returned as the caller's channel.
        coroutineStart.invoke(produceBlock, channelProducer, channelProducer);
        return channelProducer;
    }
}
