/*
 * Packs a mode number and four captured values into a one-argument function; invoke casts the
 * captured values and the argument to the types the chosen target expects, calls it and returns
 * its result. Secondary constructors fix the mode for some targets and let callers pass values in
 * the target's own argument order, storing each into the slot that invoke later reads. The slots
 * have no fixed meaning: each mode reads them in its own order and as its own types, so values
 * stored for one mode only work with that mode.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.collection.MutableIntIntMap
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.SharedMutableTransformState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.ScrollFieldKt
import androidx.compose.material3.ScrollFieldState
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.JvmAnnotatedString_jvmAndAndroidKt
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density

import com.github.tvbox.osc.player.ui.applyPassthroughToggle
import com.github.tvbox.osc.player.ui.onCacheSizeSelected
import com.github.tvbox.osc.ui.page.importParseList
import com.github.tvbox.osc.ui.page.onDebandToggled
import com.github.tvbox.osc.ui.page.onFilePicked
import com.github.tvbox.osc.ui.page.onLanguageSelected
import com.github.tvbox.osc.ui.page.populateGridItems
import com.github.tvbox.osc.util.AppLanguage

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * One-argument callback that forwards its argument, together with the captured
 * values [first]..[fourth], to the target selected by [mode].
 */
class LambdaDispatcher4(val mode: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Function1<Any?, Any?> {

    /**
     * Fixes mode 9; the parameter order mirrors importParseList, whose call reads third, fourth,
     * first, second.
     */
    constructor(third: Context, fourth: MutableState<*>, first: MutableState<*>, second: MutableState<*>) :
        this(9, first, second, third, fourth)

    /**
     * Fixes mode 7 for onDebandToggled, again in that target's argument order.
     */
    constructor(third: Context, first: Function0<*>, fourth: MutableState<*>, second: MutableState<*>) :
        this(7, first, second, third, fourth)

    /**
     * Fixes mode 2; the transform state is stored in slot third although it is passed first.
     */
    constructor(third: SharedMutableTransformState, first: State<*>, second: State<*>, fourth: State<*>) :
        this(2, first, second, third, fourth)

    /**
     * Caller-chosen mode whose layout fits modes 8 and 10: one leading value, a Context, then two
     * MutableStates stored into fourth and second.
     */
    constructor(first: Any?, third: Context, fourth: MutableState<*>, second: MutableState<*>, mode: Int) :
        this(mode, first, second, third, fourth)

    /**
     * Caller-chosen mode whose layout fits modes 0 and 5, where second is read as a State (a
     * MutableIntState for mode 5).
     */
    constructor(first: Any?, third: Context, second: State<*>, fourth: MutableState<*>, mode: Int) :
        this(mode, first, second, third, fourth)

    /**
     * Fixes mode 11; third and fourth are declared swapped, matching the call order of
     * onLanguageSelected.
     */
    constructor(first: List<*>, second: AppLanguage, fourth: MutableState<*>, third: MutableState<*>) :
        this(11, first, second, third, fourth)

    /**
     * Each cast is checked at call time, so a slot or argument of the wrong type for the stored
     * mode throws ClassCastException; every cast is to a non-null type, so any null slot or
     * argument fails too.
     */
    override fun invoke(p1: Any?): Any? {
        // Modes 0 to 14 are matched explicitly; any other value, including negatives, reaches the
        // last branch.
        when (mode) {
            0 -> return populateGridItems(first as State<*>, third as Context, second as State<*>, fourth as MutableState<*>, p1 as LazyGridScope)
            1 -> return CoreTextFieldKt.j(first as LegacyTextFieldState, second as TextInputService, third as TextFieldValue, fourth as ImeOptions, p1 as DisposableEffectScope)
            2 -> return EnterExitTransitionKt.d(third as SharedMutableTransformState, first as State<*>, second as State<*>, fourth as State<*>, p1 as GraphicsLayerScope)
            3 -> return FloatingActionButtonMenuKt.i(first as Density, second as Function1<*, *>, third as Function0<*>, fourth as Function1<*, *>, p1 as DrawScope)
            4 -> return JvmAnnotatedString_jvmAndAndroidKt.a(first as Ref.ObjectRef<*>, second as Function3<*, *, *, *>, third as AnnotatedString, fourth as MutableIntIntMap, p1 as List<*>)
            // E.g. LambdaDispatcher4(5, list, intState, ctx, state) invoked with 2 calls
            // onCacheSizeSelected(list, ctx, intState, state, 2).
            5 -> return onCacheSizeSelected(first as List<*>, third as Context, second as MutableIntState, fourth as MutableState<*>, p1 as Int)
            6 -> return LazyLayoutKt.e(first as LazyLayoutPrefetchState, second as LazyLayoutItemContentFactory, third as SubcomposeLayoutState, fourth as PrefetchScheduler, p1 as DisposableEffectScope)
            7 -> return onDebandToggled(third as Context, first as Function0<*>, fourth as MutableState<*>, second as MutableState<*>, p1 as Boolean)
            8 -> return applyPassthroughToggle(first as Function1<*, *>, third as Context, fourth as MutableState<*>, second as MutableState<*>, p1 as Boolean)
            9 -> return importParseList(third as Context, fourth as MutableState<*>, first as MutableState<*>, second as MutableState<*>, p1 as String)
            10 -> return onFilePicked(first as CoroutineScope, third as Context, fourth as MutableState<*>, second as MutableState<*>, p1 as Uri)
            // Passes fourth before third; with the mode-11 constructor each value comes back in
            // its original argument position.
            11 -> return onLanguageSelected(first as List<*>, second as AppLanguage, fourth as MutableState<*>, third as MutableState<*>, p1 as Int)
            12 -> return ScrollFieldKt.d(first as String, second as Function1<*, *>, third as ScrollFieldState, fourth as CoroutineScope, p1 as SemanticsPropertyReceiver)
            13 -> return SearchBarState.Companion.b(first as AnimationSpec<*>, second as AnimationSpec<*>, third as AnimationSpec<*>, fourth as AnimationSpec<*>, p1 as List<*>)
            // Last explicit mode; the following branch casts to the text-toolbar types and serves
            // mode 15 and every unmatched value.
            14 -> return TextFieldSelectionStateKt.b(first as State<*>, second as ContextMenuState, third as Function2<*, *, *>, fourth as TextFieldSelectionState, p1 as ContextMenuScope)
            else -> return TextFieldSelectionState_androidKt.g(first as Function0<*>, second as Function0<*>, third as TextFieldSelectionState, fourth as TextToolbarState, p1 as TextContextMenuSession)
        }
    }
}
