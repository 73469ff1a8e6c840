/*
 * One Function0 class stands in for many no-argument callbacks. Each instance pairs a captured
 * argument with an index, and invoke casts the argument to the type that index expects, then calls
 * the matching static helper or top-level function. The pair is bound at construction, so a
 * mismatch fails with ClassCastException when invoked, not when created. The target's result is
 * returned as Any?, so callers that need a type must cast it.
 */
package unnamed

import androidx.activity.result.ActivityResultCallerLauncher
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.internal.DropdownMenuPositionProvider
import androidx.compose.material3.ripple.AndroidRippleNode
import androidx.compose.ui.draganddrop.AndroidDragAndDropManager
import androidx.compose.ui.draw.BlockDropShadowNode
import androidx.compose.ui.draw.BlockInnerShadowNode
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.AndroidTextToolbar
import androidx.compose.ui.platform.ComposeViewContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.platform.AndroidParagraphHelper_androidKt
import androidx.lifecycle.CoroutineLiveData

import com.github.tvbox.osc.player.danmu.auth.WebLoginCapture
import com.github.tvbox.osc.reader.ReaderStore
import com.github.tvbox.osc.reader.getReadProgress
import com.github.tvbox.osc.ui.activity.ConfigManageActivity
import com.github.tvbox.osc.ui.activity.DanmuApiActivity
import com.github.tvbox.osc.ui.activity.DanmuLoginActivity
import com.github.tvbox.osc.ui.activity.DanmuSettingsActivity
import com.github.tvbox.osc.ui.page.CollectViewModel
import com.github.tvbox.osc.ui.page.checkWebLoginNow
import com.github.tvbox.osc.ui.page.deleteAll

import kotlin.Pair
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * arg is held by reference. index is expected between 0 and 28; anything else, including negative
 * values, falls to the DatePickerColors branch.
 */
class DispatchFunction0(val arg : Any, val index : Int) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> ActivityResultCallerLauncher.a(arg as ActivityResultCallerLauncher<*, *>)
        1 -> AndroidDragAndDropManager.a(arg as Ref.BooleanRef)
        2 -> AndroidMenu_androidKt.d(arg as DropdownMenuPositionProvider)
        3 -> AndroidParagraphHelper_androidKt.a(arg as TextStyle)
        4 -> AndroidPlatformTextInputSession.b(arg as AndroidPlatformTextInputSession)
        5 -> AndroidRippleIndicationInstance.b(arg as AndroidRippleIndicationInstance)
        6 -> AndroidRippleNode.h(arg as AndroidRippleNode)
        7 -> androidx.compose.material.ripple.AndroidRippleNode.c(arg as androidx.compose.material.ripple.AndroidRippleNode)
        8 -> AndroidTextContextMenuToolbarProvider.g(arg as TextContextMenuDataProvider)
        9 -> AndroidTextToolbar.a(arg as AndroidTextToolbar)
        10 -> AppBarKt.w(arg as TopAppBarScrollBehavior)
        11 -> BasicTextKt.c(arg as AnnotatedString)
        // Indices 12, 20 and 28 all go through a static runCallback on the class matching the
        // argument's type.
        12 -> CallbackHolder.runCallback(arg as CallbackHolder)
        13 -> BlockDropShadowNode.c(arg as BlockDropShadowNode)
        14 -> BlockInnerShadowNode.c(arg as BlockInnerShadowNode)
        // Indices 15, 17 and 27 call top-level functions from other packages, passing the cast
        // argument as their single parameter.
        15 -> getReadProgress(arg as ReaderStore.Entry)
        16 -> BottomSheetScaffoldKt.i(arg as BottomSheetScaffoldState)
        17 -> deleteAll(arg as CollectViewModel)
        // Index 18 calls no helper: it wraps the pair in a one-element list.
        18 -> listOf(arg as Pair<*, *>)
        19 -> ComposeViewContext.i(arg as ComposeViewContext)
        20 -> ConfigManageActivity.runCallback(arg as ConfigManageActivity)
        // Here the argument is a Handshake, even though the helper sits on ConnectPlan.
        21 -> ConnectPlan.b(arg as Handshake)
        22 -> CoreTextFieldKt.k(arg as LegacyTextFieldState)
        23 -> CoreTextFieldKt.l(arg as Orientation)
        24 -> CoroutineLiveData.a(arg as CoroutineLiveData<*>)
        // Indices 25 and 26 both call finishActivity, each on its own activity class.
        25 -> DanmuApiActivity.finishActivity(arg as DanmuApiActivity)
        26 -> DanmuLoginActivity.finishActivity(arg as DanmuLoginActivity)
        27 -> checkWebLoginNow(arg as WebLoginCapture)
        28 -> DanmuSettingsActivity.runCallback(arg as DanmuSettingsActivity)
        else -> DatePickerColors.a(arg as DatePickerColors)
    }
}
