/*
 * Shows the preload settings screen, with both controls reading SettingsViewModel.state and
 * writing through viewModel.put. The switch writes on every toggle. The lead-time slider edits a
 * local draft that is snapped to multiples of 30 on each change. The draft is stored only when the
 * drag ends and it differs from the stored value. Because the draft is remembered with the stored
 * duration as its key, any new stored value replaces the draft.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsSliderRow
import com.github.tvbox.osc.ui.components.SettingsSwitchRow
import com.github.tvbox.osc.ui.components.TopBarActionBox
import kotlin.math.roundToInt

/**
 * Preloading of the next episode: the switch "preload_next_episode" and the lead time
 * "preload_duration" (seconds before the end, 30–180 in steps of 30), both through SettingsViewModel.
 */
@Composable
fun PreloadSettingsScreen(onBack: () -> Unit, viewModel: SettingsViewModel = viewModel()) {
    // A delegated read of the view model's state, so any stored change recomposes the screen and
    // gives the switch and the draft key their new values.
    val state by viewModel.state
    // The slider keeps a draft while dragging and stores it when the drag ends, as the
    // preferences sliders do.
    val duration = remember(state.preloadDuration) { mutableStateOf(state.preloadDuration) }

    AppTopBarScaffold(
        title = {
            Text(
                stringResource(R.string.settings_preload),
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
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
        ) {
            // Pushes the first card below the top bar by the scaffold's top padding plus 8 dp.
            Spacer(Modifier.height(8.dp + topPadding))
            SettingsGroup(title = null) {
                SettingsCard(SettingsCardPosition.FIRST) {
                    SettingsSwitchRow(
                        label = stringResource(R.string.preload_next_episode),
                        subtitle = stringResource(R.string.preload_next_episode_subtitle),
                        checked = state.preloadNextEpisode,
                        onCheckedChange = { viewModel.put("preload_next_episode", it) },
                    )
                }
                SettingsCard(SettingsCardPosition.LAST) {
                    // With valueRange 30..180 and steps = 4, the slider has six stops: 30, 60, 90,
                    // 120, 150 and 180. snapPreloadDuration also rounds in-between floats to those
                    // stops; for example, 100f gives 100/30 ≈ 3.33, which rounds to 3 and becomes
                    // 90. onValueChangeFinished skips put when the drag ends on the stored value,
                    // so a drag that returns to its start writes nothing.
                    SettingsSliderRow(
                        label = stringResource(R.string.preload_duration),
                        valueText = stringResource(R.string.preload_duration_value, duration.value),
                        value = duration.value.toFloat(),
                        valueRange = 30f..180f,
                        steps = 4,
                        onValueChange = { duration.value = snapPreloadDuration(it) },
                        onValueChangeFinished = {
                            if (duration.value != state.preloadDuration) viewModel.put("preload_duration", duration.value)
                        },
                    )
                }
            }
            Spacer(Modifier.height(64.dp))
        }
    }
}

/** Snaps a slider value to a multiple of 30 seconds. */
private fun snapPreloadDuration(value: Float): Int = (value / 30f).roundToInt() * 30
