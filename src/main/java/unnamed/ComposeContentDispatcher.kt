/*
 * Bundles twenty-seven one-argument callbacks into one Function1 class. Each instance keeps three
 * captured values and a selector, and invoke switches on the selector to pass those values plus
 * the call's argument to one fixed target function. The three constructors differ only in
 * parameter order and in typing extra as a Function1; each fills the same four immutable fields,
 * so the choice of constructor has no effect on dispatch. Every capture and the argument are cast
 * to the type their branch expects, so an instance built with wrong types fails with
 * ClassCastException only when invoked, not when built.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.RenderInTransitionOverlayNode
import androidx.compose.animation.SharedBoundsNode
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionGesturesKt
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TimePickerKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import com.github.tvbox.osc.bean.LiveSettingGroup
import com.github.tvbox.osc.bean.LiveSettingItem
import com.github.tvbox.osc.player.ui.MpvSheetsKt
import com.github.tvbox.osc.player.ui.PlayerSheetsKt
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.ui.activity.LiveScreensKt
import com.github.tvbox.osc.ui.activity.SearchActivityKt
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt
import com.github.tvbox.osc.ui.music.MusicPlayerState
import com.github.tvbox.osc.ui.page.MainScreenKt
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt
import com.github.tvbox.osc.util.PhpInterfaces
import kotlin.jvm.internal.Ref

/**
 * Several one-argument lambdas sharing one class; [selector] picks the body that [invoke] runs
 * with the captured [subject], [scope] and [extra].
 */
