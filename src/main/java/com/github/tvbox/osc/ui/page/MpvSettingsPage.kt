/*
 * Builds the Compose settings screen for the mpv player. Each option is read once from KV into
 * Compose state, shown in grouped cards, and written back to KV on every change. Each change then
 * takes one of three routes. Color, deband, motion smooth and HDR changes call applySettings to
 * update the running player. Buffer, quality, preset, gpu-next, passthrough and sharpen changes
 * only persist and show a restart toast. Delay, dual subtitle, A-B loop, frame step and screenshot
 * send mpv commands straight through MpvPlayer.runCommand. All state is created in
 * MpvSettingsScreen and passed down, so one handler can rewrite sibling rows, as the preset and
 * deband/passthrough handlers do.
 */
package com.github.tvbox.osc.ui.page

import android.widget.Toast
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.mpv.MpvConfig
import com.github.tvbox.osc.ui.activity.MpvConfigActivity
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsOptionMenuRow
import com.github.tvbox.osc.ui.components.SettingsRow
import com.github.tvbox.osc.ui.components.SettingsSwitchRow
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.util.KV

/**
 * Labels for the buffer option. KV stores the selected index under mpv_buffer, so the stored value
 * must stay within 0..2, because BufferRow indexes this list with it directly.
 */
private val BUFFER_LABELS = listOf("省内存", "标准", "大缓冲")

/**
 * Labels for the quality option. The index is stored under mpv_quality, which defaults to 1, and
 * MpvConfig.applyPreset may also rewrite it.
 */
private val QUALITY_LABELS = listOf("省电", "均衡", "增强")

/**
 * Index 0 is the custom entry. The selected index is stored under mpv_preset and handed to
 * MpvConfig.applyPreset.
 */
private val PRESET_LABELS = listOf("自定义", "日常推荐", "画质优先", "动漫超分")

/**
 * Seven entries, matched by position to the seven rows of the presets table in
 * onColorPresetChanged. Reordering one list without the other applies the wrong values.
 */
private val COLOR_PRESET_LABELS = listOf("标准", "通透", "影院", "鲜艳", "动漫", "夜景增强", "柔和护眼")

/**
 * Labels for the sharpen option. The index is persisted under mpv_sharpen and is followed by
 * MpvConfig.applyShaderOption.
 */
private val SHARPEN_LABELS = listOf("关闭", "Anime4K 动漫超分", "FSR 超分", "CAS 锐化")

/**
 * Display labels that run parallel to HDR_VALUES. Both lists must keep the same length and order.
 */
private val HDR_LABELS = listOf("自动", "BT.2446a", "Hable", "Mobius", "Reinhard")

/**
 * Unlike the other option lists, the HDR setting is persisted as one of these strings rather than
 * as an index. The string is converted back to an index when the state is created and forward to a
 * string in onHdrModeChanged.
 */
private val HDR_VALUES = listOf("auto", "bt.2446a", "hable", "mobius", "reinhard")

/**
 * 41 values: -100, -95, and so on up to 100. Position i holds -100 + 5*i, and AdjustOptionRow
 * inverts that mapping to find the selected row.
 */
private val ADJUST_VALUES = (-100..100 step 5).toList()

/**
 * 41 values in tenths of a second. Position i holds i - 20, so index 25 means +5, which is shown
 * as +0.5 s.
 */
private val DELAY_VALUES = (-20..20).toList()

