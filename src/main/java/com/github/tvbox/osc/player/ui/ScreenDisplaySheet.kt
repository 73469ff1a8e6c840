/*
 * Shows a dialog of four toggle chips for time, network speed, progress and mini display, in two
 * rows of two. Each chip is highlighted from a boolean in PlayerUiState, and a click only reports
 * its ScreenDisplayItem through onItemClick. The sheet changes nothing itself, so a chip's color
 * follows a click only after the caller updates the state it passes back in. Closing the dialog
 * goes through onDismiss.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.state.PlayerUiState
import com.github.tvbox.osc.player.state.ScreenDisplayItem
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.tv.tvClickable

@Composable
fun ScreenDisplaySheet(
    state: PlayerUiState,
    onItemClick: (ScreenDisplayItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // The empty confirmButton leaves the dialog with no action button, so it closes only through
    // onDismissRequest.
    AVBoxAlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.hm_other_screen_display)) },
        confirmButton = {},
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each Row holds two fixed-width chips; the two rows stack into a 2x2 grid with
                // 12dp gaps.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    ScreenDisplayChip(
                        text = stringResource(R.string.screen_display_time),
                        visible = state.sysTimeVisible,
                        onClick = { onItemClick(ScreenDisplayItem.TIME) },
                    )
                    ScreenDisplayChip(
                        text = stringResource(R.string.screen_display_speed),
                        visible = state.netSpeedSideVisible,
                        onClick = { onItemClick(ScreenDisplayItem.NET_SPEED) },
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    ScreenDisplayChip(
                        text = stringResource(R.string.screen_display_progress),
                        visible = state.seekTimeVisible,
                        onClick = { onItemClick(ScreenDisplayItem.PROGRESS) },
                    )
                    // The highlight of this chip reads screenDisplayMini rather than a flag ending
                    // in Visible, but its click is reported in the same way as the others.
                    ScreenDisplayChip(
                        text = stringResource(R.string.screen_display_mini),
                        visible = state.screenDisplayMini,
                        onClick = { onItemClick(ScreenDisplayItem.MINI) },
                    )
                }
            }
        },
    )
}

/**
 * The fixed 130dp width keeps the chips the same size, so the two columns line up whatever the
 * label lengths.
 */
@Composable
private fun ScreenDisplayChip(
    text: String,
    visible: Boolean,
    onClick: () -> Unit,
) {
    // remember keeps one interaction source for the chip across recompositions, so its focus and
    // press state carry over between redraws.
    val source = remember { MutableInteractionSource() }
    // A chip that is on gets a fixed blue and one that is off gets the theme's surfaceVariant; the
    // label stays white in both cases.
    val background = if (visible) Color(0xFF2F7BFF) else MaterialTheme.colorScheme.surfaceVariant
    // The background and tvClickable both use a 10dp corner radius, so the clickable's highlight
    // keeps the chip's rounded shape.
    Box(
        modifier =
            Modifier
                .width(130.dp)
                .background(background, RoundedCornerShape(10.dp))
                .tvClickable(interactionSource = source, cornerRadius = 10.dp, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 14.dp),
            color = Color.White,
            fontSize = playerTextSize(R.dimen.ts_20),
        )
    }
}
