/*
 * Animates the collapse fraction back to 0, the fully open position, over the given number of
 * milliseconds.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun collapseSheet(
    collapse: Animatable<Float, AnimationVector1D>,
    durationMs: Int
) {
    collapse.animateTo(0f, tween(durationMillis = durationMs))
}
