/*
 * Follows the same dispatch pattern as ScopeInvoker, but with four captured values plus a Boolean
 * flag. On invoke, kind selects a branch that casts the captured values and the argument to its
 * target's types and forwards them. flag is never cast, and its position in the target call varies
 * by branch.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.github.tvbox.osc.player.state.KernelSettingSheetState
import com.github.tvbox.osc.player.ui.onDecodeSelected
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.ui.activity.buildVideoGridItems
import com.github.tvbox.osc.ui.activity.epgSheetItems
import com.github.tvbox.osc.ui.activity.searchResultItems
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref

/** Dispatches to one of several lambda bodies selected by [kind]. */
class ScopeLambda(
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Fixes kind at 2, the video-grid branch.
     */
    constructor(
        first: List<*>,
        flag: Boolean,
        second: Function1<*, *>,
        third: Function1<*, *>,
        fourth: Function0<*>,
    ) : this(flag, first, second, third, fourth, 2)

    /**
     * Only reorders the arguments: flag moves from third place to the front, and the rest pass
     * through.
     */
    constructor(
        first: Serializable,
        second: Any?,
        flag: Boolean,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(flag, first, second, third, fourth, kind)

    /**
     * Fixes kind at 4, with flag given last.
     */
    constructor(
        first: Set<*>,
        second: Function0<*>,
        third: Function0<*>,
        fourth: Function1<*, *>,
        flag: Boolean,
    ) : this(flag, first, second, third, fourth, 4)

    /**
     * Any kind other than 0 to 4 reaches the final branch.
     */
    override fun invoke(collection: Any?): Any? =
        when (kind) {
            // The argument must be a non-null Int.
            0 ->
                onDecodeSelected(
                    flag,
                    first as KernelSettingSheetState,
                    second as Context,
                    third as MutableState<*>,
                    fourth as MutableState<*>,
                    collection as Int,
                )
            1 ->
                epgSheetItems(
                    first as ArrayList<*>,
                    second as Date,
                    flag,
                    third as LivePlayActivity,
                    fourth as Function0<*>,
                    collection as LazyListScope,
                )
            2 ->
                buildVideoGridItems(
                    first as List<*>,
                    flag,
                    second as Function1<*, *>,
                    third as Function1<*, *>,
                    fourth as Function0<*>,
                    collection as LazyGridScope,
                )
            3 ->
                searchResultItems(
                    flag,
                    first as List<*>,
                    second as Function1<*, *>,
                    third as Function1<*, *>,
                    fourth as String?,
                    collection as LazyListScope,
                )
            // This is the only branch that does not pass the argument last: it goes fourth, and
            // the captured fourth value goes fifth.
            4 ->
                SheetState.Companion.b(
                    first as Set<*>,
                    second as Function0<*>,
                    third as Function0<*>,
                    collection as SheetValue,
                    fourth as Function1<*, *>,
                    flag,
                )
            else ->
                TextFieldSelectionState.i(
                    first as Ref.LongRef,
                    second as TextFieldSelectionState,
                    flag,
                    third as Handle,
                    fourth as Ref.LongRef,
                    collection as Offset,
                )
        }
}
