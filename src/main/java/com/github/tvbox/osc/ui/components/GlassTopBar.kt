package com.github.tvbox.osc.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import unnamed.Backdrop

/** The top bar's glass backdrop while glass controls are on; null otherwise. */
val LocalTopBarGlassBackdrop = staticCompositionLocalOf<Backdrop?> { null }

/**
 * The surface of a top bar control: translucent glass with a light rim over the top bar's
 * backdrop, or a plain fill of color when glass is off.
 */
fun Modifier.glassTopBarSurface(shape: Shape, color: Color): Modifier = composed {
    if (LocalTopBarGlassBackdrop.current != null) {
        clip(shape)
            .background(color.copy(alpha = 0.72f))
            .border(0.5.dp, Color.White.copy(alpha = 0.35f), shape)
    } else {
        clip(shape).background(color)
    }
}
