/*
 * Builds the play settings page as a top-bar scaffold over one scrolling column that holds three
 * groups of cards. Each row reads its current value from the SettingsState held in the view model
 * and writes a pick or toggle back through SettingsViewModel.put under its own key. The row then
 * shows whatever that state holds next. Option rows store the picked index, plus one for the
 * kernel, and clamp an out-of-range stored value only for display.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.activity.KernelSettingsActivity
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsOptionMenuRow
import com.github.tvbox.osc.ui.components.SettingsRow
import com.github.tvbox.osc.ui.components.SettingsSwitchRow
import com.github.tvbox.osc.ui.components.TopBarActionBox

/**
 * Play settings, each written through SettingsViewModel.put: the kernel "play_type" (1 IJK, 2 EXO,
 * 3 MPV) with a row to the chosen kernel's own settings, "play_render" (0 TextureView,
 * 1 SurfaceView), "play_scale" (the live page's scales), "play_tunnel", "play_prefer_aac",
 * "play_cache" and "background_play" (0 off, 1 keep playing, 2 picture in picture).
 * "doh_url" is not shown: no file names the servers its index selects.
 */
@Composable
fun PlaySettingsScreen(onBack: () -> Unit, viewModel: SettingsViewModel = viewModel()) {
    // The context is read here, during composition, because the kernel-settings row needs it
    // inside a click lambda, where LocalContext cannot be read.
    val context = LocalContext.current
    // It is remembered at this level, not inside the content, so the scroll position survives
    // recompositions of the column.
    val scrollState = rememberScrollState()

    // The scaffold hands the content its top padding and a second value that this page ignores.
    // The top padding is used as a spacer inside the scrolling column, not as outer padding.
    AppTopBarScaffold(
        title = {
            Text(
                stringResource(R.string.settings_play),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
        },
        navigationIcon = {
            TopBarActionBox(
                iconRes = R.drawable.ic_arrow_left,
                contentDescription = stringResource(R.string.common_back),
                onClick = onBack,
            )
        },
    ) { topPadding, _ ->
        playSettingsContent(scrollState, viewModel, viewModel.state, context, topPadding)
    }
}

/**
 * Takes the State holder itself rather than its value, so each section reads uiState.value inside
 * its own composable and the read is tracked there.
 */
@Composable
fun playSettingsContent(
    scrollState: ScrollState,
    viewModel: SettingsViewModel,
    state: State<SettingsState>,
    context: Context,
    topPadding: Dp,
) {
    // The paddings come after verticalScroll, so they pad the scrolled content and move with it
    // instead of shrinking the viewport.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
    ) {
        // Starts the first card 8 dp below the bar. Because the spacer sits inside the scrolling
        // column, this offset scrolls away with the list.
        Spacer(Modifier.height(8.dp + topPadding))
        // The kernel picker and the link to that kernel's settings make up one group, which is why
        // the cards use the FIRST and LAST positions.
        SettingsGroup(title = stringResource(R.string.player_kernel)) {
            SettingsCard(SettingsCardPosition.FIRST) { firstSectionContent(viewModel, state, this) }
            SettingsCard(SettingsCardPosition.LAST) { playSettingsCardContent(context, state, this) }
        }
        Spacer(Modifier.height(28.dp))
        // Five untitled cards whose positions run FIRST, MIDDLE, MIDDLE, MIDDLE, LAST. Adding or
        // removing a card here means adjusting its neighbours to keep that sequence.
        SettingsGroup(title = null) {
            SettingsCard(SettingsCardPosition.FIRST) { secondSectionContent(viewModel, state, this) }
            SettingsCard(SettingsCardPosition.MIDDLE) { thirdSectionContent(viewModel, state, this) }
            SettingsCard(SettingsCardPosition.MIDDLE) { fourthSectionContent(viewModel, state, this) }
            SettingsCard(SettingsCardPosition.MIDDLE) { fifthSectionContent(viewModel, state, this) }
            SettingsCard(SettingsCardPosition.LAST) { sixthSectionContent(viewModel, state, this) }
        }
        Spacer(Modifier.height(28.dp))
        SettingsGroup(title = null) {
            SettingsCard(SettingsCardPosition.SINGLE) { seventhSectionContent(viewModel, state, this) }
        }
        Spacer(Modifier.height(64.dp))
    }
}