class ComposeContentDispatcher : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke; 0 through 25 pick a named target, and every other value,
     * negative ones included, falls to the Transformations branch.
     */
    val selector: Int
    /**
     * subject, scope and extra have no fixed argument order: each branch casts them and places
     * them where its target expects, e.g. selector 4 passes extra first and subject second.
     */
    val subject: Any?
    val scope: Any?
    val extra: Any?

    constructor(subject: Any?, selector: Int, scope: Any?, extra: Any?) {
        this.selector = selector
        this.subject = subject
        this.scope = scope
        this.extra = extra
    }

    /**
     * Stores the same fields as the first constructor, with extra statically typed as a Function1;
     * it is still kept as Any? and cast again in its branch.
     */
    constructor(subject: Any?, extra: Function1<*, *>?, scope: Any?, selector: Int) {
        this.selector = selector
        this.subject = subject
        this.extra = extra
        this.scope = scope
    }

    /**
     * Differs from the second constructor only in putting extra first; equal inputs give identical
     * fields.
     */
    constructor(extra: Function1<*, *>?, subject: Any?, scope: Any?, selector: Int) {
        this.selector = selector
        this.extra = extra
        this.subject = subject
        this.scope = scope
    }

    /**
     * Returns whatever the selected target returns, as Any?; nullable casts such as Boolean? or
     * Int? let a null argument through, while non-null casts such as DisposableEffectScope fail on
     * null.
     */
    override operator fun invoke(arg: Any?): Any? {
        return when (selector) {
            // Selectors 0 and 1 share one shape, a LifecycleOwner, a lifecycle effect scope and a
            // Function1 with a DisposableEffectScope argument, and differ only in start/stop
            // versus resume/pause scope.
            0 -> LifecycleEffectKt.p(
                subject as LifecycleOwner,
                scope as LifecycleStartStopEffectScope,
                extra as Function1<*, *>,
                arg as DisposableEffectScope
            )
            1 -> LifecycleEffectKt.l(
                subject as LifecycleOwner,
                scope as LifecycleResumePauseEffectScope,
                extra as Function1<*, *>,
                arg as DisposableEffectScope
            )
            // The argument must be a GraphicsLayerScope; the captures are a Density, a Shape and a
            // State.
            2 -> ListItemKt.s(
                subject as Density,
                scope as Shape,
                extra as State<*>,
                arg as GraphicsLayerScope
            )
            // The Boolean? cast lets a null toggle value reach settingsItemToggle unchanged,
            // together with the activity, group and item captured at creation.
            3 -> LiveScreensKt.settingsItemToggle(
                subject as LivePlayActivity,
                scope as LiveSettingGroup,
                extra as LiveSettingItem,
                arg as Boolean?
            )
            // extra is passed before subject here, unlike most branches; the argument is a
            // KeyboardActionScope.
            4 -> LiveScreensKt.livePasswordDialog(
                extra as Function1<*, *>,
                subject as MutableState<*>,
                scope as Function1<*, *>,
                arg as KeyboardActionScope
            )
            // subject must be a TaskScope, and the page index arrives boxed as Int?, so null is
            // let through.
            5 -> MainScreenKt.onPageSelected(
                subject as TaskScope,
                scope as PagerState,
                extra as MutableState<*>,
                arg as Int?
            )
            // As in 4, the Function1 in extra goes first; subject is a Context and the flag
            // argument may be null.
            6 -> MpvSheetsKt.applyGpuNextToggle(
                extra as Function1<*, *>,
                subject as Context,
                scope as MutableState<*>,
                arg as Boolean?
            )
            // extra is passed before scope, the reverse of their field order; the argument must be
            // a LazyListScope.
            7 -> MusicPlayerScreenKt.musicListItems(
                subject as MusicPlayerState,
                extra as Function1<*, *>,
                scope as MutableState<*>,
                arg as LazyListScope
            )
            // The argument must be a ContentDrawScope; subject is a Function0 and extra an
            // Alignment.Horizontal.
            8 -> OutlinedTextFieldKt.a(
                subject as Function0<*>,
                scope as PaddingValues,
                extra as Alignment.Horizontal,
                arg as ContentDrawScope
            )
            // The String? argument is forwarded as is; extra goes first, then the
            // PhpInterfaces.Item in subject.
            9 -> PhpInterfacesPageKt.onNameSelected(
                extra as Function1<*, *>,
                subject as PhpInterfaces.Item,
                scope as Function1<*, *>,
                arg as String?
            )
            // Two MutableStates are captured, scope passed first and extra second; the argument is
            // the DisposableEffectScope.
            10 -> PlayerSheetsKt.sheetDisposableEffect(
                subject as Function0<*>,
                scope as MutableState<*>,
                extra as MutableState<*>,
                arg as DisposableEffectScope
            )
            // subject must be a MeasureScope and extra the Placeable; the argument is the
            // placement scope.
            11 -> RenderInTransitionOverlayNode.d(
                subject as MeasureScope,
                scope as RenderInTransitionOverlayNode,
                extra as Placeable,
                arg as Placeable.PlacementScope
            )
            // scope is cast to String?, so a null capture passes, while subject must be a non-null
            // List.
            12 -> SearchActivityKt.buildFilterItems(
                subject as List<*>,
                scope as String?,
                extra as Function1<*, *>,
                arg as LazyListScope
            )
            // subject and extra are both nullable Strings; the argument is the semantics receiver.
            13 -> SearchBarDefaults.r(
                subject as String?,
                scope as SearchBarState,
                extra as String?,
                arg as SemanticsPropertyReceiver
            )
            // extra is a Ref.BooleanRef, a mutable boolean box, so any change the target makes to
            // it is seen by every other holder of the same ref.
            14 -> SelectionGesturesKt.c(
                subject as MouseSelectionObserver,
                scope as SelectionAdjustment,
                extra as Ref.BooleanRef,
                arg as PointerInputChange
            )
            // Both subject and argument are draw scopes, subject as ContentDrawScope and argument
            // as DrawScope; scope is a Rect.
            15 -> SharedBoundsNode.c(
                subject as ContentDrawScope,
                scope as Rect,
                extra as SharedBoundsNode,
                arg as DrawScope
            )
            // Pairs a Function0 and a Placeable with the SharedTransitionScope in extra; the
            // argument is the placement scope.
            16 -> SharedTransitionScope.g(
                subject as Function0<*>,
                scope as Placeable,
                extra as SharedTransitionScope,
                arg as Placeable.PlacementScope
            )
            // The only branch that passes the argument first; it must be a non-null
            // SwipeToDismissBoxValue, followed by the Density and two Function1s, extra before
            // scope.
            17 -> SwipeToDismissBoxState.Companion.a(
                arg as SwipeToDismissBoxValue,
                subject as Density,
                extra as Function1<*, *>,
                scope as Function1<*, *>
            )
            // The argument must be a List and scope a Ref.ObjectRef box; extra goes before scope.
            18 -> TextFieldDelegate.Companion.a(
                subject as EditProcessor,
                extra as Function1<*, *>,
                scope as Ref.ObjectRef<*>,
                arg as List<*>
            )
            // Follows the pattern of 14, a BooleanRef in extra, here with a KeyCommand capture and
            // a TextFieldPreparedSelection argument.
            19 -> TextFieldKeyInput.g(
                subject as KeyCommand,
                scope as TextFieldKeyInput,
                extra as Ref.BooleanRef,
                arg as TextFieldPreparedSelection
            )
            // subject is a State and extra a ContextMenuState; the argument is the
            // ContextMenuScope.
            20 -> TextFieldSelectionManagerKt.g(
                subject as State<*>,
                scope as TextFieldSelectionManager,
                extra as ContextMenuState,
                arg as ContextMenuScope
            )
            // Selectors 21 and 24 take the same argument type and the same TaskScope and Context
            // captures; only the selection object in subject differs.
            21 -> TextFieldSelectionManager_androidKt.i(
                subject as TextFieldSelectionManager,
                scope as TaskScope,
                extra as Context,
                arg as TextContextMenuBuilderScope
            )
            // Two Ref.LongRef boxes are captured, in subject and extra, around the selection state
            // in scope; the argument is an Offset.
            22 -> TextFieldSelectionState.k(
                subject as Ref.LongRef,
                scope as TextFieldSelectionState,
                extra as Ref.LongRef,
                arg as Offset
            )
            // Two Function0 values surround the selection state; the argument is an Offset, as in
            // 22.
            23 -> TextFieldSelectionStateKt.a(
                subject as Function0<*>,
                scope as TextFieldSelectionState,
                extra as Function0<*>,
                arg as Offset
            )
            24 -> TextFieldSelectionState_androidKt.d(
                subject as TextFieldSelectionState,
                scope as TaskScope,
                extra as Context,
                arg as TextContextMenuBuilderScope
            )
            // All three captures are MutableStates, and the argument is LayoutCoordinates.
            25 -> TimePickerKt.e(
                subject as MutableState<*>,
                scope as MutableState<*>,
                extra as MutableState<*>,
                arg as LayoutCoordinates
            )
            else -> Transformations.a(
                extra as Function1<*, *>,
                subject as Ref.ObjectRef<*>,
                scope as MediatorLiveData<*>,
                arg
            )
        }
    }
}
