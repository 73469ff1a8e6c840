/*
 * Resolves a view's size minus its padding. The size is returned at once when both sides are
 * known; otherwise the call suspends until the next pre-draw pass.
 */
package unnamed

import android.view.View
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class RealViewSizeResolver(
	val view: View
) : ViewSize {

	override suspend fun size(): ResolvedSize? {
		(currentSize())?.let {
			return it
		}
		// Waits for the next pre-draw pass and stops listening when cancelled.
		return suspendCoroutineUninterceptedOrReturn { continuation ->
			val cancellable =
				CancellableHandle(
					1,
					continuation.intercepted()
				)
			cancellable.initCancellability()
			val viewTreeObserver =
				view.viewTreeObserver
			val preDrawListener =
				PreDrawListener(
					this,
					viewTreeObserver,
					cancellable
				)
			viewTreeObserver.addOnPreDrawListener(
				preDrawListener
			)
			// If the caller is cancelled, the remover takes the pre-draw listener off the same
			// observer.
			cancellable.invokeOnCancellation(
				PreDrawListenerRemover(
					this,
					viewTreeObserver,
					preDrawListener
				)
			)
			cancellable.getResult()
		}
	}

	fun currentSize(): ResolvedSize? {
		val c =
			view
		// Missing layoutParams count as -1, so the measured size decides.
		return RealViewSizeResolver.computeDimension(
			c.layoutParams
				?.width
				?: -1,
			c.width,
			c.paddingRight +
				c.paddingLeft
		)?.let { width ->
			RealViewSizeResolver.computeDimension(
				c.layoutParams
					?.height
					?: -1,
				c.height,
				c.paddingBottom +
					c.paddingTop
			)?.let { height ->
				ResolvedSize(
					width,
					height
				)
			}
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this ===
			other
		) {
			return true
		}
		return other is
			RealViewSizeResolver &&
			view ==
				other.view
	}

	override fun hashCode(): Int {
		// Hashes only the view plus a fixed Boolean term, which matches equals comparing only
		// views.
		return 31 *
			view.hashCode() +
			true.hashCode()
	}

	override fun toString(): String {
		return "RealViewSizeResolver(view=$view, subtractPadding=true)"
	}

	companion object {

		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
		@JvmStatic
		fun computeDimension(
			layoutSize: Int,
			measuredSize: Int,
			padding: Int
		): SizeDimension? {
			if (layoutSize == -2) {
				return OriginalSize
			}
			// Example: a layout width of 200 with padding 16 and 16 gives 168, while a width of -1
			// gives -33 and falls through to the measured size.
			val sizeFromLayout = layoutSize - padding
			if (sizeFromLayout > 0) {
				FixedDimension.validate(sizeFromLayout)
				return FixedDimension(sizeFromLayout)
			}
			val sizeFromMeasure = measuredSize - padding
			return if (sizeFromMeasure > 0) {
				FixedDimension.validate(sizeFromMeasure)
				FixedDimension(sizeFromMeasure)
			} else {
				null
			}
		}
	}
}
