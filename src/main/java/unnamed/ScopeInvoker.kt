/*
 * Holds a branch selector and three captured values, and can be passed anywhere a one-argument
 * function is expected. On invoke, kind picks a branch. That branch casts the captured values and
 * the incoming argument to the exact types its target needs, forwards them, and returns the
 * target's result. A mismatched pairing of kind and values is not caught at construction; it
 * surfaces only as a ClassCastException when the instance is invoked. Because kind is a val, an
 * instance routes every call to the same branch.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.CacheWindowScope
import androidx.compose.foundation.lazy.layout.LegacyCacheWindowLogic
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.DateRangePickerKt
import androidx.compose.material3.DragHandleColors
import androidx.compose.material3.DragHandleKt
import androidx.compose.material3.DragHandleShapes
import androidx.compose.material3.FloatingToolbarKt
import androidx.compose.material3.FloatingToolbarState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.material3.ripple.BorderLogic
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import com.github.tvbox.osc.player.controller.ComposeVideoController
import com.github.tvbox.osc.player.ui.castSheetItems
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.DetailViewModel
import com.github.tvbox.osc.ui.activity.downloadSheetGrid
import com.github.tvbox.osc.ui.activity.detailScreenItems
import com.github.tvbox.osc.ui.activity.detailHeaderItems
import com.github.tvbox.osc.ui.activity.detailTitleItems
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/** Dispatches to one of several lambda bodies selected by [kind]. */
class ScopeInvoker(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {
    /**
     * Takes kind last and requires second to already be a one-argument function. It forwards to
     * the primary constructor with kind moved to the second slot, so the stored fields end up the
     * same as with a direct call.
     */
    constructor(
        first: Any?,
        second: Function1<*, *>,
        third: Any?,
        kind: Int,
    ) : this(first, kind, second, third)

    /**
     * The parameter named collection is just the caller's argument, and its required type depends
     * on kind. Any kind outside 0 to 28, including negatives, reaches the final branch.
     */
    override fun invoke(collection: Any?): Any? =
        when (kind) {
            // The DisposableEffectScope argument goes last, after the owner and the two functions.
            0 ->
                AccessibilityServiceStateProvider_androidKt.f(
                    first as LifecycleOwner,
                    second as Function1<*, *>,
                    third as Function0<*>,
                    collection as DisposableEffectScope,
                )
            // Both first and third must be AndroidViewHolder instances. The argument must be a
            // DrawScope.
            1 ->
                AndroidViewHolder.d(
                    first as AndroidViewHolder,
                    second as LayoutNode,
                    third as AndroidViewHolder,
                    collection as DrawScope,
                )
            // second is forwarded without a cast, so any value, null included, reaches the target
            // unchanged.
            2 ->
                AnimatedContentKt.j(
                    first as SnapshotStateList<*>,
                    second,
                    third as AnimatedContentTransitionScopeImpl<*>,
                    collection as DisposableEffectScope,
                )
            // Kinds 3 and 4 share the shape FloatRef, state, FloatRef, AnimationScope. They differ
            // only in the state type (top bar here, bottom bar in kind 4) and in the target
            // called.
            3 ->
                AppBarKt.C(
                    first as Ref.FloatRef,
                    second as TopAppBarState,
                    third as Ref.FloatRef,
                    collection as AnimationScope<*, *>,
                )
            4 ->
                AppBarKt.c(
                    first as Ref.FloatRef,
                    second as BottomAppBarState,
                    third as Ref.FloatRef,
                    collection as AnimationScope<*, *>,
                )
            // Kinds 5 and 7 share the order String, launcher, state, SemanticsPropertyReceiver.
            // Kind 5 needs a BasicTooltipState, while kind 7 needs a material3 TooltipState and a
            // different target.
            5 ->
                BasicTooltipKt.c(
                    first as String,
                    second as TooltipLauncher,
                    third as BasicTooltipState,
                    collection as SemanticsPropertyReceiver,
                )
            // This is the only tooltip branch with a FocusState argument. The launcher is first
            // here, not second.
            6 ->
                androidx.compose.material3.internal.BasicTooltipKt.h(
                    first as TooltipLauncher,
                    second as MutableState<*>,
                    third as TooltipState,
                    collection as FocusState,
                )
            7 ->
                androidx.compose.material3.internal.BasicTooltipKt.j(
                    first as String,
                    second as TooltipLauncher,
                    third as TooltipState,
                    collection as SemanticsPropertyReceiver,
                )
            // Kinds 8 to 10 each take a logic object, a shape and a Brush with a DrawScope
            // argument. Kind 8 uses the ripple package's BorderLogic with a rounded Outline. Kinds
            // 9 and 10 use the foundation BorderLogic, with a RoundRect and a plain Rect
            // respectively.
            8 ->
                BorderLogic.d(
                    first as BorderLogic,
                    second as Outline.Rounded,
                    third as Brush,
                    collection as DrawScope,
                )
            9 ->
                androidx.compose.foundation.border.BorderLogic.e(
                    first as androidx.compose.foundation.border.BorderLogic,
                    second as RoundRect,
                    third as Brush,
                    collection as DrawScope,
                )
            10 ->
                androidx.compose.foundation.border.BorderLogic.b(
                    first as androidx.compose.foundation.border.BorderLogic,
                    second as Rect,
                    third as Brush,
                    collection as DrawScope,
                )
            // The LazyListScope argument is passed last.
            11 ->
                castSheetItems(
                    first as MutableState<*>,
                    second as Function2<*, *, *>,
                    third as Function0<*>,
                    collection as LazyListScope,
                )
            // The argument must be a non-null Int. Null or any other type fails the cast before
            // the controller is reached.
            12 ->
                ComposeVideoController.onOptionSelected(
                    first as FloatArray,
                    second as JSONObject,
                    third as ComposeVideoController,
                    collection as Int,
                )
            13 ->
                CoreTextFieldKt.b(
                    first as LegacyTextFieldState,
                    second as TextFieldValue,
                    third as OffsetMapping,
                    collection as DrawScope,
                )
            // first and second may each be null because they are cast to Long?, but the argument
            // itself must be a non-null Long.
            14 ->
                DateRangePickerKt.z(
                    first as Long?,
                    second as Long?,
                    third as Function2<*, *, *>,
                    collection as Long,
                )
            15 ->
                DefaultTextContextMenuDropdownProvider_androidKt.j(
                    first as TextContextMenuData,
                    second as Context,
                    third as TextContextMenuSession,
                    collection as ContextMenuScope,
                )
            // The call swaps the captured order: third, the DetailActivity, goes before second,
            // the function.
            16 ->
                detailScreenItems(
                    first as State<*>,
                    third as DetailActivity,
                    second as Function1<*, *>,
                    collection as LazyListScope,
                )
            17 ->
                detailHeaderItems(
                    first as State<*>,
                    second as DetailViewModel,
                    third as State<*>,
                    collection as LazyListScope,
                )
            // Unlike kind 17, the DetailViewModel is captured as third here and a String as first.
            18 ->
                detailTitleItems(
                    first as String,
                    second as State<*>,
                    third as DetailViewModel,
                    collection as LazyListScope,
                )
            // This is the only branch with a LazyGridScope argument.
            19 ->
                downloadSheetGrid(
                    first as List<*>,
                    second as Map<*, *>,
                    third as SnapshotStateList<*>,
                    collection as LazyGridScope,
                )
            // The argument is itself cast to DragAndDropNode, alongside another node captured as
            // second.
            20 ->
                DragAndDropNode.e(
                    first as DragAndDropEvent,
                    second as DragAndDropNode,
                    third as Ref.BooleanRef,
                    collection as DragAndDropNode,
                )
            // Kinds 21 and 22 share the State and MutableState slots. Kind 21 pairs shapes with a
            // GraphicsLayerScope argument; kind 22 pairs colors with a DrawScope.
            21 ->
                DragHandleKt.a(
                    first as DragHandleShapes,
                    second as State<*>,
                    third as MutableState<*>,
                    collection as GraphicsLayerScope,
                )
            22 ->
                DragHandleKt.e(
                    first as DragHandleColors,
                    second as State<*>,
                    third as MutableState<*>,
                    collection as DrawScope,
                )
            // first may be null, since it is cast to TransformOrigin?.
            23 ->
                EnterExitTransitionKt.m(
                    first as TransformOrigin?,
                    second as EnterTransition,
                    third as ExitTransition,
                    collection as EnterExitState,
                )
            // Has the same shape as kinds 3 and 4, with a FloatingToolbarState.
            24 ->
                FloatingToolbarKt.J(
                    first as Ref.FloatRef,
                    second as FloatingToolbarState,
                    third as Ref.FloatRef,
                    collection as AnimationScope<*, *>,
                )
            // third, the FocusOwnerImpl, is passed before second, the function. The argument is a
            // second FocusTargetNode.
            25 ->
                FocusOwnerImpl.c(
                    first as FocusTargetNode,
                    third as FocusOwnerImpl,
                    second as Function1<*, *>,
                    collection as FocusTargetNode,
                )
            26 -> {
                // All four casts run before the transform is touched, so a wrong type fails with
                // the scope unchanged.
                val outline = first as Outline
                val path = second as Path
                val style = third as OutlineStyle
                val scope = collection as DrawScope
                // Draws the outline offset by one pixel, then undoes the offset.
                scope.drawContext.transform.translate(1.0f, 1.0f)
                // The finally block makes the reverse translate run even if clipping or drawing
                // throws. This leaves the scope's transform as it was for later drawing.
                try {
                    val canvas = scope.drawContext.canvas
                    // Paired with the restore below, this keeps the clip from outliving this
                    // outline.
                    canvas.save()
                    // Any clip set here from outline and path applies to the drawOutline call that
                    // follows, so these two steps must stay in this order.
                    OutlineClipper.clipToOutline(canvas, outline, path)
                    canvas.drawOutline(outline, style.paint)
                    canvas.restore()
                } finally {
                    scope.drawContext.transform.translate(-1.0f, -1.0f)
                }
                // Yields Unit explicitly so that this block, like every other branch, produces a
                // value.
                Unit
            }
            // Again passes third before second, putting the DrawModifierNode ahead of the
            // function.
            27 ->
                LayoutNodeDrawScope.a(
                    first as LayoutNodeDrawScope,
                    third as DrawModifierNode,
                    second as Function1<*, *>,
                    collection as DrawScope,
                )
            // The argument must be a non-null Int.
            28 ->
                LegacyCacheWindowLogic.a(
                    first as LegacyCacheWindowLogic,
                    second as CacheWindowScope,
                    third as Ref.IntRef,
                    collection as Int,
                )
            else ->
                LifecycleEffectKt.o(
                    first as LifecycleOwner,
                    second as Lifecycle.Event,
                    third as State<*>,
                    collection as DisposableEffectScope,
                )
        }
}
