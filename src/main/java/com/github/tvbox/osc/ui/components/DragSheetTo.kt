/*
 * Moves the collapse fraction at once by a drag distance in pixels, scaled to a fraction of the
 * panel height.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapSheetByDelta(
    collapse: Animatable<Float, AnimationVector1D>,
    delta: Float,
    panelHeightPx: Int
) {
    // Example: 0.2 plus 150px over a 600px panel gives 0.45, and clamping keeps the result within
    // 0 to 1.
    collapse.snapTo((collapse.value + delta / panelHeightPx).coerceIn(0f, 1f))
}
