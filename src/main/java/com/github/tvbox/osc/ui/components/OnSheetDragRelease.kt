/*
 * Decides what a finished drag does to the sheet. Past either threshold it passes all dismissal
 * state to dismissWithAnimation. Otherwise it launches an animation of the collapse fraction back
 * to 0 in the given scope.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun onSheetDragRelease(
    collapse: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    velocity: Float,
    dismissible: Boolean,
    onDismissRequest: () -> Unit,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    dismissing: MutableState<Boolean>,
    plainDismissPending: MutableState<Boolean>,
    durationMs: Int
) {
    // Dismiss when dragged past a quarter of the panel or flung fast enough; otherwise animate back open.
    if (collapse.value > 0.25f || velocity > 1400f) {
        // Either test alone is enough: value 0.3 at velocity 0 dismisses, and so does value 0.1 at
        // velocity 1500.
        dismissWithAnimation(
            dismissible = dismissible,
            onDismissRequest = onDismissRequest,
            focusManager = focusManager,
            keyboard = keyboard,
            scope = scope,
            dismissing = dismissing,
            plainDismissPending = plainDismissPending,
            collapse = collapse,
            durationMs = durationMs
        )
        // Returning here means the reopen animation is not also started on the same Animatable.
        return
    }
    // The animation suspends, so it runs in a coroutine on the given scope and this function
    // returns at once.
    scope.launch {
        collapseSheet(collapse, durationMs)
    }
}
