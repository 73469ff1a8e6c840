/*
 * Waits one frame, then asks the panel to take focus, but only on TV and only after entry.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusPanelOnEntry(
    isTv: Boolean,
    entered: MutableState<Boolean>,
    panelFocusRequester: FocusRequester
) {
    if (!entered.value || !isTv) return
    // Wait for the next frame before requesting focus.
    withFrameNanos { }
    // Any exception from requestFocus is caught and dropped, so it does not reach the calling
    // coroutine.
    runCatching { panelFocusRequester.requestFocus() }
}