@Composable
fun MpvSettingsScreen(
    onBack: () -> Unit
) {
    // Used for toasts, for reading and writing the user config, and for starting
    // MpvConfigActivity.
    val context = LocalContext.current
    // Every state is seeded from KV only on the first composition, because remember keeps it after
    // that. Later changes reach KV only through the handlers below, which update the state and KV
    // together.
    val bufferState = remember { mutableIntStateOf(KV.get("mpv_buffer", 1)) }
    val qualityState = remember { mutableIntStateOf(KV.get("mpv_quality", 1)) }
    val presetState = remember { mutableIntStateOf(KV.get("mpv_preset", 0)) }
    val colorPresetState = remember { mutableIntStateOf(KV.get("mpv_color_preset", 0)) }
    val brightnessState = remember { mutableIntStateOf(KV.get("mpv_brightness", 0)) }
    val contrastState = remember { mutableIntStateOf(KV.get("mpv_contrast", 0)) }
    val saturationState = remember { mutableIntStateOf(KV.get("mpv_saturation", 0)) }
    val gammaState = remember { mutableIntStateOf(KV.get("mpv_gamma", 0)) }
    val hueState = remember { mutableIntStateOf(KV.get("mpv_hue", 0)) }
    val debandState = remember { mutableStateOf(KV.get("mpv_deband", false)) }
    val motionSmoothState = remember { mutableStateOf(KV.get("mpv_motion_smooth", false)) }
    val gpuNextState = remember { mutableStateOf(KV.get("mpv_gpu_next", false)) }
    val passthroughState = remember { mutableStateOf(KV.get("mpv_hwdec_passthrough", false)) }
    val sharpenState = remember { mutableIntStateOf(KV.get("mpv_sharpen", 0)) }
    // The stored HDR string is mapped back to a list position. A string missing from HDR_VALUES
    // gives -1 from indexOf, which is coerced to 0, the auto entry. For example, "hable" gives
    // index 2.
    val hdrState = remember { mutableIntStateOf(HDR_VALUES.indexOf(KV.get("mpv_hdr_mode", "auto")).coerceAtLeast(0)) }
    val audioDelayState = remember { mutableIntStateOf(KV.get("mpv_audio_delay", 0)) }
    val subDelayState = remember { mutableIntStateOf(KV.get("mpv_sub_delay", 0)) }
    val statsState = remember { mutableStateOf(KV.get("mpv_stats", false)) }
    val dualSubState = remember { mutableStateOf(KV.get("mpv_dual_sub", false)) }
    // The A-B loop step is not read from KV and always starts at 0 (off) when this state is first
    // created.
    val abLoopState = remember { mutableIntStateOf(0) }
    val conflictDialogState = remember { mutableStateOf(false) }
    // Holds the editable user config text shown in the dialog. UserConfRow reloads it from
    // MpvConfig each time the dialog is opened.
    val userConfState = remember { mutableStateOf(MpvConfig.readUserConfig(context)) }
    // Applies the changed options to the running player right away
    val applySettings: () -> Unit = remember { { applyRuntimeSettings() } }

    // The content lambda receives two Dp values from the scaffold. Only the first, used as top
    // padding, is passed on.
    MpvSettingsScaffold(
        onBack = onBack,
        content = { topPadding, _ ->
            SettingsColumn(
                context = context,
                topPadding = topPadding,
                bufferState = bufferState,
                colorPresetState = colorPresetState,
                brightnessState = brightnessState,
                contrastState = contrastState,
                saturationState = saturationState,
                gammaState = gammaState,
                hueState = hueState,
                qualityState = qualityState,
                presetState = presetState,
                debandState = debandState,
                motionSmoothState = motionSmoothState,
                gpuNextState = gpuNextState,
                passthroughState = passthroughState,
                sharpenState = sharpenState,
                hdrState = hdrState,
                audioDelayState = audioDelayState,
                subDelayState = subDelayState,
                statsState = statsState,
                dualSubState = dualSubState,
                abLoopState = abLoopState,
                conflictDialogState = conflictDialogState,
                userConfState = userConfState,
                applySettings = applySettings
            )
        }
    )

    // The conflict list is recomputed on every recomposition from the current text. Because this
    // scope reads userConfState, each keystroke in the dialog field refreshes the conflict
    // message.
    if (conflictDialogState.value) {
        // The resulting list of option names feeds ConflictList, which joins them into the error
        // message or shows the priority note when the list is empty.
        val conflicts = MpvConfig.findManagedConflicts(userConfState.value)
        AVBoxAlertDialog(
            onDismissRequest = { conflictDialogState.value = false },
            confirmButton = { ConfirmButtonLabel(context, userConfState, conflictDialogState) },
            dismissButton = { DismissDialogButton(conflictDialogState = conflictDialogState) },
            title = { userConfSectionLabel() },
            text = { ConflictList(conflicts, userConfState) }
        )
    }
}

/**
 * Supplies the title and back button to AppTopBarScaffold and forwards the content lambda
 * unchanged.
 */
@Composable
private fun MpvSettingsScaffold(
    onBack: () -> Unit,
    content: @Composable BoxScope.(Dp, Dp) -> Unit
) {
    AppTopBarScaffold(
        title = { settingsTitle() },
        navigationIcon = { BackActionButton(onBack) },
        content = content
    )
}

@Composable
private fun SettingsColumn(
    context: android.content.Context,
    topPadding: Dp,
    bufferState: MutableIntState,
    colorPresetState: MutableIntState,
    brightnessState: MutableIntState,
    contrastState: MutableIntState,
    saturationState: MutableIntState,
    gammaState: MutableIntState,
    hueState: MutableIntState,
    qualityState: MutableIntState,
    presetState: MutableIntState,
    debandState: MutableState<Boolean>,
    motionSmoothState: MutableState<Boolean>,
    gpuNextState: MutableState<Boolean>,
    passthroughState: MutableState<Boolean>,
    sharpenState: MutableIntState,
    hdrState: MutableIntState,
    audioDelayState: MutableIntState,
    subDelayState: MutableIntState,
    statsState: MutableState<Boolean>,
    dualSubState: MutableState<Boolean>,
    abLoopState: MutableIntState,
    conflictDialogState: MutableState<Boolean>,
    userConfState: MutableState<String>,
    applySettings: () -> Unit
) {
    // The settings form a single vertically scrolling column. The order of the SettingsGroup calls
    // below is the order shown on screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp)
    ) {
        // Adds the scaffold's top padding to the 8dp gap so the first group starts below the top
        // bar area.
        Spacer(modifier = Modifier.height(8.dp + topPadding))

        SettingsGroup(stringResource(R.string.mpv_group_buffer)) {
            BufferGroupCard(context, bufferState)
        }

        Spacer(modifier = Modifier.height(16.dp))

        SettingsGroup(stringResource(R.string.mpv_group_color)) {
            ColorGroupCard(applySettings, brightnessState, contrastState, saturationState, gammaState, hueState, colorPresetState)
        }

        Spacer(modifier = Modifier.height(16.dp))

        SettingsGroup(stringResource(R.string.mpv_group_quality)) {
            QualityGroupCard(context, qualityState, presetState, debandState, motionSmoothState, sharpenState, passthroughState)
        }

        Spacer(modifier = Modifier.height(16.dp))

        SettingsGroup(stringResource(R.string.mpv_group_enhance)) {
            EnhanceGroupCard(context, debandState, applySettings, passthroughState, motionSmoothState, sharpenState, gpuNextState)
        }

        Spacer(modifier = Modifier.height(16.dp))

        SettingsGroup(stringResource(R.string.mpv_group_hdr)) {
            HdrGroupCard(hdrState, applySettings)
        }

        Spacer(modifier = Modifier.height(16.dp))

        SettingsGroup(stringResource(R.string.mpv_group_sync)) {
            DelayRows(audioDelayState, subDelayState)
        }

        Spacer(modifier = Modifier.height(16.dp))

        SettingsGroup(stringResource(R.string.mpv_group_tools)) {
            ToolsGroupCard(statsState, dualSubState, abLoopState, context, conflictDialogState, userConfState)
        }

        // Extra space after the last group so the final card can scroll clear of the bottom edge.
        Spacer(modifier = Modifier.height(64.dp))
    }
}

