/*
 * Animates progress to 0 over 220 ms, then sets dismissed before calling onDismiss, so a later
 * dispose() in OnDisposeResult skips its own onDismiss call.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun dismissAnimated(
    progress: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    dismissed: MutableState<Boolean>
) {
    progress.animateTo(0f, tween(220))
    dismissed.value = true
    onDismiss()
}
