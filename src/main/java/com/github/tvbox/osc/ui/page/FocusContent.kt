package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * D-pad focus jump to the content. Retried across frames, up to 20 times,
 * because the content may not be composed yet and a single requestFocus
 * can fail.
 */
internal suspend fun CoroutineScope.focusContent(contentFocusRequester: FocusRequester) {
  // Gives up silently after 20 attempts, about 20 frames plus 1 s of delays.
  repeat(20) {
    withFrameNanos { }
    // A thrown exception counts as a failure, the same as false.
    if (runCatching { contentFocusRequester.requestFocus() }.getOrDefault(false)) return
    delay(50) // requestFocus may fail or throw; try again shortly
  }
}