@Composable
private fun BufferGroupCard(context: android.content.Context, bufferState: MutableIntState) {
    SettingsCard(position = SettingsCardPosition.SINGLE) {
        BufferRow(context, bufferState)
    }
}

@Composable
private fun BufferRow(context: android.content.Context, bufferState: MutableIntState) {
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_buffer),
        options = BUFFER_LABELS,
        selectedIndex = bufferState.intValue,
        subtitle = stringResource(R.string.mpv_buffer_subtitle),
        value = BUFFER_LABELS[bufferState.intValue],
        onSelectedIndexChange = remember(context) { { selectedIndex: Int -> onBufferChanged(context, bufferState, selectedIndex) } }
    )
}

/**
 * The buffer size is not pushed to the running player. The value is only stored, and a toast asks
 * the user to restart playback.
 */
private fun onBufferChanged(context: android.content.Context, bufferState: MutableIntState, selectedIndex: Int) {
    bufferState.intValue = selectedIndex
    KV.put("mpv_buffer", selectedIndex)
    toast(context, context.getString(R.string.mpv_need_restart))
}

@Composable
private fun ColorGroupCard(
    applySettings: () -> Unit,
    brightnessState: MutableIntState,
    contrastState: MutableIntState,
    saturationState: MutableIntState,
    gammaState: MutableIntState,
    hueState: MutableIntState,
    colorPresetState: MutableIntState
) {
    // FIRST, MIDDLE and LAST chain the cards into one visual block. The adjust rows continue the
    // block, and hue closes it with LAST.
    SettingsCard(position = SettingsCardPosition.FIRST) {
        ColorPresetRow(colorPresetState, applySettings, brightnessState, contrastState, saturationState, gammaState, hueState)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        ColorResetRow(applySettings, colorPresetState, brightnessState, contrastState, saturationState, gammaState, hueState)
    }
    AdjustRowsBlock(
        applySettings = applySettings,
        brightnessState = brightnessState,
        contrastState = contrastState,
        saturationState = saturationState,
        gammaState = gammaState,
        hueState = hueState
    )
}

@Composable
private fun AdjustRowsBlock(
    applySettings: () -> Unit,
    brightnessState: MutableIntState,
    contrastState: MutableIntState,
    saturationState: MutableIntState,
    gammaState: MutableIntState,
    hueState: MutableIntState
) {
    // Each remember without keys keeps its first lambda. This works because the captured state
    // holders are themselves remembered in MpvSettingsScreen and stay the same object across
    // recompositions.
    AdjustOptionRow(brightnessState.intValue, stringResource(R.string.mpv_brightness), onValueChange = remember { { value: Int -> onBrightnessChanged(applySettings, brightnessState, value) } })
    AdjustOptionRow(contrastState.intValue, stringResource(R.string.mpv_contrast), onValueChange = remember { { value: Int -> onContrastChanged(applySettings, contrastState, value) } })
    AdjustOptionRow(saturationState.intValue, stringResource(R.string.mpv_saturation), onValueChange = remember { { value: Int -> onSaturationChanged(applySettings, saturationState, value) } })
    AdjustOptionRow(gammaState.intValue, stringResource(R.string.mpv_gamma), onValueChange = remember { { value: Int -> onGammaChanged(applySettings, gammaState, value) } })
    AdjustOptionRow(hueState.intValue, stringResource(R.string.mpv_hue), isLast = true, onValueChange = remember { { value: Int -> onHueChanged(applySettings, hueState, value) } })
}

@Composable
private fun ColorPresetRow(
    colorPresetState: MutableIntState,
    applySettings: () -> Unit,
    brightnessState: MutableIntState,
    contrastState: MutableIntState,
    saturationState: MutableIntState,
    gammaState: MutableIntState,
    hueState: MutableIntState
) {
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_color_preset),
        options = COLOR_PRESET_LABELS,
        selectedIndex = colorPresetState.intValue,
        value = COLOR_PRESET_LABELS[colorPresetState.intValue],
        onSelectedIndexChange = remember {
            { index: Int ->
                onColorPresetChanged(applySettings, brightnessState, contrastState, saturationState, gammaState, hueState, colorPresetState, index)
            }
        }
    )
}

