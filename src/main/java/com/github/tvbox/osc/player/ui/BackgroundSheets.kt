/*
 * Shows a dialog for choosing one of three background-play modes, numbered 0, 1 and 2.
 * BackgroundPlaySheet reads the current choice from BackgroundSheetState and sends each tap back
 * through state.onSelect. BackgroundOption draws each choice as a button with a hint line below
 * it. The sheet does not close itself when an option is picked; only onDismiss closes it.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.state.BackgroundSheetState

/**
 * Each option is marked selected when state.current equals its number, so at most one shows as
 * selected. If current is outside 0..2, none is marked.
 */
@Composable
fun BackgroundPlaySheet(
    state: BackgroundSheetState,
    onDismiss: () -> Unit
) {
    PlayerDialog(onDismiss = onDismiss) {
        SheetPanel(width = playerDim(R.dimen.vs_480)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
            SheetTitle(stringResource(R.string.background_play_title))
            Spacer(Modifier.height(playerDim(R.dimen.vs_12)))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = playerDim(R.dimen.vs_30)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Option 0 (off), option 1 (on) and option 2 (picture-in-picture) pass the same
                // number to both the selection test and onSelect. Keep the two in step when
                // reordering or adding modes.
                BackgroundOption(
                    title = stringResource(R.string.background_play_off),
                    subtitle = stringResource(R.string.background_play_off_hint),
                    selected = state.current == 0,
                    onClick = { state.onSelect(0) }
                )
                Spacer(Modifier.height(playerDim(R.dimen.vs_5)))
                BackgroundOption(
                    title = stringResource(R.string.background_play_on),
                    subtitle = stringResource(R.string.background_play_on_hint),
                    selected = state.current == 1,
                    onClick = { state.onSelect(1) }
                )
                Spacer(Modifier.height(playerDim(R.dimen.vs_5)))
                BackgroundOption(
                    title = stringResource(R.string.background_play_pip),
                    subtitle = stringResource(R.string.background_play_pip_hint),
                    selected = state.current == 2,
                    onClick = { state.onSelect(2) }
                )
            }

            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
        }
    }
}

@Composable
private fun BackgroundOption(
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Adds a check mark and two spaces before the label when selected, so "Off" becomes "✓  Off".
    // It also passes selected so SheetButton can style the chosen option.
    SheetButton(
        label = if (selected) "✓  $title" else title,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        selected = selected
    )
    // The hint sits under its button, indented from the start edge so it reads as belonging to
    // that option.
    Text(
        text = subtitle,
        fontSize = playerTextSize(R.dimen.ts_18),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(start = playerDim(R.dimen.vs_12), end = 0.dp,
            top = playerDim(R.dimen.vs_2), bottom = playerDim(R.dimen.vs_2))
    )
}
