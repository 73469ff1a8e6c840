/*
 * Starts upstream collection into shared in one of three ways chosen by started: at once, after
 * the first subscriber, or driven by a command flow. In the last case the commands are buffered,
 * unless they are already a ValueSource, and each one goes to a SharingCommandHandler.
 */
package unnamed

/**
 * Starts collecting [upstream] into [shared] as [started] decides.
 */
class SharingStartCollector(
    private val started: SharingStartedMode,
    private val upstream: ValueFlow,
    private val shared: SharedFlowChannel,
    private val initialValue: Any?
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        when (started) {
            SizeConstants.shortSize -> upstream.collect(shared)
            SizeConstants.longSize -> {
                // Wait for the first subscriber, then collect.
                val flow = (shared as BaseSharedChannel).getFlow()
                // SubscriptionCountCheck holds for any count above zero, so upstream.collect runs
                // only after this wait returns.
                SubscriptionCounter.awaitSubscribers(flow, SubscriptionCountCheck())
                upstream.collect(shared)
            }
            else -> {
                val signal = started.command((shared as BaseSharedChannel).getFlow())
                val buffered = if (signal !is ValueSource)
                    CoroutineRunnerKt.buffer(signal, CoroutineRunnerKt.bufferCapacity, CoroutineRunnerKt.overflowPolicy)
                else signal
                CoroutineRunnerKt.launchCollect(buffered, SharingCommandHandler(upstream, shared, initialValue))
            }
        }
    }
}