/** The kernel: option i is stored as play_type i + 1. */
@Composable
fun firstSectionContent(viewModel: SettingsViewModel, uiState: State<SettingsState>, scope: ColumnScope) {
    val options = listOf(
        stringResource(R.string.player_ijk),
        stringResource(R.string.player_exo),
        stringResource(R.string.player_mpv),
    )
    // A stored play_type of 2 selects index 1 (EXO). A stored 0 is shown as index 0 and a stored 5
    // as index 2, but the stored value stays as it is until the user picks.
    SettingsOptionMenuRow(
        title = stringResource(R.string.play_kernel),
        options = options,
        selectedIndex = (uiState.value.playType - 1).coerceIn(0, options.lastIndex),
        onSelect = { viewModel.put("play_type", it + 1) },
    )
}

/** The chosen kernel's own settings page (MPV opens the mpv settings). */
@Composable
fun playSettingsCardContent(context: Context, uiState: State<SettingsState>, scope: ColumnScope) {
    // uiState.value is read inside the click lambda, so the activity gets the play_type current at
    // click time, as the raw stored number and not the clamped menu index.
    SettingsRow(
        title = stringResource(R.string.play_kernel_settings),
        onClick = { KernelSettingsActivity.start(context, uiState.value.playType) },
    )
}

@Composable
fun secondSectionContent(viewModel: SettingsViewModel, uiState: State<SettingsState>, scope: ColumnScope) {
    val options = listOf("TextureView", "SurfaceView")
    // The picked index is stored as is. Any stored number other than 0 or 1 shows as the nearest
    // end of the list.
    SettingsOptionMenuRow(
        title = stringResource(R.string.play_render),
        options = options,
        selectedIndex = uiState.value.playRender.coerceIn(0, options.lastIndex),
        onSelect = { viewModel.put("play_render", it) },
    )
}

@Composable
fun thirdSectionContent(viewModel: SettingsViewModel, uiState: State<SettingsState>, scope: ColumnScope) {
    // The options are LivePlayActivity.SCALES, so the stored value is a position in that list.
    // Reordering SCALES changes what already stored indexes mean.
    SettingsOptionMenuRow(
        title = stringResource(R.string.play_scale),
        options = LivePlayActivity.SCALES,
        selectedIndex = uiState.value.playScale.coerceIn(0, LivePlayActivity.SCALES.lastIndex),
        onSelect = { viewModel.put("play_scale", it) },
    )
}

@Composable
fun fourthSectionContent(viewModel: SettingsViewModel, uiState: State<SettingsState>, scope: ColumnScope) {
    // The switch writes the Boolean straight back under its key, and checked follows the state,
    // not a local copy.
    SettingsSwitchRow(
        title = stringResource(R.string.play_tunnel),
        subtitle = stringResource(R.string.play_tunnel_subtitle),
        checked = uiState.value.playTunnel,
        onCheckedChange = { viewModel.put("play_tunnel", it) },
    )
}

@Composable
fun fifthSectionContent(viewModel: SettingsViewModel, uiState: State<SettingsState>, scope: ColumnScope) {
    SettingsSwitchRow(
        title = stringResource(R.string.play_prefer_aac),
        subtitle = stringResource(R.string.play_prefer_aac_subtitle),
        checked = uiState.value.playPreferAac,
        onCheckedChange = { viewModel.put("play_prefer_aac", it) },
    )
}

@Composable
fun sixthSectionContent(viewModel: SettingsViewModel, uiState: State<SettingsState>, scope: ColumnScope) {
    SettingsSwitchRow(
        title = stringResource(R.string.play_cache),
        subtitle = stringResource(R.string.play_cache_subtitle),
        checked = uiState.value.playCache,
        onCheckedChange = { viewModel.put("play_cache", it) },
    )
}

@Composable
fun seventhSectionContent(viewModel: SettingsViewModel, uiState: State<SettingsState>, scope: ColumnScope) {
    val options = listOf(
        stringResource(R.string.background_play_off),
        stringResource(R.string.background_play_on),
        stringResource(R.string.background_play_pip),
    )
    // The index is stored with no mapping, so the order of the options must match the numbering in
    // the screen's doc comment.
    SettingsOptionMenuRow(
        title = stringResource(R.string.background_play_title),
        options = options,
        selectedIndex = uiState.value.backgroundPlay.coerceIn(0, options.lastIndex),
        onSelect = { viewModel.put("background_play", it) },
    )
}
