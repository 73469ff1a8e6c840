/*
 * Packs many three-argument bodies into one Function3 class, where kind picks the body run on each
 * call. Each body casts the captured object and the three arguments to the types it expects, then
 * forwards them to the function named in its branch or acts on the captured object directly. Most
 * bodies return whatever that function returns. Kinds 4 and 21 return Unit, and kind 18 returns a
 * new DispatchingLambda.
 */
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.OnLookaheadMeasured
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.ClickableButtonGroupItem
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.ToggleableAppBarItem
import androidx.compose.material3.ToggleableButtonGroupItem
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.github.tvbox.osc.player.mpv.MpvConfigStore
import com.github.tvbox.osc.player.state.BackgroundSheetState
import com.github.tvbox.osc.player.state.KernelSettingSheetState
import com.github.tvbox.osc.player.state.MpvSettingSheetState
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.util.DanmuSourceStore
import kotlin.jvm.internal.Ref

// Dispatches to one of several lambda bodies, selected by [kind].
@Suppress("UNCHECKED_CAST")
class DispatchingFunction3(
    val captured: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * No kind throws here for being unknown, because any value outside 0 to 25, negatives
     * included, takes the else branch. A captured object or argument of the wrong type fails with
     * ClassCastException at its cast.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Kinds 0, 1, 3, 11 and 14 take a MeasureScope, a Measurable and Constraints, and pass
        // them on with the captured object.
        0 -> androidx.compose.animation.n(captured as OnLookaheadMeasured, p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        1 -> androidx.compose.material3.O(captured as BottomAppBarScrollBehavior, p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        // Kinds 2, 5, 6, 8, 9, 13, 15, 16, 17, 19, 25 and the else branch take a layout or tooltip
        // scope, a Composer and an Int.
        2 -> com.github.tvbox.osc.player.ui.backgroundSheetContent(captured as BackgroundSheetState, p1 as ColumnScope, p2 as Composer, p3 as Int)
        3 -> androidx.compose.foundation.text.i(captured as TextLayoutState, p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        // Kind 4 hands only p1, cast to Throwable, to the captured callback; p2 and p3 are
        // ignored.
        4 -> {
            (captured as CancellationCallback).invoke(p1 as Throwable)
            Unit
        }
        5 -> ClickableAppBarItem.e(captured as ClickableAppBarItem, p1 as TooltipScope, p2 as Composer, p3 as Int)
        6 -> ClickableButtonGroupItem.a(captured as ClickableButtonGroupItem, p1 as RowScope, p2 as Composer, p3 as Int)
        // Kinds 7 and 23 take two Ints and a Boolean and forward them with the captured node.
        7 -> CoreTextFieldSemanticsModifierNode.e(captured as CoreTextFieldSemanticsModifierNode, p1 as Int, p2 as Int, p3 as Boolean)
        8 -> com.github.tvbox.osc.ui.page.danmuSourceItemRow(captured as DanmuSourceStore.Item, p1 as RowScope, p2 as Composer, p3 as Int)
        9 -> com.github.tvbox.osc.ui.activity.downloadSheetRow(captured as SnapshotStateList<Any?>, p1 as RowScope, p2 as Composer, p3 as Int)
        // Kind 10 pairs two pointer changes and an Offset with the captured one-argument function.
        10 -> androidx.compose.foundation.gestures.o(captured as Function1<Any?, Any?>, p1 as PointerInputChange, p2 as PointerInputChange, p3 as Offset)
        11 -> androidx.compose.material3.o(captured as Ref.ObjectRef<Any?>, p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        // Kind 12 passes a Boolean rather than a scope as its first argument.
        12 -> com.github.tvbox.osc.ui.page.homePullToRefreshIndicator(captured as PullToRefreshState, p1 as Boolean, p2 as Composer, p3 as Int)
        13 -> com.github.tvbox.osc.player.ui.kernelSettingRow(captured as KernelSettingSheetState, p1 as RowScope, p2 as Composer, p3 as Int)
        14 -> androidx.compose.material3.Q(captured as FloatProducer, p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        15 -> com.github.tvbox.osc.ui.activity.livePlayColumnContent(captured as LivePlayActivity, p1 as ColumnScope, p2 as Composer, p3 as Int)
        16 -> com.github.tvbox.osc.player.ui.mpvSettingRow(captured as MpvSettingSheetState, p1 as RowScope, p2 as Composer, p3 as Int)
        17 -> com.github.tvbox.osc.player.ui.mpvCustomButtonRow(captured as MpvConfigStore.CustomButton, p1 as RowScope, p2 as Composer, p3 as Int)
        // Kind 18 calls nothing itself: it builds a new DispatchingLambda from the captured
        // LockState and p2 with kind 15, and drops p1 and p3.
        18 -> DispatchingLambda(captured as LockState, p2, 15)
        19 -> com.github.tvbox.osc.ui.page.phpInterfacesActionRow(captured as ManagedActivityResultLauncher<Any?, Any?>, p1 as RowScope, p2 as Composer, p3 as Int)
        // Kinds 20, 22 and 24 take a Modifier, a Composer and an Int.
        20 -> androidx.compose.foundation.text.selection.d(captured as SelectionManager, p1 as Modifier, p2 as Composer, p3 as Int)
        21 -> {
            (captured as Cancellable).cancel()
            Unit
        }
        22 -> TabRowDefaults.a(captured as TabPosition, p1 as Modifier, p2 as Composer, p3 as Int)
        23 -> TextFieldDecoratorModifierNode.k(captured as TextFieldDecoratorModifierNode, p1 as Int, p2 as Int, p3 as Boolean)
        24 -> androidx.compose.foundation.text.selection.c(captured as TextFieldSelectionManager, p1 as Modifier, p2 as Composer, p3 as Int)
        25 -> ToggleableAppBarItem.c(captured as ToggleableAppBarItem, p1 as TooltipScope, p2 as Composer, p3 as Int)
        else -> ToggleableButtonGroupItem.c(captured as ToggleableButtonGroupItem, p1 as RowScope, p2 as Composer, p3 as Int)
    }
}
