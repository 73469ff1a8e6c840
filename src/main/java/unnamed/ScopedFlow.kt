/*
 * Collects an upstream SwitchFlow through a CountingCollector and treats an AbortFlowException
 * tagged with this call's own owner object as a normal end of collection.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ScopedFlow(private val upstream: SwitchFlow) : ValueFlow {
    override suspend fun collect(collector: ValueCollector<Any?>) {
        // A new object per collect call, compared by identity, so separate collections never
        // mistake each other's aborts.
        val owner = Any()
        val ref = Ref.IntRef()

        try {
            val counting = CountingCollector(ref, collector, owner)
            upstream.collect(counting)
        } catch (e: AbortFlowException) {
            // an abort raised for another collection is passed on
            if (e.owner !== owner) {
                throw e
            }
        }
    }
}
