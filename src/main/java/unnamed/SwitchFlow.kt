/*
 * Kind 0 emits its value once; any other kind collects the wrapped flow through a
 * CountingCollector around the given collector.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SwitchFlow(val value: Any?, val kind: Int) : FlowSource {

	override suspend fun collect(collector: FlowSink<Any?>?) {
		when (kind) {
			0 -> {
				collector!!.emit(value)
			}
			else -> {
				val countingCollector = CountingCollector(Ref.IntRef(), collector!!)
				(value as FlowSource).collect(countingCollector)
			}
		}
	}
}
