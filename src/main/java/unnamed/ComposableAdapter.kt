/*
 * Packs two captured values and a branch index into one two-argument function object, so a single
 * class can stand in for many distinct callbacks. When invoked, it casts the captured name and
 * className, plus the two call arguments, to the types the chosen target expects, and forwards all
 * four to that target. Most targets take a Composer and an Int as the call arguments. Several
 * others take layout constraints, floats, a canvas or other argument types instead. The object
 * holds no mutable state, so one instance can be invoked any number of times with the same
 * captured pair.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3.internal.MappedInteractionSource
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import android.content.Context
import com.github.tvbox.osc.player.state.PlayerUiState
import com.github.tvbox.osc.player.ui.ScreenDisplaySheetKt
import com.github.tvbox.osc.reader.BookshelfPageKt
import com.github.tvbox.osc.reader.ReaderStore
import com.github.tvbox.osc.ui.components.SheetHostState
import com.github.tvbox.osc.ui.music.MusicPlayerState
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt
import com.github.tvbox.osc.ui.page.PluginCenterPageKt
import com.github.tvbox.osc.ui.page.HomePageKt
import com.github.tvbox.osc.ui.page.HistoryPageKt
import com.github.tvbox.osc.ui.page.ConfigManagePageKt
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt
import com.github.tvbox.osc.ui.components.BottomSheetKt
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.material3.AlertDialogKt
import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.LabelKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.NavigationRailKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.GapComposerKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback that forwards its arguments together with two captured values
 * to the target selected by [pos].
 */
