/*
 * Disposal handle for a DisposableEffect that calls clear on the host with this request's id.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.runtime.DisposableEffectResult

internal class OverlayRequestDisposable(
    private val host: SheetHostState,
    private val id: Any
) : DisposableEffectResult {
    override fun dispose() = host.clear(id)
}
