/*
 * Wraps a plain click callback as a pointer input handler that runs Compose tap detection and
 * calls the callback once per detected tap.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class CenterControlCircleTapHandler(
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { onClick() })
    }
}
