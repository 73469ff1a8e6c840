/*
 * Packs two captured values and a mode number into a no-argument function; invoke casts both
 * values to the types the chosen target takes, calls it and returns its result. There are no
 * convenience constructors, so the caller must pair the mode with values of matching types. Every
 * branch passes first and then second, so slot order always equals argument order.
 */
package unnamed

import android.content.Context

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.modifiers.SelectableTextAnnotatedStringNode
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.ripple.RippleNode
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.LinkComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.MediaQueryKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiMediaScope
import androidx.compose.ui.input.pointer.HitPathTracker
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.reflection.ReflectionUtils

import com.github.tvbox.osc.bean.LiveSettingItem
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.player.ui.notifyScreenshotDone
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.ui.activity.applySettingItem
import com.github.tvbox.osc.ui.page.HistoryViewModel
import com.github.tvbox.osc.ui.page.HomeViewModel
import com.github.tvbox.osc.ui.page.exportButtonsToFile
import com.github.tvbox.osc.ui.page.historyItemAction
import com.github.tvbox.osc.ui.page.mainScreenAction
import com.github.tvbox.osc.ui.page.onSortSelected
import com.github.tvbox.osc.ui.page.openUrlInBrowser
import com.github.tvbox.osc.ui.page.playSettingsAction
import com.github.tvbox.osc.ui.page.selectPartition

import java.lang.reflect.Method

import kotlin.jvm.internal.Ref

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/** No-argument callback that passes [first] and [second] to the target selected by [mode]. */
class ThunkDispatcher2(val first: Any?, val second: Any?, val mode: Int) : () -> Any? {
    /**
     * Every cast is checked at call time and is to a non-null type, so a wrongly typed value
     * throws ClassCastException and a null slot throws, except first in mode 26.
     */
    override fun invoke(): Any? {
        // Modes 0 to 28 have explicit branches; 29 and any other value, including negatives, run
        // openUrlInBrowser.
        when (mode) {
            // E.g. ThunkDispatcher2(viewModel, vodInfo, 0), when invoked, runs
            // historyItemAction(viewModel, vodInfo) and returns its result.
            0 -> return historyItemAction(first as HistoryViewModel, second as VodInfo)
            1 -> return HitPathTracker.a(first as HitPathTracker, second as Modifier.Node)
            2 -> return selectPartition(first as HomeViewModel, second as HomeViewModel.Partition)
            3 -> return onSortSelected(first as Function1<*, *>, second as MovieSort.SortData)
            // Modes 4 and 5 call different members with the same Http2Connection first slot; only
            // the type of the second slot tells them apart.
            4 -> return Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Http2Stream)
            5 -> return Http2Connection.ReaderRunnable.a(first as Http2Connection, second as Ref.ObjectRef<*>)
            6 -> return LayoutNode.b(first as LayoutNode, second as Ref.ObjectRef<*>)
            // Modes 7, 8 and 10 share one shape, a State in first and a layout state in second: a
            // grid, pager and staggered-grid state respectively.
            7 -> return LazyGridItemProviderKt.b(first as State<*>, second as LazyGridState)
            8 -> return LazyLayoutPagerKt.c(first as State<*>, second as PagerState)
            9 -> return LazySaveableStateHolderKt.a(first as SaveableStateRegistry, second as SaveableStateHolder)
            10 -> return LazyStaggeredGridItemProviderKt.a(first as State<*>, second as LazyStaggeredGridState)
            11 -> return LinkComposer.d(first as LinkComposer, second as MovableContentStateReference)
            // App-side target: the activity and the chosen setting item stay captured until the
            // thunk runs.
            12 -> return applySettingItem(first as LivePlayActivity, second as LiveSettingItem)
            13 -> return mainScreenAction(first as HomeViewModel, second as Context)
            14 -> return MediaQueryKt.a(first as UiMediaScope, second as State<*>)
            15 -> return exportButtonsToFile(first as Context, second as ColumnScope)
            // Context comes second here, unlike modes 15 and 21 where it is first; each branch
            // follows its target's own parameter order.
            16 -> return notifyScreenshotDone(first as Function1<*, *>, second as Context)
            17 -> return NavigationBarKt.h(first as Density, second as MutableIntState)
            18 -> return NavigationDrawerKt.o(first as DrawerState, second as MutableFloatState)
            19 -> return NavigationDrawerKt.x(first as DrawerValue, second as Function1<*, *>)
            20 -> return NextFrameEndCallbackQueue.a(first as NextFrameEndCallbackQueue, second as Function0<*>)
            21 -> return playSettingsAction(first as Context, second as State<*>)
            // The cast checks only that first is a MutableScatterSet, not its element type.
            22 -> return Recomposer.d(first as MutableScatterSet<*>, second as ControlledComposition)
            // Reflection pair: a Class and a Method, both fixed at construction.
            23 -> return ReflectionUtils.a(first as Class<*>, second as Method)
            24 -> return RetainKt.a(first as RetainedValueHolder, second as RetainedValuesStore)
            25 -> return RippleNode.d(first as Ref.ObjectRef<*>, second as RippleNode)
            // The only uncast slot: first goes to the target as it is, so any value, null
            // included, gets through this call.
            26 -> return SafeWindowAreaComponentProvider.a(first, second as SafeWindowAreaComponentProvider)
            27 -> return SelectableTextAnnotatedStringNode.c(first as Ref.ObjectRef<*>, second as SelectableTextAnnotatedStringNode)
            // Selection manager plus a MutableState whose value type the cast does not check.
            28 -> return SelectionManager_androidKt.f(first as SelectionManager, second as MutableState<*>)
            else -> return openUrlInBrowser(first as Context, second as String)
        }
    }
}