/**
 * Selecting a color preset overwrites all five adjust values at once. Each row of the table gives
 * brightness, contrast, saturation, gamma and hue. For example, index 2 sets -5, 12, -5, -5, 0.
 * All five states and KV keys are written before applySettings is called once.
 */
private fun onColorPresetChanged(
    applySettings: () -> Unit,
    brightnessState: MutableIntState,
    contrastState: MutableIntState,
    saturationState: MutableIntState,
    gammaState: MutableIntState,
    hueState: MutableIntState,
    colorPresetState: MutableIntState,
    index: Int
) {
    colorPresetState.intValue = index
    KV.put("mpv_color_preset", index)
    // brightness, contrast, saturation, gamma, hue
    val presets = listOf(
        listOf(0, 0, 0, 0, 0),      // 标准
        listOf(5, 8, 5, 0, 0),      // 通透
        listOf(-5, 12, -5, -5, 0),  // 影院
        listOf(0, 10, 20, 0, 0),    // 鲜艳
        listOf(3, 6, 12, 3, 0),     // 动漫
        listOf(10, 5, 0, 8, 0),     // 夜景增强
        listOf(-8, -5, -10, -3, 0)  // 柔和护眼
    )
    // The index comes from a menu built on COLOR_PRESET_LABELS, which has the same seven entries
    // as this table.
    val p = presets[index]
    brightnessState.intValue = p[0]
    contrastState.intValue = p[1]
    saturationState.intValue = p[2]
    gammaState.intValue = p[3]
    hueState.intValue = p[4]
    KV.put("mpv_brightness", brightnessState.intValue)
    KV.put("mpv_contrast", contrastState.intValue)
    KV.put("mpv_saturation", saturationState.intValue)
    KV.put("mpv_gamma", gammaState.intValue)
    KV.put("mpv_hue", hueState.intValue)
    applySettings()
}

@Composable
private fun ColorResetRow(
    applySettings: () -> Unit,
    colorPresetState: MutableIntState,
    brightnessState: MutableIntState,
    contrastState: MutableIntState,
    saturationState: MutableIntState,
    gammaState: MutableIntState,
    hueState: MutableIntState
) {
    SettingsRow(
        title = stringResource(R.string.mpv_color_reset),
        subtitle = stringResource(R.string.mpv_color_reset_subtitle),
        onClick = remember {
            {
                // The stored side of the reset is left to MpvConfig.resetColorOptions. The local
                // states are zeroed here to match preset 0's all-zero row, then applied once.
                MpvConfig.resetColorOptions()
                colorPresetState.intValue = 0
                brightnessState.intValue = 0
                contrastState.intValue = 0
                saturationState.intValue = 0
                gammaState.intValue = 0
                hueState.intValue = 0
                applySettings()
            }
        }
    )
}

/**
 * The five adjust handlers share one pattern: update the state, persist to KV, then apply live. A
 * manual adjustment leaves colorPresetState unchanged, so the preset row keeps showing its last
 * choice.
 */
private fun onBrightnessChanged(applySettings: () -> Unit, brightnessState: MutableIntState, value: Int) {
    brightnessState.intValue = value
    KV.put("mpv_brightness", value)
    applySettings()
}

private fun onContrastChanged(applySettings: () -> Unit, contrastState: MutableIntState, value: Int) {
    contrastState.intValue = value
    KV.put("mpv_contrast", value)
    applySettings()
}

private fun onSaturationChanged(applySettings: () -> Unit, saturationState: MutableIntState, value: Int) {
    saturationState.intValue = value
    KV.put("mpv_saturation", value)
    applySettings()
}

private fun onGammaChanged(applySettings: () -> Unit, gammaState: MutableIntState, value: Int) {
    gammaState.intValue = value
    KV.put("mpv_gamma", value)
    applySettings()
}

private fun onHueChanged(applySettings: () -> Unit, hueState: MutableIntState, value: Int) {
    hueState.intValue = value
    KV.put("mpv_hue", value)
    applySettings()
}

@Composable
private fun AdjustOptionRow(value: Int, label: String, isLast: Boolean = false, onValueChange: (Int) -> Unit) {
    SettingsCard(position = if (isLast) SettingsCardPosition.LAST else SettingsCardPosition.MIDDLE) {
        val options = ADJUST_VALUES.map { it.toString() }
        // ADJUST_VALUES runs from -100 in steps of 5
        val selectedIndex = (value + 100) / 5
        SettingsOptionMenuRow(
            title = label,
            options = options,
            selectedIndex = selectedIndex,
            value = value.toString(),
            onSelectedIndexChange = remember(onValueChange) { { index: Int -> onValueChange(ADJUST_VALUES[index]) } }
        )
    }
}

@Composable
private fun QualityGroupCard(
    context: android.content.Context,
    qualityState: MutableIntState,
    presetState: MutableIntState,
    debandState: MutableState<Boolean>,
    motionSmoothState: MutableState<Boolean>,
    sharpenState: MutableIntState,
    passthroughState: MutableState<Boolean>
) {
    // The preset row sits above the quality row because choosing a preset can change the quality
    // value shown below it.
    SettingsCard(position = SettingsCardPosition.FIRST) { PresetRow(context, qualityState, presetState, debandState, motionSmoothState, sharpenState, passthroughState) }
    SettingsCard(position = SettingsCardPosition.LAST) { QualityRow(context, qualityState) }
}

