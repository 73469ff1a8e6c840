/*
 * Builds the preferences screen: a scaffold with a back action in the top bar, wrapping a
 * scrolling column of settings groups for language, screen orientation, general switches, the
 * navigation bar's music tab and player options. Most rows show a value read from the
 * SettingsState held by SettingsViewModel and write changes back with viewModel.put under a fixed
 * string key, so the new value reaches the row on a later recomposition. The three sliders each
 * keep a local draft, snap it on every drag and store it only when the drag ends with a value that
 * differs from the stored one. Language and history merging skip put: language goes through
 * LanguageManager with a confirm-and-restart dialog, and history merging goes through HistoryMerge
 * followed by a refresh.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.event.RefreshEvent
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsOptionMenuRow
import com.github.tvbox.osc.ui.components.SettingsSliderRow
import com.github.tvbox.osc.ui.components.SettingsSwitchRow
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.AppLanguage
import com.github.tvbox.osc.util.HistoryMerge
import com.github.tvbox.osc.util.LanguageManager
import com.github.tvbox.osc.util.restartApp
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * The default argument gets the view model from the current ViewModelStoreOwner, so callers
 * normally pass only onBack.
 */
@Composable
fun PreferenceSettingsScreen(onBack: () -> Unit, viewModel: SettingsViewModel = viewModel()) {
    // Reading through the delegate subscribes this composable to viewModel.state, so a stored
    // change recomposes it and reseeds the slider drafts below.
    val state by viewModel.state
    val context = LocalContext.current

    // Each draft is keyed on its stored value. While the user drags, only the draft changes; when
    // a different stored value arrives, remember builds a fresh MutableState seeded with it, and
    // any unfinished draft is dropped.
    val longPressSpeed = remember(state.longPressSpeed) { mutableStateOf(state.longPressSpeed) }
    val bufferTimes = remember(state.bufferTimes) { mutableStateOf(state.bufferTimes) }
    val searchThreads = remember(state.searchThreads) { mutableStateOf(state.searchThreads) }

    val scrollState = rememberScrollState()

    // The title slot is left empty and the back action goes in the trailing slot; the body gets
    // the scaffold's top padding for its first spacer.
    AppTopBarScaffold(
        title = {},
        actions = {
            composeBackAction(onClick = onBack)
        },
    ) { topPadding, _ ->
        composeScreenContent(
            scrollState = scrollState,
            viewModel = viewModel,
            context = context,
            state = state,
            longPressSpeed = longPressSpeed,
            bufferTimes = bufferTimes,
            searchThreads = searchThreads,
            topPadding = topPadding,
        )
    }
}

@Composable
private fun composeBackAction(onClick: () -> Unit) {
    TopBarActionBox(
        iconRes = R.drawable.ic_arrow_left,
        contentDescription = stringResource(R.string.common_back),
        onClick = onClick,
    )
}

@Composable
private fun composeScreenContent(
    scrollState: ScrollState,
    viewModel: SettingsViewModel,
    context: Context,
    state: SettingsState,
    longPressSpeed: MutableState<Int>,
    bufferTimes: MutableState<Int>,
    searchThreads: MutableState<Int>,
    topPadding: Dp,
) {
    // Because padding comes after verticalScroll, the insets belong to the scrolled content, so
    // the bottom gap scrolls into view at the end instead of staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The scaffold's top padding is added to the 8 dp gap so the first group starts below the
        // top bar, even though the column fills the whole screen.
        Spacer(Modifier.height(8.dp + topPadding))

        SettingsGroup(title = null) {
            LanguageRow()
        }

        Spacer(Modifier.height(28.dp))

        SettingsGroup(title = null) {
            composeScreenOrientationCard(viewModel, context, state, this)
        }

        Spacer(Modifier.height(28.dp))

        SettingsGroup(title = null) {
            composeGeneralCard(viewModel, state, this)
        }

        Spacer(Modifier.height(28.dp))

        SettingsGroup(title = stringResource(R.string.settings_group_navbar)) {
            composeMusicTabCard(viewModel, state, this)
        }

        Spacer(Modifier.height(28.dp))

        SettingsGroup(title = null) {
            composePlayerCard(viewModel, state, longPressSpeed, bufferTimes, searchThreads, this)
        }

        Spacer(Modifier.height(64.dp))
    }
}

