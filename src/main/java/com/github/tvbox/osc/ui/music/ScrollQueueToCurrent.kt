/*
 * Jumps the queue list without animation to the current track's item, skipping indices outside the
 * queue.
 */
package com.github.tvbox.osc.ui.music

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollQueueToCurrent(state: MusicPlayerState, queueListState: LazyListState) {
    // 只在 queueIndex 落在 [0, size) 内时滚动
    if (state.queueIndex in 0 until state.queue.size) {
        queueListState.scrollToItem(state.queueIndex)
    }
}
