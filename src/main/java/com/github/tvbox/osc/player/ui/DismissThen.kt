/*
 * Animates progress to 0 over 220 ms, then runs action, then marks dismissed and calls onDismiss.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun dismissThen(
    progress: Animatable<Float, AnimationVector1D>,
    action: () -> Unit,
    onDismiss: () -> Unit,
    dismissed: MutableState<Boolean>
) {
    progress.animateTo(0f, tween(220))
    // If action throws, dismissed stays false and onDismiss is skipped.
    action()
    dismissed.value = true
    onDismiss()
}