@Composable
private fun LanguageRow() {
    // Both values are read again on each recomposition. indexOf gives -1 when current is not in
    // available.
    val available = LanguageManager.available()
    val current = LanguageManager.current()
    val context = LocalContext.current

    // pendingLanguage is non-null exactly while the restart dialog shows. previousLanguage is
    // always assigned in onSelected before pendingLanguage is set, so its System start value is
    // never the one restored.
    var pendingLanguage by remember { mutableStateOf<AppLanguage?>(null) }
    var previousLanguage by remember { mutableStateOf(AppLanguage.System) }
    var restartTriggered by remember { mutableStateOf(false) }

    SettingsOptionMenuRow(
        label = stringResource(R.string.settings_language),
        options = available.map { stringResource(languageLabelRes(it)) },
        selectedIndex = available.indexOf(current),
        onSelected = { index ->
            val lang = available.getOrNull(index)
            if (lang != null && lang != current) {
                // The new language is applied at once; dismissing the dialog reverts it.
                previousLanguage = current
                // set runs before pendingLanguage is assigned, so the chosen language is already
                // active when the dialog appears.
                LanguageManager.set(lang)
                pendingLanguage = lang
            }
        },
        subtitle = stringResource(R.string.settings_language_subtitle),
        currentValueLabel = stringResource(languageLabelRes(current)),
    )

    // Dismissing the dialog through onDismissRequest both restores previousLanguage and clears
    // pendingLanguage, which removes the dialog.
    if (pendingLanguage != null) {
        AVBoxAlertDialog(
            onDismissRequest = {
                LanguageManager.set(previousLanguage)
                pendingLanguage = null
            },
            confirmButton = {
                val dismissThen = LocalSheetDismissThen.current
                TextButton(
                    onClick = {
                        dismissThen {
                            // Here the language set in onSelected is left in place; only the
                            // dialog is cleared, and the restart flag starts the effect below.
                            pendingLanguage = null
                            restartTriggered = true
                        }
                    },
                    modifier = Modifier.tvControlFocus(20.dp),
                ) {
                    Text(stringResource(R.string.settings_language_restart_button))
                }
            },
            dismissButton = {
                // Cancel closes through onDismissRequest, which restores the previous language.
                val dismiss = LocalSheetDismiss.current
                TextButton(onClick = dismiss) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            text = { Text(stringResource(R.string.settings_language_restart_confirm)) },
        )
    }

    // restartTriggered is never set back to false, and an effect keyed on Unit runs its block once
    // while this branch stays in composition, so restartApp is called at most once per entry into
    // this branch.
    if (restartTriggered) {
        LaunchedEffect(Unit) {
            // Let two frames pass so the dialog is gone before the app restarts.
            withFrameNanos { }
            withFrameNanos { }
            restartApp(context.applicationContext)
        }
    }
}

/**
 * The when has no else branch, so a new AppLanguage value needs a branch here before the code
 * compiles.
 */
private fun languageLabelRes(lang: AppLanguage): Int = when (lang) {
    AppLanguage.System -> R.string.settings_language_system
    AppLanguage.SimplifiedChinese -> R.string.settings_language_zh_hans
    AppLanguage.English -> R.string.settings_language_en
    AppLanguage.TraditionalTW -> R.string.settings_language_zh_hant_tw
    AppLanguage.TraditionalHK -> R.string.settings_language_zh_hant_hk
}


/**
 * Card positions follow the visual order of the group: FIRST, then MIDDLE cards, then LAST.
 * Adding, removing or moving a row means updating these positions to match.
 */
@Composable
private fun composeGeneralCard(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsCard(SettingsCardPosition.FIRST) {
        composeHistoryMergeRow(viewModel, state, this)
    }

    SettingsCard(SettingsCardPosition.MIDDLE) {
        composeIncognitoRow(viewModel, state, this)
    }

    SettingsCard(SettingsCardPosition.MIDDLE) {
        composeGestureDisableRow(viewModel, state, this)
    }

    SettingsCard(SettingsCardPosition.LAST) {
        composeNavAnimationRow(viewModel, state, this)
    }
}

@Composable
private fun composeHistoryMergeRow(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsSwitchRow(
        label = stringResource(R.string.settings_history_merge),
        subtitle = stringResource(R.string.settings_history_merge_subtitle),
        checked = state.historyMerge,
        onCheckedChange = {
            applyHistoryMerge(viewModel, it)
        },
    )
}

/**
 * This switch writes through HistoryMerge rather than viewModel.put. The setting is changed first,
 * so the refresh and the RefreshEvent(1) posted on the EventBus both come after the new value is set.
 */
private fun applyHistoryMerge(viewModel: SettingsViewModel, checked: Boolean) {
    HistoryMerge.setEnabled(checked)
    viewModel.refresh()
    EventBus.getDefault().post(RefreshEvent(1))
}

@Composable
private fun composeIncognitoRow(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsSwitchRow(
        label = stringResource(R.string.settings_incognito),
        checked = state.incognito,
        onCheckedChange = {
            saveIncognito(viewModel, it)
        },
    )
}

/**
 * Writes under the "incognito" key. The switch's checked value comes only from state.incognito,
 * with no local copy, so the row changes only once the view model's state does.
 */
fun saveIncognito(viewModel: SettingsViewModel, incognito: Boolean) {
    viewModel.put("incognito", incognito)
}

@Composable
private fun composeGestureDisableRow(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsSwitchRow(
        label = stringResource(R.string.settings_gesture_disable),
        subtitle = stringResource(R.string.settings_gesture_disable_subtitle),
        checked = state.gestureControlDisabled,
        onCheckedChange = {
            saveGestureControlDisabled(viewModel, it)
        },
    )
}

@Composable
private fun composeNavAnimationRow(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsSwitchRow(
        label = stringResource(R.string.settings_nav_animation_disable),
        subtitle = stringResource(R.string.settings_nav_animation_disable_subtitle),
        checked = state.navAnimationDisabled,
        onCheckedChange = {
            saveNavAnimationDisabled(viewModel, it)
        },
    )
}

/**
 * The key string is the only link between this row and the stored entry; renaming it here changes
 * which entry is written.
 */
private fun saveNavAnimationDisabled(viewModel: SettingsViewModel, checked: Boolean) {
    viewModel.put("nav_animation_disabled", checked)
}

/**
 * Stored under "gesture_control_disabled"; like the other switches, the row shows the new value
 * only once state reflects it.
 */
fun saveGestureControlDisabled(viewModel: SettingsViewModel, disabled: Boolean) {
    viewModel.put("gesture_control_disabled", disabled)
}

/**
 * This one-card group uses SettingsCardPosition.SINGLE, since the card is both first and last.
 */
@Composable
private fun composeMusicTabCard(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsCard(SettingsCardPosition.SINGLE) {
        SettingsSwitchRow(
            label = stringResource(R.string.settings_music_tab),
            subtitle = stringResource(R.string.settings_music_tab_subtitle),
            checked = state.musicTabEnabled,
            onCheckedChange = {
                saveMusicTabEnabled(viewModel, it)
            },
        )
    }
}

/**
 * Stored under "music_tab_enabled"; this is the only row in the titled navbar group.
 */
fun saveMusicTabEnabled(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.put("music_tab_enabled", enabled)
}

/**
 * The three drafts come from PreferenceSettingsScreen rather than being created here, so a
 * stored-value change there reseeds them.
 */
@Composable
private fun composePlayerCard(
    viewModel: SettingsViewModel,
    state: SettingsState,
    longPressSpeed: MutableState<Int>,
    bufferTimes: MutableState<Int>,
    searchThreads: MutableState<Int>,
    scope: ColumnScope,
) {
    SettingsCard(SettingsCardPosition.FIRST) {
        composeAutoSwitchLineRow(viewModel, state, this)
    }

    SettingsCard(SettingsCardPosition.MIDDLE) {
        composeM3u8PurifyRow(viewModel, state, this)
    }

    SettingsCard(SettingsCardPosition.MIDDLE) {
        composeLongPressSpeedRow(longPressSpeed, viewModel, state, this)
    }

    SettingsCard(SettingsCardPosition.MIDDLE) {
        composeBufferTimesRow(bufferTimes, viewModel, state, this)
    }

    SettingsCard(SettingsCardPosition.LAST) {
        composeSearchThreadsRow(searchThreads, viewModel, state, this)
    }
}

@Composable
private fun composeAutoSwitchLineRow(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsSwitchRow(
        label = stringResource(R.string.settings_auto_switch_line),
        checked = state.autoSwitchLine,
        onCheckedChange = {
            saveAutoSwitchLine(viewModel, it)
        },
    )
}

/**
 * Stored under "auto_switch_line", with the Boolean passed straight through.
 */
fun saveAutoSwitchLine(viewModel: SettingsViewModel, autoSwitch: Boolean) {
    viewModel.put("auto_switch_line", autoSwitch)
}

@Composable
private fun composeM3u8PurifyRow(
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsSwitchRow(
        label = stringResource(R.string.settings_m3u8_purify),
        checked = state.m3u8Purify,
        onCheckedChange = {
            saveM3u8Purify(viewModel, it)
        },
    )
}

/**
 * Stored under "m3u8_purify", with the Boolean passed straight through.
 */
fun saveM3u8Purify(viewModel: SettingsViewModel, purify: Boolean) {
    viewModel.put("m3u8_purify", purify)
}

@Composable
private fun composeLongPressSpeedRow(
    longPressSpeed: MutableState<Int>,
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    // Both valueText and value read the draft, so the label and thumb follow the drag before
    // anything is stored; the label adds an x, as in 4x.
    SettingsSliderRow(
        label = stringResource(R.string.settings_long_press_speed),
        valueText = "${longPressSpeed.value}x",
        value = longPressSpeed.value.toFloat(),
        valueRange = 2f..10f,
        steps = 7,
        onValueChange = {
            longPressSpeed.value = updateLongPressSpeedDraft(it)
        },
        onValueChangeFinished = {
            commitLongPressSpeed(viewModel, longPressSpeed.value, state)
        },
    )
}

/**
 * Rounds after shifting by the range start, so the result is a whole number. For example, 4.4
 * gives 2.4, which rounds to 2, so the speed is 4; 4.5 gives 2.5, which roundToInt rounds up to 3,
 * so the speed is 5.
 */
fun updateLongPressSpeedDraft(value: Float): Int {
    return (value - 2f).roundToInt() + 2
}

fun commitLongPressSpeed(
    viewModel: SettingsViewModel,
    selectedSpeed: Int,
    state: SettingsState,
) {
    // Comparing with the stored value skips the write when a drag ends where it began. state is
    // the snapshot captured when the row was composed.
    if (selectedSpeed != state.longPressSpeed) {
        viewModel.put("long_press_speed", selectedSpeed)
    }
}

@Composable
private fun composeBufferTimesRow(
    bufferTimes: MutableState<Int>,
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    // The range here is 1..10 and the label reads like 3x; otherwise it follows the same
    // draft-then-commit pattern as the speed slider.
    SettingsSliderRow(
        label = stringResource(R.string.settings_buffer_time),
        valueText = "${bufferTimes.value}x",
        value = bufferTimes.value.toFloat(),
        valueRange = 1f..10f,
        steps = 8,
        onValueChange = {
            bufferTimes.value = updateBufferTimesDraft(it)
        },
        onValueChangeFinished = {
            commitBufferTimes(viewModel, bufferTimes.value, state)
        },
    )
}

fun updateBufferTimesDraft(value: Float): Int {
    // The same shift-and-round as the speed draft, starting at 1. For example, 3.5 gives 2.5,
    // which rounds to 3, so the value is 4; 3.4 gives 2.4, which rounds to 2, so the value is 3.
    return (value - 1f).roundToInt() + 1
}

fun commitBufferTimes(
    viewModel: SettingsViewModel,
    selectedBuffer: Int,
    state: SettingsState,
) {
    // Writes "buffer_times" only when the finished drag lands on a value different from
    // state.bufferTimes.
    if (selectedBuffer != state.bufferTimes) {
        viewModel.put("buffer_times", selectedBuffer)
    }
}

@Composable
private fun composeSearchThreadsRow(
    searchThreads: MutableState<Int>,
    viewModel: SettingsViewModel,
    state: SettingsState,
    scope: ColumnScope,
) {
    // This label shows the bare count with no suffix. Inputs in 16..64 map to 16, 32, 48 or 64
    // through the snapping helper.
    SettingsSliderRow(
        label = stringResource(R.string.settings_search_threads),
        valueText = "${searchThreads.value}",
        value = searchThreads.value.toFloat(),
        valueRange = 16f..64f,
        steps = 2,
        onValueChange = {
            searchThreads.value = updateSearchThreadsDraft(it)
        },
        onValueChangeFinished = {
            commitSearchThreads(viewModel, searchThreads.value, state)
        },
    )
}

// Snaps the slider value to a multiple of 16.
fun updateSearchThreadsDraft(value: Float): Int {
    // Worked example: 40 gives 24 / 16 = 1.5, which rounds to 2, so the result is 2 * 16 + 16 =
    // 48. 39 gives 1.4375, which rounds to 1, so the result is 32.
    return ((value - 16f) / 16f).roundToInt() * 16 + 16
}

fun commitSearchThreads(
    viewModel: SettingsViewModel,
    selectedThreads: Int,
    state: SettingsState,
) {
    // Writes "search_threads" only for a changed value, so releasing the slider on the stored
    // count writes nothing.
    if (selectedThreads != state.searchThreads) {
        viewModel.put("search_threads", selectedThreads)
    }
}

@Composable
private fun composeScreenOrientationCard(
    viewModel: SettingsViewModel,
    context: Context,
    state: SettingsState,
    scope: ColumnScope,
) {
    SettingsCard(SettingsCardPosition.SINGLE) {
        // The list order defines the stored index: 0 is auto, 1 portrait and 2 landscape, so
        // reordering these entries changes what stored values mean.
        val options = listOf(
            stringResource(R.string.settings_screen_orientation_auto),
            stringResource(R.string.settings_screen_orientation_portrait),
            stringResource(R.string.settings_screen_orientation_landscape),
        )
        // The stored value is clamped before indexing options. For example, 5 shows as landscape
        // at index 2 and -1 shows as auto at index 0, so an out-of-range value cannot throw when
        // options[selectedIndex] is read.
        val selectedIndex = state.screenOrientation.coerceIn(0, options.lastIndex)

        SettingsOptionMenuRow(
            label = stringResource(R.string.settings_screen_orientation),
            subtitle = stringResource(R.string.settings_screen_orientation_subtitle),
            options = options,
            selectedIndex = selectedIndex,
            currentValueLabel = options[selectedIndex],
            onSelected = { index ->
                applyScreenOrientation(viewModel, context, index)
            },
        )
    }
}

/**
 * The index is stored first, then applied. When context is not a BaseActivity, the value is only
 * stored and applyOrientationPolicy is not called.
 */
private fun applyScreenOrientation(viewModel: SettingsViewModel, context: Context, index: Int) {
    viewModel.put("screen_orientation", index)
    if (context is BaseActivity) {
        context.applyOrientationPolicy()
    }
}
