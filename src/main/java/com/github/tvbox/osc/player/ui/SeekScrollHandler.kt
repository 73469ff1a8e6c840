/*
 * Loops over pointer events until its coroutine is cancelled, turning qualifying scroll events
 * into calls to actions.onSeekStep.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import com.github.tvbox.osc.player.state.PlayerActions
import com.github.tvbox.osc.player.state.PlayerUiState

/**
 * 播放页在进度模式下处理鼠标滚轮：每个滚动事件触发一次 seek 步进。
 * 纵向滚动优先，无纵向增量时看横向；正向增量 = 快进（+1），负向 = 后退（-1）。
 * 仅在时长有效时处理，处理后消费该事件的所有 change。
 */
suspend fun AwaitPointerEventScope.handleSeekScroll(
    state: PlayerUiState,
    actions: PlayerActions,
) {
    while (true) {
        val event = awaitPointerEvent()
        if (event.type != PointerEventType.Scroll) continue
        if (state.duration <= 0) continue
        // Only the first change's delta sets the direction, but every change is consumed
        // afterwards.
        val delta = event.changes.firstOrNull() ?: continue
        val scroll = delta.scrollDelta
        if (scroll.x == 0f && scroll.y == 0f) continue
        val direction = when {
            // For example, delta (x=3, y=0) gives +1, (x=-3, y=0) gives -1, and (x=5, y=-1) gives
            // -1 because y is nonzero.
            scroll.y > 0f || scroll.y == 0f && scroll.x > 0f -> 1
            else -> -1
        }
        actions.onSeekStep(direction)
        event.changes.forEach { it.consume() }
    }
}
