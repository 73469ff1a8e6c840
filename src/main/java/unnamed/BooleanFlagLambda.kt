/*
 * Turns one shared Ref.BooleanRef into a one-argument function that passes the flag and its
 * argument to one of two helpers picked by kind.
 */
package unnamed

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionLayoutKt
import androidx.compose.ui.input.pointer.HoverIconModifierNode

import kotlin.jvm.internal.Ref

class BooleanFlagLambda(
    private val flag: Ref.BooleanRef,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Any kind other than 0 takes the SelectableInfo branch.
        return when (kind) {
            0 -> HoverIconModifierNode.f(flag, value as HoverIconModifierNode)
            else -> SelectionLayoutKt.a(flag, value as SelectableInfo)
        }
    }
}
