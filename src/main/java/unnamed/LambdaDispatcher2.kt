/*
 * Packs ten two-argument bodies into one Function2 class, where kind picks the body. Kind 0 checks
 * one element of a flow emission's context against the collector's context and returns an updated
 * count. The other kinds cast the captured object and both arguments and forward them to the named
 * function. Any kind above 8 takes the else branch.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.WrapContentElement
import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material3.ToggleableButtonGroupItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.github.tvbox.osc.ui.theme.ThemeConfig
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class LambdaDispatcher2(
	val captured: Any?,
	val kind: Int
) : Function2<Any?, Any?, Any?> {

	override operator fun invoke(
		p1: Any?,
		p2: Any?
	): Any? {
		return when (kind) {
			0 -> {
				// Verifies that emissions come from the collecting coroutine while counting context elements.
				val collector =
					captured
						as
						CheckedCollector<*>
				// p1 is the running count and p2 one element of the emitting context, so this body
				// is applied to that context one element at a time.
				var count =
					p1
							as
							Int
				val element =
					p2
							as
							CoroutineContext.Element
				val key =
					element.key
				val collectElement =
					collector.collectContext
						.get(
							key
						)
				// For the job element, the emitting job must be the collector's job or reach it
				// through ScopedJob parents only.
				if (key ===
					JobKey.KEY
				) {
					val expected =
						collectElement
							as
							CoroutineJob?
					var current: CoroutineJob? =
						element
							as
							CoroutineJob?
					while (true) {
						if (current ==
							null
						) {
							break
						}
						// The walk stops at the expected job or at the first job that is not a
						// ScopedJob, and a ScopedJob without a parent handle ends it with null.
						if (current ===
							expected ||
							current !is
							ScopedJob
						) {
							break
						}
						// The parent handle is read with a volatile Unsafe read at
						// JobFields.PARENT_HANDLE_OFFSET.
						val parentHandle =
							UnsafeAccess.unsafe.getObjectVolatile(
								current,
								JobFields.PARENT_HANDLE_OFFSET
							) as
								ParentHandle?
						if (parentHandle != null) {
							current = parentHandle.parent
							continue
						}
						current = null
					}
					// Example: a ScopedJob whose parent is the collector's job climbs to that job
					// and passes, while a plain job from another coroutine stops on itself and
					// throws.
					if (current !==
						expected
					) {
						throw IllegalStateException(
							"Flow invariant is violated:\n\t\t" + "Emission from another coroutine is detected.\n\t\t" + "Child of " + current + ", expected child of " + expected + ".\n\t\t" + "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" + "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
						)
					}
					if (expected !=
						null
					) {
						count++
					}
				} else if (element !==
					collectElement
				) {
					// Any other element that is not the very same instance sets the count to
					// Int.MIN_VALUE, which stays negative through the few increments left.
					count = Int.MIN_VALUE
				} else {
					count++
				}
				count
			}
			1 -> {
				com.github.tvbox.osc.ui.activity.searchActivityContent(
					captured
						as
						Activity,
					p1
						as
						Composer,
					p2
						as
						Int
				)
			}
			2 -> {
				SelectionRegistrarImpl.b(
					captured
						as
						LayoutCoordinates,
					p1
						as
						Selectable,
					p2
						as
						Selectable
				)
			}
			3 -> {
				androidx.compose.material3.y(
					captured
						as
						Ref.FloatRef,
					p1
						as
						PointerInputChange,
					p2
						as
						Float
				)
			}
			4 -> {
				SnapshotStateObserver.b(
					captured
						as
						SnapshotStateObserver,
					p1
						as
						Set<*>,
					p2
						as
						Snapshot
				)
			}
			5 -> {
				com.github.tvbox.osc.ui.page.themeSettingsContent(
					captured
						as
						ThemeConfig,
					p1
						as
						Composer,
					p2
						as
						Int
				)
			}
			6 -> {
				ToggleableButtonGroupItem.d(
					captured
						as
						ToggleableButtonGroupItem,
					p1
						as
						Composer,
					p2
						as
						Int
				)
			}
			// Kinds 7, 8 and the else branch pass a horizontal, vertical or full Alignment, with
			// an IntSize and a LayoutDirection, to members of WrapContentElement.Companion.
			7 -> {
				WrapContentElement.Companion.a(
					captured
						as
						Alignment.Horizontal,
					p1
						as
						IntSize,
					p2
						as
						LayoutDirection
				)
			}
			8 -> {
				WrapContentElement.Companion.c(
					captured
						as
						Alignment.Vertical,
					p1
						as
						IntSize,
					p2
						as
						LayoutDirection
				)
			}
			else -> {
				WrapContentElement.Companion.b(
					captured
						as
						Alignment,
					p1
						as
						IntSize,
					p2
						as
						LayoutDirection
				)
			}
		}
	}
}