@Composable
private fun QualityRow(context: android.content.Context, qualityState: MutableIntState) {
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_quality),
        options = QUALITY_LABELS,
        selectedIndex = qualityState.intValue,
        subtitle = stringResource(R.string.mpv_quality_subtitle),
        value = QUALITY_LABELS[qualityState.intValue],
        onSelectedIndexChange = remember(context) { { selectedIndex: Int -> onQualityChanged(context, qualityState, selectedIndex) } }
    )
}

/**
 * Quality is not applied live. It is stored, and the user is asked to restart.
 */
private fun onQualityChanged(context: android.content.Context, qualityState: MutableIntState, selectedIndex: Int) {
    qualityState.intValue = selectedIndex
    KV.put("mpv_quality", selectedIndex)
    toast(context, context.getString(R.string.mpv_need_restart))
}

@Composable
private fun PresetRow(
    context: android.content.Context,
    qualityState: MutableIntState,
    presetState: MutableIntState,
    debandState: MutableState<Boolean>,
    motionSmoothState: MutableState<Boolean>,
    sharpenState: MutableIntState,
    passthroughState: MutableState<Boolean>
) {
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_preset),
        options = PRESET_LABELS,
        selectedIndex = presetState.intValue,
        subtitle = stringResource(R.string.mpv_preset_subtitle),
        value = PRESET_LABELS[presetState.intValue],
        onSelectedIndexChange = remember(context) { { selectedIndex: Int -> onPresetChanged(context, qualityState, presetState, debandState, motionSmoothState, sharpenState, passthroughState, selectedIndex) } }
    )
}

/**
 * Applies a quality preset. The index is stored first, then MpvConfig.applyPreset is called. The
 * later reads show that applyPreset writes its values to KV.
 */
private fun onPresetChanged(
    context: android.content.Context,
    qualityState: MutableIntState,
    presetState: MutableIntState,
    debandState: MutableState<Boolean>,
    motionSmoothState: MutableState<Boolean>,
    sharpenState: MutableIntState,
    passthroughState: MutableState<Boolean>,
    selectedIndex: Int
) {
    presetState.intValue = selectedIndex
    KV.put("mpv_preset", selectedIndex)

    // Must run before the KV reads below, otherwise the rows would keep showing the pre-preset
    // values.
    MpvConfig.applyPreset(context, selectedIndex)

    // 同步 UI 状态到预设写入的配置值
    qualityState.intValue = KV.get("mpv_quality", 1)
    // Only quality, deband, motion smooth, sharpen and passthrough are re-read. The color, HDR and
    // gpu-next states keep their current values. The defaults match those used when the states
    // were first created.
    debandState.value = KV.get("mpv_deband", false)
    motionSmoothState.value = KV.get("mpv_motion_smooth", false)
    sharpenState.intValue = KV.get("mpv_sharpen", 0)
    passthroughState.value = KV.get("mpv_hwdec_passthrough", false)
    toast(context, context.getString(R.string.mpv_need_restart))
}

@Composable
private fun EnhanceGroupCard(
    context: android.content.Context,
    debandState: MutableState<Boolean>,
    applySettings: () -> Unit,
    passthroughState: MutableState<Boolean>,
    motionSmoothState: MutableState<Boolean>,
    sharpenState: MutableIntState,
    gpuNextState: MutableState<Boolean>
) {
    SettingsCard(position = SettingsCardPosition.FIRST) {
        DebandRow(context, debandState, applySettings, passthroughState)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        MotionSmoothRow(motionSmoothState, applySettings)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        GpuNextRow(context, gpuNextState)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        PassthroughRow(context, passthroughState, debandState)
    }
    SettingsCard(position = SettingsCardPosition.LAST) {
        SharpenRow(context, sharpenState)
    }
}

@Composable
private fun DebandRow(
    context: android.content.Context,
    debandState: MutableState<Boolean>,
    applySettings: () -> Unit,
    passthroughState: MutableState<Boolean>
) {
    SettingsSwitchRow(
        title = stringResource(R.string.mpv_deband),
        subtitle = stringResource(R.string.mpv_deband_subtitle),
        checked = debandState.value,
        onCheckedChange = remember(context) { { checked: Boolean -> onDebandToggled(context, applySettings, debandState, passthroughState, checked) } }
    )
}

private fun onDebandToggled(
    context: android.content.Context,
    applySettings: () -> Unit,
    debandState: MutableState<Boolean>,
    passthroughState: MutableState<Boolean>,
    checked: Boolean
) {
    debandState.value = checked
    KV.put("mpv_deband", checked)
    // Deband and passthrough are kept mutually exclusive. Turning deband on clears passthrough in
    // both state and KV, and a toast explains the conflict. Turning deband off leaves passthrough
    // untouched.
    if (checked && passthroughState.value) {
        passthroughState.value = false
        KV.put("mpv_hwdec_passthrough", false)
        toast(context, context.getString(R.string.mpv_deband_passthrough_conflict))
    }
    // Deband takes effect live, unlike passthrough, which only asks for a restart.
    applySettings()
}

