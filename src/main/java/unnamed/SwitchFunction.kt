/*
 * Packs two captured values and a kind number into one two-argument function. Its invoke casts the
 * captures and both call arguments to the types the chosen target expects and forwards them. Kinds
 * 0 through 13 each pick a fixed target, and any other kind, negative ones included, reaches the
 * CoroutineContext branch. The casts run only at invoke time, so a SwitchFunction built with wrong
 * captures fails with ClassCastException on its first call rather than at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostKt
import androidx.compose.material3.SnackbarKt
import androidx.compose.material3.TabRowKt
import androidx.compose.material3.`TabRowKt$ScrollableTabRowImpl$1$scope$1$1`
import androidx.compose.material3.`TabRowKt$TabRowImpl$1$scope$1$1`
import androidx.compose.material3.TimePickerDialogKt
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.material3.internal.`TextFieldImplKt$DecoratedLabel$labelScope$1$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPainterKt
import androidx.savedstate.serialization.SavedStateConfiguration

import com.github.tvbox.osc.ui.theme.ThemeKt

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * first and second are fixed for the instance and reused on every call; kind never changes after
 * construction.
 */
class SwitchFunction(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * value is the first call argument and other the second; most branches take value as a
     * Composer and other as an Int?, so a null other passes through while a non-Int other throws.
     */
    override fun invoke(value: Any?, other: Any?): Any? {
        return when (kind) {
            // Kind 0 passes other uncast, so any type reaches the saver helper.
            0 -> SerializableSaverKt.b(
                first as KSerializerRef<*>,
                second as SavedStateConfiguration,
                value as SaverScope,
                other
            )
            1 -> SnackbarHostKt.e(
                first as Function3<*, *, *, *>,
                second as SnackbarData,
                value as Composer,
                other as Int?
            )
            2 -> SnackbarKt.b(
                first as SnackbarData,
                second as String,
                value as Composer,
                other as Int?
            )
            3 -> TabRowKt.u(
                first as Function3<*, *, *, *>,
                second as `TabRowKt$TabRowImpl$1$scope$1$1`,
                value as Composer,
                other as Int?
            )
            4 -> TabRowKt.k(
                first as Function3<*, *, *, *>,
                second as List<*>,
                value as Composer,
                other as Int?
            )
            5 -> TabRowKt.m(
                first as Function3<*, *, *, *>,
                second as `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`,
                value as Composer,
                other as Int?
            )
            // Kind 6 requires an ArrayList, while kind 4 accepts any List.
            6 -> TabRowKt.x(
                first as Function3<*, *, *, *>,
                second as ArrayList<*>,
                value as Composer,
                other as Int?
            )
            7 -> TextFieldImplKt.o(
                first as Function3<*, *, *, *>,
                second as `TextFieldImplKt$DecoratedLabel$labelScope$1$1`,
                value as Composer,
                other as Int?
            )
            // Kinds 8 and 9 swap the call arguments: other, cast to Context, goes third and value,
            // cast to TextContextMenuBuilderScope, goes last; for example, invoke(scope, context)
            // calls l(manager, coroutineScope, context, scope).
            8 -> TextFieldSelectionManager_androidKt.l(
                first as TextFieldSelectionManager,
                second as CoroutineScopeRef,
                other as Context,
                value as TextContextMenuBuilderScope
            )
            9 -> TextFieldSelectionState_androidKt.b(
                first as TextFieldSelectionState,
                second as CoroutineScopeRef,
                other as Context,
                value as TextContextMenuBuilderScope
            )
            // Kind 10 hands the captured ColorScheme and content function to ThemeKt.themeContent.
            10 -> ThemeKt.themeContent(
                first as ColorScheme,
                second as Function2<*, *, *>,
                value as Composer,
                other as Int?
            )
            11 -> TimePickerDialogKt.k(
                first as Function3<*, *, *, *>,
                second as Function2<*, *, *>,
                value as Composer,
                other as Int?
            )
            12 -> VectorPainterKt.b(
                first as VectorGroup,
                second as Map<*, *>,
                value as Composer,
                other as Int?
            )
            // Kind 13 is the last numbered branch; kind 14 or -1 falls through to
            // CombinedContext.f, which gets the captures as an array of contexts and an IntRef,
            // plus a Unit value and an Element.
            13 -> WideNavigationRailKt.w(
                first as Function2<*, *, *>,
                second as State<*>,
                value as Composer,
                other as Int?
            )
            else -> CombinedContext.f(
                first as Array<CoroutineContext>,
                second as Ref.IntRef,
                value as Unit,
                other as CoroutineContext.Element
            )
        }
    }
}
