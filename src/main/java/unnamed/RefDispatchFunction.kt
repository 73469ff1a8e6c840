/*
 * Keeps one shared object reference and a numeric selector, and on each call forwards that
 * reference together with the cast argument to one of nine static callbacks chosen by the
 * selector. Every call receives the same Ref, so callbacks can read or replace its element field
 * across invocations. A selector outside 0..7 falls through to the nested-scroll callback.
 */
package unnamed

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.input.nestedscroll.NestedScrollNodeKt
import androidx.compose.ui.input.pointer.HoverIconModifierNode
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.room3.AmbiguousColumnResolver
import kotlin.jvm.internal.Ref

/** Shared lambda body; [kind] selects which callback receives the captured [ref]. */
class RefDispatchFunction(
    val ref: Ref.ObjectRef<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // If the argument's runtime type doesn't match the cast for the chosen kind, a
        // ClassCastException is thrown before any callback runs.
        return when (kind) {
            0 -> AmbiguousColumnResolver.c(ref, p1 as List<*>)
            1 -> AndroidComposeView.u(ref, p1 as FocusTargetNode)
            2 -> ClickableKt.d(ref, p1 as GestureConnection)
            3 -> FlowLayoutKt.d(ref, p1 as Placeable)
            4 -> FlowLayoutKt.f(ref, p1 as Placeable)
            5 -> HoverIconModifierNode.d(ref, p1 as HoverIconModifierNode)
            6 -> HoverIconModifierNode.e(ref, p1 as HoverIconModifierNode)
            7 -> HoverIconModifierNode.c(ref, p1 as HoverIconModifierNode)
            else -> NestedScrollNodeKt.a(ref, p1 as TraversableNode)
        }
    }

}