@Composable
private fun MotionSmoothRow(
    motionSmoothState: MutableState<Boolean>,
    applySettings: () -> Unit
) {
    SettingsSwitchRow(
        title = stringResource(R.string.mpv_motion_smooth),
        checked = motionSmoothState.value,
        onCheckedChange = remember { { checked: Boolean -> onMotionSmoothToggled(applySettings, motionSmoothState, checked) } }
    )
}

private fun onMotionSmoothToggled(
    applySettings: () -> Unit,
    motionSmoothState: MutableState<Boolean>,
    checked: Boolean
) {
    // Motion smoothing is persisted and applied to the running player right away.
    motionSmoothState.value = checked
    KV.put("mpv_motion_smooth", checked)
    applySettings()
}

@Composable
private fun GpuNextRow(
    context: android.content.Context,
    gpuNextState: MutableState<Boolean>
) {
    SettingsSwitchRow(
        title = stringResource(R.string.mpv_gpu_next),
        subtitle = stringResource(R.string.mpv_gpu_next_subtitle),
        checked = gpuNextState.value,
        onCheckedChange = remember(context) { { checked: Boolean -> onGpuNextToggled(context, gpuNextState, checked) } }
    )
}

private fun onGpuNextToggled(
    context: android.content.Context,
    gpuNextState: MutableState<Boolean>,
    checked: Boolean
) {
    // The gpu-next choice only takes effect after a restart, so it is only stored here.
    gpuNextState.value = checked
    KV.put("mpv_gpu_next", checked)
    toast(context, context.getString(R.string.mpv_need_restart))
}

@Composable
private fun PassthroughRow(
    context: android.content.Context,
    passthroughState: MutableState<Boolean>,
    debandState: MutableState<Boolean>
) {
    SettingsSwitchRow(
        title = stringResource(R.string.mpv_passthrough),
        subtitle = stringResource(R.string.mpv_passthrough_subtitle),
        checked = passthroughState.value,
        onCheckedChange = remember(context) { { checked: Boolean -> onPassthroughToggled(context, passthroughState, debandState, checked) } }
    )
}

private fun onPassthroughToggled(
    context: android.content.Context,
    passthroughState: MutableState<Boolean>,
    debandState: MutableState<Boolean>,
    checked: Boolean
) {
    // This is the mirror of onDebandToggled: enabling passthrough clears deband. When both were
    // on, two toasts appear, the conflict toast and then the restart toast.
    passthroughState.value = checked
    KV.put("mpv_hwdec_passthrough", checked)
    if (checked && debandState.value) {
        debandState.value = false
        KV.put("mpv_deband", false)
        toast(context, context.getString(R.string.mpv_deband_passthrough_conflict))
    }
    toast(context, context.getString(R.string.mpv_need_restart))
}

@Composable
private fun SharpenRow(
    context: android.content.Context,
    sharpenState: MutableIntState
) {
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_sharpen),
        options = SHARPEN_LABELS,
        selectedIndex = sharpenState.intValue,
        subtitle = stringResource(R.string.mpv_sharpen_subtitle),
        value = SHARPEN_LABELS[sharpenState.intValue],
        onSelectedIndexChange = remember(context) { { selectedIndex: Int -> onSharpenChanged(context, sharpenState, selectedIndex) } }
    )
}

/**
 * After persisting the sharpen index, MpvConfig.applyShaderOption is asked to update the shader
 * option. A restart is still requested.
 */
private fun onSharpenChanged(context: android.content.Context, sharpenState: MutableIntState, selectedIndex: Int) {
    sharpenState.intValue = selectedIndex
    KV.put("mpv_sharpen", selectedIndex)
    MpvConfig.applyShaderOption(context)
    toast(context, context.getString(R.string.mpv_need_restart))
}

@Composable
private fun HdrGroupCard(hdrState: MutableIntState, applySettings: () -> Unit) {
    SettingsCard(position = SettingsCardPosition.SINGLE) {
        HdrRow(hdrState, applySettings)
    }
}

@Composable
private fun HdrRow(hdrState: MutableIntState, applySettings: () -> Unit) {
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_hdr),
        options = HDR_LABELS,
        selectedIndex = hdrState.intValue,
        subtitle = stringResource(R.string.mpv_hdr_subtitle),
        value = HDR_LABELS[hdrState.intValue],
        onSelectedIndexChange = remember { { index: Int -> onHdrModeChanged(applySettings, hdrState, index) } }
    )
}

/**
 * KV receives the mode string from HDR_VALUES, not the index. For example, index 3 stores
 * "mobius".
 */
private fun onHdrModeChanged(applySettings: () -> Unit, hdrState: MutableIntState, index: Int) {
    hdrState.intValue = index
    KV.put("mpv_hdr_mode", HDR_VALUES[index])
    applySettings()
}

