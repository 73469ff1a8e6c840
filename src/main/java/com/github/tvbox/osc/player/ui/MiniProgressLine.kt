/*
 * Two composables render playback progress from a PlayerUiState: a thin bar for mini display mode
 * and a "position/duration" label shown during seeking while controls are hidden. Both use the
 * seek preview position while dragging, otherwise the current position, clamped to the duration.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.state.PlayerUiState
import unnamed.formatTime

@Composable
fun MiniProgressLine(state: PlayerUiState, modifier: Modifier = Modifier) {
    if (!state.screenDisplayMini) return
    val dur = state.duration
    // A zero or negative duration draws nothing, which also keeps the division below from dividing
    // by zero.
    if (dur <= 0) return
    // A preview of 90000 with duration 60000 clamps to 60000.
    val pos = if (state.dragging) state.seekPreviewPositionMs.toInt().coerceIn(0, dur)
              else state.position.coerceIn(0, dur)
    // A position of 15000 with duration 60000 gives 0.25 of the width.
    val progress = (pos.toFloat() / dur).coerceIn(0f, 1f)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(3.dp)
            .background(Color.White.copy(alpha = 0.22f))
    ) {
        // The filled portion drawn over the translucent track.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = progress)
                .fillMaxHeight()
                .background(Color(0xFF2F7BFF))
        )
    }
}

@Composable
fun ProgressIndicator(state: PlayerUiState, modifier: Modifier = Modifier) {
    if (!state.seekTimeVisible) return
    // The label stays hidden whenever the full controls are visible.
    if (state.controlsVisible) return
    val dur = state.duration
    if (dur <= 0) return
    val pos = if (state.dragging) state.seekPreviewPositionMs.toInt().coerceIn(0, dur)
              else state.position.coerceIn(0, dur)
    val text = "${pos.formatTime()}/${dur.formatTime()}"
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = playerTextSize(R.dimen.ts_20),
        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
        maxLines = 1,
        style = androidx.compose.ui.text.TextStyle(
            shadow = androidx.compose.ui.graphics.Shadow(
                color = Color.Black.copy(alpha = 0.75f),
                offset = androidx.compose.ui.geometry.Offset(0f, 1.5f),
                blurRadius = 4f
            )
        )
    )
}
