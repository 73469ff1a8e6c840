/*
 * Turns each tap on the preview surface into a play/pause toggle: Compose runs invoke in a
 * pointer-input scope, and detectTapGestures passes each tap to PlayerActions.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.github.tvbox.osc.player.state.PlayerActions

/**
 * 播放页预览态的点击处理：单击即切换播放/暂停。
 */
class PreviewTapHandler(
    private val actions: PlayerActions,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { offset: Offset -> onPreviewTap(actions, offset) },
        )
    }

    companion object {
        /**
         * The tap offset is ignored, so a tap anywhere toggles playback.
         */
        private fun onPreviewTap(actions: PlayerActions, offset: Offset) {
            actions.onPlayPauseClicked()
        }
    }
}
