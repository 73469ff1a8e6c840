/*
 * Flow collector that wraps each value with its fixed index, delivers it to the shared receiver,
 * then calls awaitNext before returning.
 */
package unnamed

import kotlin.collections.IndexedValue

import kotlinx.coroutines.flow.FlowCollector

class IndexedEmitter(val collector: ReceiveChannelLike, val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.deliver(IndexedValue(index, value))
        awaitNext()
    }
}
