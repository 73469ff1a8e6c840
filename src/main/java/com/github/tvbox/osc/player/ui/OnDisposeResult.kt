package com.github.tvbox.osc.player.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class OnDisposeResult(
    private val onDismiss: () -> Unit,
    private val closing: MutableState<Boolean>,
    private val dismissed: MutableState<Boolean>
) : DisposableEffectResult {
    // A dialog that was closing but never finished dismissing still reports its dismissal.
    override fun dispose() {
        // The dismissed check avoids a second onDismiss when the animated close already reported
        // it.
        if (closing.value && !dismissed.value) {
            onDismiss()
        }
    }
}
