/*
 * Packs six one-argument callbacks into one Function1 class that keeps, beside three Any?
 * captures, an unboxed Int position. invoke switches on selector and passes the captures, the
 * position and the call's argument to one fixed target. The first constructor fixes selector to 5,
 * which invoke handles in its else branch, so it builds only MultiLaneCacheWindow callbacks; the
 * others take the selector from the caller.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.CacheWindowScope
import androidx.compose.foundation.lazy.layout.MultiLaneCacheWindow
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.FloatingActionButtonMenuScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import com.github.tvbox.osc.player.controller.ComposeVideoController
import com.github.tvbox.osc.ui.activity.DetailScreensKt
import com.github.tvbox.osc.ui.activity.DetailViewModel
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.ui.activity.LiveScreensKt
import com.github.tvbox.osc.ui.page.HistoryPageKt
import com.github.tvbox.osc.ui.page.HistoryViewModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Several one-argument lambdas sharing one class; [selector] picks the body that [invoke] runs
 * with the captured [target], [receiver], [position] and [extra].
 */
class ComposeLambdaDispatcher3 : Function1<Any?, Any?> {
    /**
     * Values 0 to 4 pick named targets; 5 and any other value reach the MultiLaneCacheWindow
     * branch.
     */
    val selector: Int
    val target: Any?
    val receiver: Any?
    val position: Int
    val extra: Any?

    constructor(target: MultiLaneCacheWindow, receiver: CacheWindowScope, extra: Ref.IntRef, position: Int) {
        // 5 routes invoke to the else branch, whose casts match the MultiLaneCacheWindow,
        // CacheWindowScope and IntRef captured here.
        selector = 5
        this.target = target
        this.receiver = receiver
        this.extra = extra
        this.position = position
    }

    constructor(position: Int, selector: Int, target: Any?, receiver: Any?, extra: Any?) {
        this.selector = selector
        this.target = target
        this.receiver = receiver
        this.position = position
        this.extra = extra
    }

    /**
     * Requires a non-null List as target but leaves selector to the caller, e.g. 1 or 4, whose
     * branches cast target to List.
     */
    constructor(target: List<*>, position: Int, receiver: Any?, extra: Any?, selector: Int) {
        this.selector = selector
        this.target = target
        this.position = position
        this.receiver = receiver
        this.extra = extra
    }

    override operator fun invoke(arg: Any?): Any? {
        return when (selector) {
            // target must be an ArrayList, not just any List, and the index argument arrives as a
            // nullable Int.
            0 -> ComposeVideoController.onListItemSelected(
                target as ArrayList<*>,
                position,
                receiver as JSONObject,
                extra as ComposeVideoController,
                arg as Int?
            )
            1 -> DetailScreensKt.detailGridItems(
                target as List<*>,
                position,
                receiver as DetailViewModel,
                extra as Function0<*>,
                arg as LazyGridScope
            )
            // position goes third here, after the Placeable in receiver, unlike branches 0 and 1
            // where it is second.
            2 -> FloatingActionButtonMenuKt.n(
                target as FloatingActionButtonMenuScope,
                receiver as Placeable,
                position,
                extra as MeasureScope,
                arg as Placeable.PlacementScope
            )
            3 -> HistoryPageKt.historyListItems(
                target as HistoryViewModel,
                receiver as State<*>,
                position,
                extra as State<*>,
                arg as LazyListScope
            )
            4 -> LiveScreensKt.channelBrowserGroups(
                target as List<*>,
                receiver as LivePlayActivity,
                position,
                extra as MutableState<*>,
                arg as LazyListScope
            )
            else -> MultiLaneCacheWindow.b(
                target as MultiLaneCacheWindow,
                receiver as CacheWindowScope,
                extra as Ref.IntRef,
                position,
                arg as Int?
            )
        }
    }
}
