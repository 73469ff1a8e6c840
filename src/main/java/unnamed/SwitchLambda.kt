/*
 * Packs two captured values and a kind number into a one-argument function. Its invoke casts the
 * captures and the argument to the types the chosen target expects and forwards all three in
 * order. Kinds 0 through 28 each name a fixed target among Compose, activity and lifecycle
 * helpers, and any other kind, negative ones included, reaches the final TransitionKt.h branch.
 * The casts run on every call, so a wrongly typed capture or argument shows up as
 * ClassCastException only when the function is invoked.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel

import androidx.activity.FullyDrawnReporter
import androidx.activity.compose.ReportDrawnKt
import androidx.arch.core.util.Function
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.ScrimKt
import androidx.compose.material3.ScrollFieldKt
import androidx.compose.material3.ScrollFieldState
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.ToggleFloatingActionButtonDefaults
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.savedstate.serialization.SavedStateConfiguration

import kotlin.jvm.internal.Ref

/**
 * Like SwitchFunction but with one argument: first and second stay fixed for the instance's
 * lifetime and are passed ahead of the call argument in every branch.
 */
class SwitchLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * For example, SwitchLambda(reporter, onDrawn, 0).invoke(effectScope) calls
     * ReportDrawnKt.b(reporter, onDrawn, effectScope); the same captures with kind 30 would
     * instead be cast to a Transition and a TransitionAnimationState.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> ReportDrawnKt.b(
                first as FullyDrawnReporter,
                second as Function0<*>,
                value as DisposableEffectScope
            )
            1 -> ScrimKt.b(
                first as String,
                second as Function0<*>,
                value as SemanticsPropertyReceiver
            )
            // Kind 2 casts value to Float? and kinds 10 and 17 cast it to Int?, so a null argument
            // passes through these branches while a boxed value of another type throws.
            2 -> ScrollFieldKt.f(
                first as ScrollFieldState,
                second as CoroutineScopeRef,
                value as Float?
            )
            3 -> SearchBarDefaults.h(
                first as Function1<*, *>,
                second as String,
                value as KeyboardActionScope
            )
            // Kind 4 takes any List as the argument, with both captures as AnimationSpec.
            4 -> SearchBarState.Companion.d(
                first as AnimationSpec<*>,
                second as AnimationSpec<*>,
                value as List<*>
            )
            5 -> SelectionContainerKt.e(
                first as CoroutineScopeRef,
                second as Clipboard,
                value as AnnotatedString
            )
            // Kinds 6 to 8 all capture a SelectionManager first and differ in the second capture
            // and the argument: a Function1 with a Selection, a ContextMenuState with a
            // ContextMenuScope, or a Context with a TextContextMenuBuilderScope.
            6 -> SelectionManager.b(
                first as androidx.compose.foundation.text.selection.SelectionManager,
                second as Function1<*, *>,
                value as Selection
            )
            7 -> SelectionManagerKt.b(
                first as androidx.compose.foundation.text.selection.SelectionManager,
                second as ContextMenuState,
                value as ContextMenuScope
            )
            8 -> SelectionManager_androidKt.h(
                first as androidx.compose.foundation.text.selection.SelectionManager,
                second as Context,
                value as TextContextMenuBuilderScope
            )
            9 -> SerializableSaverKt.a(
                first as KSerializerRef<*>,
                second as SavedStateConfiguration,
                value as Bundle
            )
            // Kind 10 passes the same captured Parcel and ClassLoader on every call, and only the
            // Int? argument changes.
            10 -> `SnapshotStateList$Companion$CREATOR$1`.a(
                first as Parcel,
                second as ClassLoader,
                value as Int?
            )
            // Kind 11 captures a Ref.ObjectRef, a mutable box, so anything the target stores in it
            // stays visible across calls on this instance.
            11 -> StyleOuterNode.d(
                first as Ref.ObjectRef<*>,
                second as StyleOuterNode,
                value as TraversableNode
            )
            12 -> SuspendAnimationKt.c(
                first as Function2<*, *, *>,
                second as TwoWayConverter<*, *>,
                value as AnimationScope
            )
            // Kind 13 pairs an Outline with a DrawScope argument and kind 14 a Shape with a
            // CacheDrawScope; both also capture a ColorProducer.
            13 -> TextFieldImplKt.s(
                first as Outline,
                second as ColorProducer,
                value as DrawScope
            )
            14 -> TextFieldImplKt.E(
                first as Shape,
                second as ColorProducer,
                value as CacheDrawScope
            )
            15 -> TextFieldPressGestureFilterKt.a(
                first as MutableState<*>,
                second as androidx.compose.foundation.interaction.MutableInteractionSource,
                value as DisposableEffectScope
            )
            16 -> TextLinkScope.d(
                first as TextLinkScope,
                second as AnnotatedString.Range<*>,
                value as GraphicsLayerScope
            )
            17 -> TimePickerKt.e0(
                first as String,
                second as TimePickerState,
                value as Int?
            )
            18 -> TimePickerKt.x0(
                first as AnalogTimePickerState,
                second as TimePickerColors,
                value as ContentDrawScope
            )
            // Kinds 18 to 20 all expect a drawing scope as the argument: ContentDrawScope for 18,
            // and CacheDrawScope for 19 and 20.
            19 -> ToggleFloatingActionButtonDefaults.g(
                first as Function1<*, *>,
                second as Function0<*>,
                value as CacheDrawScope
            )
            20 -> TooltipScopeImpl.a(
                first as Function2<*, *, *>,
                second as TooltipScopeImpl,
                value as CacheDrawScope
            )
            // Kinds 21 to 23 share a captured MediatorLiveData and pass value with no cast, so any
            // type, null included, reaches Transformations; they differ in the second capture,
            // which is a Function1, a Ref.BooleanRef or an arch Function.
            21 -> Transformations.b(
                first as MediatorLiveData<*>,
                second as Function1<*, *>,
                value
            )
            22 -> Transformations.d(
                first as MediatorLiveData<*>,
                second as Ref.BooleanRef,
                value
            )
            23 -> Transformations.c(
                first as MediatorLiveData<*>,
                second as Function<*, *>,
                value
            )
            // Kinds 24 to 27 and the final branch take a DisposableEffectScope as the argument;
            // kinds 24 and 25 capture a CoroutineScopeRef, while 26, 27 and the final branch
            // capture a Transition with a TransitionInstance, DeferredAnimation or
            // TransitionAnimationState.
            24 -> Transition.b(
                first as CoroutineScopeRef,
                second as androidx.compose.animation.core.Transition<*>,
                value as DisposableEffectScope
            )
            25 -> TransitionKt.d(
                first as SeekableTransitionState,
                second as CoroutineScopeRef,
                value as DisposableEffectScope
            )
            26 -> TransitionKt.g(
                first as androidx.compose.animation.core.Transition<*>,
                second as TransitionInstance<*>,
                value as DisposableEffectScope
            )
            27 -> TransitionKt.i(
                first as androidx.compose.animation.core.Transition<*>,
                second as androidx.compose.animation.core.Transition.DeferredAnimation<*>,
                value as DisposableEffectScope
            )
            // Kind 28 is the only branch that passes first uncast and the only one whose argument
            // is a Function0.
            28 -> TransitionKt.b(
                first,
                second as CoroutineScopeRef,
                value as Function0<*>
            )
            else -> TransitionKt.h(
                first as androidx.compose.animation.core.Transition<*>,
                second as Transition.TransitionAnimationState<*>,
                value as DisposableEffectScope
            )
        }
    }
}