@Composable
private fun DelayRows(audioDelayState: MutableIntState, subDelayState: MutableIntState) {
    // Both delay menus share this format: the value in tenths, divided by 10, with a forced sign
    // and one decimal place. For example, -3 shows as -0.3 s. The selected position is the value
    // plus 20.
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_audio_delay),
        options = DELAY_VALUES.map { "%+.1f 秒".format(it / 10.0f) },
        selectedIndex = audioDelayState.intValue + 20,
        value = "%+.1f 秒".format(audioDelayState.intValue / 10.0f),
        onSelectedIndexChange = remember { { index: Int -> onAudioDelayChanged(audioDelayState, index) } }
    )
    SettingsOptionMenuRow(
        title = stringResource(R.string.mpv_sub_delay),
        options = DELAY_VALUES.map { "%+.1f 秒".format(it / 10.0f) },
        selectedIndex = subDelayState.intValue + 20,
        value = "%+.1f 秒".format(subDelayState.intValue / 10.0f),
        onSelectedIndexChange = remember { { index: Int -> onSubDelayChanged(subDelayState, index) } }
    )
}

/**
 * Maps the menu position back through DELAY_VALUES, persists the tenths value, and sets the mpv
 * audio-delay property in seconds. For example, index 15 gives -5, which is sent as "-0.5".
 */
private fun onAudioDelayChanged(audioDelayState: MutableIntState, index: Int) {
    audioDelayState.intValue = DELAY_VALUES[index]
    KV.put("mpv_audio_delay", audioDelayState.intValue)
    MpvPlayer.runCommand("set", "audio-delay", (audioDelayState.intValue / 10.0f).toString())
}

/**
 * Works the same way as the audio delay, but for mpv's sub-delay property.
 */
private fun onSubDelayChanged(subDelayState: MutableIntState, index: Int) {
    subDelayState.intValue = DELAY_VALUES[index]
    KV.put("mpv_sub_delay", subDelayState.intValue)
    MpvPlayer.runCommand("set", "sub-delay", (subDelayState.intValue / 10.0f).toString())
}

@Composable
private fun ToolsGroupCard(
    statsState: MutableState<Boolean>,
    dualSubState: MutableState<Boolean>,
    abLoopState: MutableIntState,
    context: android.content.Context,
    conflictDialogState: MutableState<Boolean>,
    userConfState: MutableState<String>
) {
    // The tools block sets no values on the player itself. It triggers actions, or flips player
    // properties through commands.
    SettingsCard(position = SettingsCardPosition.FIRST) {
        DualSubRow(dualSubState)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        StatsRow(statsState)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        AbLoopRow(abLoopState)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        frameStepRow()
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        ScreenshotRow(context)
    }
    SettingsCard(position = SettingsCardPosition.MIDDLE) {
        UserConfRow(context, conflictDialogState, userConfState)
    }
    SettingsCard(position = SettingsCardPosition.LAST) {
        ConfigRow(context)
    }
}

@Composable
private fun DualSubRow(dualSubState: MutableState<Boolean>) {
    SettingsSwitchRow(
        title = stringResource(R.string.mpv_tool_dual_sub),
        checked = dualSubState.value,
        onCheckedChange = remember { { checked: Boolean -> onDualSubToggled(dualSubState, checked) } }
    )
}

/**
 * Persists the choice and toggles mpv's secondary-sub-visibility property with "yes" or "no".
 */
private fun onDualSubToggled(dualSubState: MutableState<Boolean>, checked: Boolean) {
    dualSubState.value = checked
    KV.put("mpv_dual_sub", checked)
    MpvPlayer.runCommand("set", "secondary-sub-visibility", if (checked) "yes" else "no")
}

@Composable
private fun StatsRow(statsState: MutableState<Boolean>) {
    SettingsSwitchRow(
        title = stringResource(R.string.mpv_tool_stats),
        subtitle = stringResource(R.string.mpv_tool_stats_subtitle),
        checked = statsState.value,
        onCheckedChange = remember { { checked: Boolean -> onStatsToggled(statsState, checked) } }
    )
}

/**
 * Stats are toggled through MpvConfig.toggleStats without a KV write in this handler.
 */
private fun onStatsToggled(statsState: MutableState<Boolean>, checked: Boolean) {
    statsState.value = checked
    MpvConfig.toggleStats(checked)
}

@Composable
private fun AbLoopRow(abLoopState: MutableIntState) {
    // 0: off, 1: point A set, 2: looping between A and B
    SettingsRow(
        title = stringResource(R.string.mpv_tool_ab),
        subtitle = when (abLoopState.intValue) {
            // The subtitle follows the three-step loop state: 0 is off, 1 means point A is set,
            // and any other value means looping.
            0 -> stringResource(R.string.mpv_tool_ab_off)
            1 -> stringResource(R.string.mpv_tool_ab_a_set)
            else -> stringResource(R.string.mpv_tool_ab_looping)
        },
        onClick = remember {
            {
                // Each click advances a cycle of off, then A set, then looping, then off again.
                when (abLoopState.intValue) {
                    0 -> {
                        // The current position in milliseconds is converted to seconds for mpv.
                        // For example, 83500 ms is sent as "83.5". B is set to no so that only
                        // point A is active.
                        MpvPlayer.runCommand("set", "ab-loop-a", (MpvPlayer.currentPositionMs() / 1000.0).toString())
                        MpvPlayer.runCommand("set", "ab-loop-b", "no")
                        abLoopState.intValue = 1
                    }
                    1 -> {
                        // The second click sets B at the current position, which starts the loop
                        // between A and B.
                        MpvPlayer.runCommand("set", "ab-loop-b", (MpvPlayer.currentPositionMs() / 1000.0).toString())
                        abLoopState.intValue = 2
                    }
                    else -> {
                        // The third click clears both points and returns to off.
                        MpvPlayer.runCommand("set", "ab-loop-a", "no")
                        MpvPlayer.runCommand("set", "ab-loop-b", "no")
                        abLoopState.intValue = 0
                    }
                }
            }
        }
    )
}

