package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.ui.components.SettingsRow

/**
 * Sends mpv's "frame-step" command, which shows the next video frame and then pauses, so each
 * click advances exactly one frame.
 */
private fun onFrameStep() {
    MpvPlayer.runCommand("frame-step")
}

@Composable
private fun ColumnScope.frameStepRow() {
    SettingsRow(
        title = stringResource(R.string.mpv_tool_frame_step),
        subtitle = stringResource(R.string.mpv_tool_frame_step_subtitle),
        onClick = { onFrameStep() },
    )
}

@Composable
private fun userConfLabel() {
    Text(stringResource(R.string.mpv_user_conf))
}

/**
 * The RowScope receiver means these labels can only be called inside a Row-scoped slot, such as a
 * button's content.
 */
@Composable
private fun RowScope.cancelButtonLabel() {
    Text(stringResource(R.string.common_cancel))
}

@Composable
private fun RowScope.confirmButtonLabel() {
    Text(stringResource(R.string.common_confirm))
}

@Composable
private fun userConfSectionLabel() {
    Text(stringResource(R.string.mpv_user_conf))
}

@Composable
private fun settingsTitle() {
    Text(
        stringResource(R.string.mpv_settings),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall,
    )
}
