package com.github.tvbox.osc.ui.tv

import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.ui.page.focusContent

/** True on a television (UI_MODE_TYPE_TELEVISION); provided by the app theme. */
val LocalIsTelevision = staticCompositionLocalOf { false }

/** Whether the current configuration is a television. */
@Composable
fun rememberIsTelevision(): Boolean {
    val config = LocalConfiguration.current
    return remember(config.uiMode) {
        (config.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    }
}

/** The D-pad focus ring: a primary border in the control's rounded shape while focused, on TV only. */
private fun Modifier.focusRing(focused: Boolean, cornerRadius: Dp): Modifier = composed {
    if (focused && LocalIsTelevision.current) {
        border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(cornerRadius))
    } else {
        this
    }
}

/** Focus ring for a control that is already focusable and clickable (buttons, chips, fields). */
fun Modifier.tvControlFocus(cornerRadius: Dp): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    onFocusChanged { focused = it.hasFocus }.focusRing(focused, cornerRadius)
}

/** Focus ring driven by the interaction source of a clickable the caller adds itself. */
fun Modifier.tvFocusableCard(interactionSource: MutableInteractionSource, cornerRadius: Dp): Modifier = composed {
    val focused by interactionSource.collectIsFocusedAsState()
    focusRing(focused, cornerRadius)
}

/** Clickable with ripple that D-pad can focus, with the TV focus ring. */
fun Modifier.tvClickable(
    interactionSource: MutableInteractionSource,
    cornerRadius: Dp,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = clickable(
    interactionSource = interactionSource,
    indication = ripple(),
    enabled = enabled,
    onClick = onClick,
).tvFocusableCard(interactionSource, cornerRadius)

/** Click and long click (the OK key held on TV), scaled up by focusedScale while focused. */
fun Modifier.tvCombinedClickable(
    interactionSource: MutableInteractionSource,
    cornerRadius: Dp,
    focusedScale: Float = 1f,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
): Modifier = composed {
    val focused by interactionSource.collectIsFocusedAsState()
    val scale = if (focused && LocalIsTelevision.current) focusedScale else 1f
    graphicsLayer { scaleX = scale; scaleY = scale }
        .combinedClickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onLongClick = onLongClick,
            onClick = onClick,
        )
        .tvFocusableCard(interactionSource, cornerRadius)
}

/** On TV, moves focus into the node holding requester once it is composed. */
fun Modifier.tvInitialFocus(requester: FocusRequester, enabled: Boolean = true): Modifier = composed {
    val isTv = LocalIsTelevision.current
    LaunchedEffect(requester, enabled, isTv) {
        if (enabled && isTv) focusContent(requester)
    }
    this
}
