package unnamed

import kotlin.jvm.internal.Ref

// Stores the emitted value and aborts the collection.
class ElementCapturer(
	val holder: Ref.ObjectRef<Any?>
) : FlowSink<Any?> {

	/**
	 * Each call stores exactly one value, because the throw leaves emit right after storing it.
	 */
	override suspend fun emit(value: Any?) {
		holder.element = value
		throw AbortFlowException(
			this
		)
	}
}
