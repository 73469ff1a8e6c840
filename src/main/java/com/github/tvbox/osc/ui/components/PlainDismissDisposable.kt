/*
 * Disposal handle for a DisposableEffect that calls onDismissRequest only if the pending flag is
 * still set.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class PlainDismissDisposable(
    private val onDismissRequest: () -> Unit,
    private val plainDismissPending: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // The flag is read when disposal happens, so a change made after this handle was created
        // still counts.
        if (plainDismissPending.value) {
            onDismissRequest()
        }
    }
}
