/*
 * On television only, moves focus to the first card once its partition is Ready. It retries until
 * a request succeeds, and stores that success in firstCardFocusDone so later calls return early.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun firstCardFocus(
    isTelevision: Boolean,
    partition: HomeViewModel.Partition?,
    firstCardFocusDone: MutableState<Boolean>,
    firstCardRequester: FocusRequester,
) {
    if (!isTelevision) return
    if (firstCardFocusDone.value) return
    if (partition == null || partition.state != HomeViewModel.PartitionState.Ready) return
    // Retry until the first card accepts focus or the attempts run out.
    for (i in 0 until 50) {
        if (firstCardFocusDone.value) return
        // Each try waits one frame and then 120 ms, so 50 failed tries take at least six seconds.
        withFrameNanos { }
        val focused = runCatching { firstCardRequester.requestFocus() }.getOrDefault(false)
        if (focused) {
            firstCardFocusDone.value = true
            return
        }
        delay(120L)
    }
}
