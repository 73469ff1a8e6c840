/*
 * Packs many two-argument callbacks into one class. Each instance captures two values and an
 * integer that picks, when invoke runs, which target receives them. The constructors only store
 * the three fields, and no work happens until invoke. invoke casts first and second to the types
 * the chosen branch expects and returns that branch's result. Most branches forward to a single
 * function; two build their results inline: a one-element list of pairs and a descriptor of enum
 * value names.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.PasswordVisibilitySetting
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.ClickableButtonGroupItem
import androidx.compose.material3.ComponentStyle
import androidx.compose.material3.StyleResolver
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.cache.VodCollect
import com.github.tvbox.osc.player.controller.ComposeVideoController
import com.github.tvbox.osc.player.state.DanmuSettingSheetState
import com.github.tvbox.osc.player.ui.applyDanmuSetting
import com.github.tvbox.osc.ui.components.onHeroVideoClick
import com.github.tvbox.osc.ui.page.CollectViewModel
import com.github.tvbox.osc.ui.page.invokeConfigCallbacks
import com.github.tvbox.osc.ui.page.onDeleteOne
import com.github.tvbox.osc.ui.page.runHistoryCallbacks
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

// A Function0 that holds two captured values and, depending on [selector],
// runs one of several lambda bodies with them.
class DispatchingFunction0 : () -> Any? {
    /**
     * Set once at construction, so an instance always runs the same branch. It alone decides how
     * first and second are cast, so it must agree with the types actually captured.
     */
    val selector: Int
    /**
     * Its runtime type must satisfy the cast in the branch that selector picks. Otherwise invoke
     * throws ClassCastException, or a NullPointerException-style cast failure when it is null.
     */
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?, selector: Int) {
        // Arguments are stored in the same order they arrive, so callers pass first and second
        // exactly as the branch will read them.
        this.selector = selector
        this.first = first
        this.second = second
    }

    // The function argument is stored as the first captured value.
    constructor(second: Any?, function: () -> Any?, selector: Int) {
        // A function-typed middle argument makes Kotlin pick this more specific overload. The
        // function still lands in first, matching branches that cast first to a function, such as
        // 4, 11 and 23.
        this.selector = selector
        this.second = second
        this.first = function
    }

    /**
     * Casts to generic types such as MutableState<*> or Function1<*, *> check only the raw class
     * at runtime. A wrong type argument therefore passes here and only fails later, inside the
     * target.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> AndroidComposeView.q(first as Function0<*>, second as RootForTest.UncaughtExceptionHandler)
        1 -> AndroidComposeView.d(first as AndroidComposeView, second as KeyEvent)
        2 -> AndroidComposeView.t(first as AndroidComposeView, second as MotionEvent)
        3 -> {
            val scope = first as ScrollObservationScope
            AndroidComposeViewAccessibilityDelegateCompat.f(
                second as AndroidComposeViewAccessibilityDelegateCompat,
                scope,
            )
        }
        // The target takes the captured values in reverse order, so second is passed before first.
        4 -> AndroidTextContextMenuToolbarProvider.a(second as Ref.ObjectRef<*>, first as Function0<*>)
        5 -> BackwardsCompatNode.e(first as Modifier.Element, second as BackwardsCompatNode)
        6 -> androidx.compose.foundation.text.b(first as PasswordVisibilitySetting, second as MutableState<*>)
        7 -> {
            val value = first as TextFieldValue
            androidx.compose.foundation.text.g(second as MutableState<*>, value)
        }
        8 -> androidx.compose.foundation.text.n(first as WindowInfo, second as State<*>)
        9 -> androidx.compose.foundation.text.s(first as TextLinkScope, second as AnnotatedString)
        10 -> androidx.compose.material3.internal.g(first as TooltipLaunchScope, second as TooltipState)
        11 -> androidx.compose.ui.relocation.a(first as Function0<*>, second as LayoutCoordinates)
        12 -> androidx.compose.material3.c(first as AnimationSpec<*>, second as State<*>)
        13 -> ClickableAppBarItem.g(first as ClickableAppBarItem, second as AppBarMenuState)
        14 -> ClickableButtonGroupItem.d(first as ClickableButtonGroupItem, second as ButtonGroupMenuState)
        15 -> onDeleteOne(first as CollectViewModel, second as VodCollect)
        // Builds a new one-element list on every call. For example, key K with class C yields [(K,
        // C)].
        16 -> listOf((first as TypeMappingKey) to (second as KClass<*>))
        17 -> androidx.compose.material3.a(first as ComponentStyle, second as StyleResolver)
        18 -> ComposeVideoController.runWithContext(first as Context, second as ComposeVideoController)
        // second is forwarded without a cast, so this is the only branch where any value,
        // including null, is accepted for it.
        19 -> CompositionErrorContextImpl.f(first as CompositionErrorContextImpl, second)
        20 -> invokeConfigCallbacks(first as Function1<*, *>, second as Function2<*, *, *>)
        21 -> {
            val function = first as Function1<*, *>
            applyDanmuSetting(second as DanmuSettingSheetState, function)
        }
        22 -> androidx.compose.foundation.text.contextmenu.internal.k(
            first as TextContextMenuItem,
            second as TextContextMenuSession,
        )
        // The argument order is swapped here as well: the provider in second goes first and the
        // function in first goes second.
        23 -> androidx.compose.foundation.text.contextmenu.internal.e(
            second as TextContextMenuDataProvider,
            first as Function0<*>,
        )
        24 -> {
            // Builds a descriptor that lists the name of every enum value.
            val holder = first as EnumTypeHolder
            // Used only as the descriptor's name; the cast fails if a non-String was captured.
            val name = second as String
            val values = holder.enumValues
            // Sized from the number of enum values so the descriptor is created with room for
            // exactly one name per value.
            val descriptor: NamedElementsDescriptor = EnumNamesDescriptor(name, values.size)
            // Names are added in the order enumValues returns them. Three values produce three
            // addElementName calls, and an empty array leaves the descriptor with size 0 and no
            // names.
            for (value in values) {
                descriptor.addElementName(value.name)
            }
            // The filled descriptor itself becomes invoke's return value.
            descriptor
        }
        // Branches 25 and 26 share a shape: a Ref.ObjectRef in first and the node in second.
        25 -> FocusTargetNode.d(first as Ref.ObjectRef<*>, second as FocusTargetNode)
        26 -> FocusableNode.d(first as Ref.ObjectRef<*>, second as FocusableNode)
        27 -> GapComposer.c(first as GapComposer, second as MovableContentStateReference)
        28 -> onHeroVideoClick(first as Function1<*, *>, second as Movie.Video)
        else -> runHistoryCallbacks(first as Function0<*>, second as Function0<*>)
    }
}