@Composable
private fun ScreenshotRow(context: android.content.Context) {
    SettingsRow(
        title = stringResource(R.string.mpv_tool_screenshot),
        subtitle = stringResource(R.string.mpv_tool_screenshot_subtitle),
        onClick = remember(context) {
            {
                // Sends mpv's screenshot command, then shows a confirmation toast. The toast does
                // not depend on the command's result.
                MpvPlayer.runCommand("screenshot")
                toast(context, context.getString(R.string.mpv_tool_screenshot_done))
            }
        }
    )
}

@Composable
private fun UserConfRow(context: android.content.Context, conflictDialogState: MutableState<Boolean>, userConfState: MutableState<String>) {
    SettingsRow(
        title = stringResource(R.string.mpv_user_conf),
        subtitle = stringResource(R.string.mpv_user_conf_subtitle),
        value = if (MpvConfig.hasUserConfig(context)) stringResource(R.string.mpv_user_conf_set) else stringResource(R.string.common_not_set),
        onClick = remember(context) {
            {
                // Reloading before opening the dialog discards any unsaved edits from an earlier
                // opening, so the dialog always starts from the stored text.
                userConfState.value = MpvConfig.readUserConfig(context)
                conflictDialogState.value = true
            }
        }
    )
}

@Composable
private fun ConfigRow(context: android.content.Context) {
    SettingsRow(
        title = stringResource(R.string.mpv_config_title),
        subtitle = stringResource(R.string.mpv_config_subtitle),
        onClick = remember(context) { { MpvConfigActivity.start(context) } }
    )
}

@Composable
private fun BackActionButton(onBack: () -> Unit) {
    TopBarActionBox(
        iconRes = R.drawable.ic_arrow_left,
        contentDescription = stringResource(R.string.common_back),
        onClick = onBack
    )
}

@Composable
private fun ConfirmButtonLabel(context: android.content.Context, userConfState: MutableState<String>, conflictDialogState: MutableState<Boolean>) {
    // The confirm button saves the edited text. The onClick lambda is re-created only when the
    // context changes.
    TextButton(onClick = remember(context) { { saveUserConfig(context, userConfState, conflictDialogState) } }) {
        confirmButtonLabel()
    }
}

/**
 * Writes the edited text through MpvConfig.writeUserConfig. The Boolean result selects the success
 * or failure toast. The dialog closes in both cases, and the edited text stays in state until the
 * next reload.
 */
private fun saveUserConfig(context: android.content.Context, userConfState: MutableState<String>, conflictDialogState: MutableState<Boolean>) {
    if (MpvConfig.writeUserConfig(context, userConfState.value)) {
        toast(context, context.getString(R.string.mpv_user_conf_saved))
    } else {
        toast(context, context.getString(R.string.mpv_user_conf_save_failed))
    }
    conflictDialogState.value = false
}

@Composable
private fun DismissDialogButton(conflictDialogState: MutableState<Boolean>) {
    TextButton(onClick = { onDialogDismissed(conflictDialogState) }) {
        cancelButtonLabel()
    }
}

/**
 * Cancelling only hides the dialog. Nothing is written, and the text is reloaded the next time the
 * dialog is opened.
 */
private fun onDialogDismissed(conflictDialogState: MutableState<Boolean>) {
    conflictDialogState.value = false
}

@Composable
private fun ConflictList(conflicts: List<String>, userConfState: MutableState<String>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.mpv_user_conf_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The field edits userConfState directly. Since the dialog caller reads the same state,
        // the conflict list below updates as the user types.
        OutlinedTextField(
            value = userConfState.value,
            onValueChange = { userConfState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { userConfLabel() },
            minLines = 4
        )
        Spacer(modifier = Modifier.height(6.dp))
        // An empty conflict list shows the priority note in the muted color. Otherwise the
        // conflicting names are joined with commas into the error-colored message.
        Text(
            if (conflicts.isEmpty())
                stringResource(R.string.mpv_user_conf_priority)
            else
                stringResource(R.string.mpv_user_conf_conflict, conflicts.joinToString(", ")),
            color = if (conflicts.isEmpty())
                MaterialTheme.colorScheme.onSurfaceVariant
            else
                MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun userConfLabel() {
    Text(stringResource(R.string.mpv_user_conf_label))
}

/**
 * Asks MpvConfig to apply the runtime options and then has MpvPlayer apply settings right away.
 * The color, deband, motion smooth and HDR handlers call this after writing to KV.
 */
private fun applyRuntimeSettings() {
    MpvConfig.applyRuntimeOptions()
    MpvPlayer.applySettingsNow()
}

/**
 * Every message on this screen goes through this short-duration toast.
 */
private fun toast(context: android.content.Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

private fun onFrameStep() {
    // Sends mpv's frame-step command.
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