class ComposableAdapter(
    val name: Any?,
    val className: Any?,
    val pos: Int
    ) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor for callers that hold the function first: that function becomes
     * className and name stays name. For example, ComposableAdapter(f, 4, s) stores s as name and
     * f as className, which is the layout the pos 4 and fallback branches read.
     */
    constructor(function: Function2<*, *, *>, pos: Int, name: Any?) : this(name, function, pos)

    /**
     * Chooses the target by pos alone, checking the when from top to bottom. Each cast fails at
     * the call if the stored or passed value has another type, and the casts to Int or Float also
     * fail on null. The creator must therefore pair pos with values of matching types.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when{
            // Here name is the Modifier and className the content function, while p0 and p1 must
            // be the Composer and Int supplied by the caller.
            pos==0 -> AlertDialogKt.e(name as Modifier, className as Function2<*, *, *>, p0 as Composer, p1 as Int)
            pos==1 -> AnchoredDraggableKt.f(name as AnchoredDragScope, className as Ref.FloatRef, p0 as Float, p1 as Float)
            pos==2 -> AndroidContentCaptureManager.b(name as SemanticsNodeCopy, className as AndroidContentCaptureManager, p0 as Int, p1 as SemanticsNode)
            pos==3 -> BookshelfPageKt.bookshelfEntryItem(name as Function0<*>, className as ReaderStore.Entry, p0 as Composer, p1 as Int)
            // Unlike most branches, the function comes from className and the state from name, so
            // the stored order is swapped relative to the target's parameter order.
            pos==4 -> BottomSheetKt.sheetHostContent(className as Function2<*, *, *>, name as SheetHostState, p0 as Composer, p1 as Int)
            pos==5 -> BottomSheetScaffoldKt.j(name as Function3<*, *, *, *>, className as BottomSheetScaffoldState, p0 as Composer, p1 as Int)
            // This is a measuring branch: p0 and p1 must be a SubcomposeMeasureScope and
            // Constraints, not a Composer and an Int.
            pos==6 -> BoxWithConstraintsKt.c(name as MeasurePolicy, className as Function3<*, *, *, *>, p0 as SubcomposeMeasureScope, p1 as Constraints)
            pos==7 -> ConfigManagePageKt.configSelectionContent(name as Set<*>, className as String, p0 as Composer, p1 as Int)
            // Positions 8 to 10 all reach DatePickerKt members and differ in which captured types
            // they take, so the same call arguments go to three different targets.
            pos==8 -> DatePickerKt.v0(name as String, className as DatePickerColors, p0 as Composer, p1 as Int)
            pos==9 -> DatePickerKt.e(name as RowScope, className as Function2<*, *, *>, p0 as Composer, p1 as Int)
            pos==10 -> DatePickerKt.F(name as ImageVector, className as String, p0 as Composer, p1 as Int)
            pos==11 -> DefaultTextContextMenuDropdownProvider_androidKt.f(name as TextContextMenuDataProvider, className as TextContextMenuSession, p0 as Composer, p1 as Int)
            // p1 is forwarded uncast, so whatever the caller passes reaches the target as is; only
            // p0 must be an Int here.
            pos==12 -> GapComposerKt.b(name as RememberManager, className as SlotWriter, p0 as Int, p1)
            pos==13 -> HistoryPageKt.historyActionsContent(name as Function0<*>, className as Function0<*>, p0 as Composer, p1 as Int)
            pos==14 -> HomePageKt.homeStateContent(name as MutableState<*>, className as State<*>, p0 as Composer, p1 as Int)
            pos==15 -> LabelKt.b(name as Function3<*, *, *, *>, className as TooltipScopeImpl, p0 as Composer, p1 as Int)
            // Positions 16 and 17 pair up: 16 expects a horizontal Arrangement and 17 a vertical
            // one, with the same GridCells, Density and Constraints otherwise.
            pos==16 -> LazyGridDslKt.d(name as GridCells, className as Arrangement.Horizontal, p0 as Density, p1 as Constraints)
            pos==17 -> LazyGridDslKt.c(name as GridCells, className as Arrangement.Vertical, p0 as Density, p1 as Constraints)
            // The call arguments are again a measure scope and Constraints, while the captured
            // pair supplies the item content factory and the measure policy.
            pos==18 -> LazyLayoutKt.f(name as LazyLayoutItemContentFactory, className as LazyLayoutMeasurePolicy, p0 as SubcomposeMeasureScope, p1 as Constraints)
            pos==19 -> MpvSettingsPageKt.mpvCategoryTabs(name as List<*>, className as MutableState<*>, p0 as Composer, p1 as Int)
            pos==20 -> MusicPlayerScreenKt.musicPlayerControls(name as MusicPlayerState, className as Function0<*>, p0 as Composer, p1 as Int)
            pos==21 -> NavigationBarKt.f(name as State<*>, className as NavigationBarItemColors, p0 as Composer, p1 as Int)
            pos==22 -> NavigationBarKt.c(name as WindowInsets, className as Function3<*, *, *, *>, p0 as Composer, p1 as Int)
            pos==23 -> NavigationRailKt.g(name as Shape, className as MappedInteractionSource, p0 as Composer, p1 as Int)
            // Here the call arguments are a Canvas and a GraphicsLayer, and the captured name is
            // the NodeCoordinator itself rather than a state or content value.
            pos==24 -> NodeCoordinator.j(name as NodeCoordinator, className as CoordinatorAction, p0 as Canvas, p1 as GraphicsLayer)
            pos==25 -> ParseListSettingsPageKt.parseListContent(name as Context, className as MutableState<*>, p0 as Composer, p1 as Int)
            pos==26 -> PluginCenterPageKt.pluginCenterColumnContent(name as ColumnScope, className as MutableState<*>, p0 as Composer, p1 as Int)
            pos==27 -> ScaffoldKt.f(name as Function3<*, *, *, *>, className as `_ScaffoldLayout$contentPadding$1$1`, p0 as Composer, p1 as Int)
            // pos 28 is the last explicit case; every other value, below 0 or above 28, falls
            // through to the SelectionContainerKt branch. Like pos 4, that branch takes className
            // first and name second.
            pos==28 -> ScreenDisplaySheetKt.screenDisplayContent(name as PlayerUiState, className as Function1<*, *>, p0 as Composer, p1 as Int)
            else -> SelectionContainerKt.g(className as Function2<*, *, *>, name as SelectionManager, p0 as Composer, p1 as Int)
        }
    }
}
