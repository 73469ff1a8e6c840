/*
 * Builds a compact MPV settings dialog whose chip rows and switches take their starting values
 * from KV and write each change straight back to KV. After saving, a change is either pushed to
 * the running player through MpvConfig and MpvPlayer, or followed by a notice that a restart is
 * needed. MpvSettingSheet supplies the dialog, panel and title, buildSheetBody holds the
 * per-setting Compose state and all controls, and SheetSwitchRow lays out a label with a switch on
 * the right. Every handler writes into one shared tip text shown near the bottom, while the tool
 * buttons send mpv commands directly to the player.
 */
package com.github.tvbox.osc.player.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.mpv.MpvConfig
import com.github.tvbox.osc.player.mpv.MpvConfigStore
import com.github.tvbox.osc.player.state.MpvSettingSheetState
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.KV

/**
 * The chip index is what gets stored in KV, so the order of each label list defines the stored
 * values; for example, buffer index 1 is the default read below.
 */
private val BUFFER_LABELS_SHEET = listOf("省内存", "标准", "大缓冲")
private val PRESET_LABELS_SHEET = listOf("自定义", "日常推荐", "画质优先", "动漫超分")
private val QUALITY_LABELS_SHEET = listOf("省电", "均衡", "增强")
private val COLOR_LABELS_SHEET = listOf("标准", "通透", "影院", "鲜艳", "动漫", "夜景", "护眼")
private val SHARPEN_LABELS_SHEET = listOf("关闭", "Anime4K", "FSR", "CAS")
/**
 * HDR_LABELS_SHEET and HDR_VALUES_SHEET are paired by index, and the mode is stored as the string
 * from the values list, so both lists must keep the same order and length.
 */
private val HDR_LABELS_SHEET = listOf("自动", "BT.2446a", "Hable", "Mobius", "Reinhard")
private val HDR_VALUES_SHEET = listOf("auto", "bt.2446a", "hable", "mobius", "reinhard")

/** MPV 精简设置浮层；完整配置走 onOpenFull */
@Composable
fun MpvSettingSheet(
    state: MpvSettingSheetState,
    onDismiss: () -> Unit,
) {
    PlayerDialog(onDismiss = onDismiss) {
        // The context is captured here and passed down because the click handlers run outside
        // composition and need it for getString.
        val ctx = LocalContext.current
        SheetPanel(playerDim(R.dimen.vs_520), Modifier, true) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
            SheetTitle(stringResource(R.string.mpv_settings))
            Spacer(Modifier.height(playerDim(R.dimen.vs_12)))
            buildSheetBody(ctx, state)
        }
    }
}

/**
 * buildSheetBody seeds each control's state from KV on first composition, then keeps screen state
 * and KV in step inside every handler.
 */
@Composable
private fun ColumnScope.buildSheetBody(ctx: Context, state: MpvSettingSheetState) {
    // Wrapped in remember so one lambda survives recompositions; it runs
    // MpvConfig.applyRuntimeOptions before MpvPlayer.applySettingsNow for the settings that take
    // effect without a restart.
    val applyRuntime = remember {
        {
            MpvConfig.applyRuntimeOptions()
            MpvPlayer.applySettingsNow()
        }
    }
    // These states read KV only once; later KV changes made elsewhere are not picked up, except
    // where the preset handler reloads some of them.
    val bufferState = remember { mutableIntStateOf(KV.get("mpv_buffer", 1)) }
    val presetState = remember { mutableIntStateOf(KV.get("mpv_preset", 0)) }
    val qualityState = remember { mutableIntStateOf(KV.get("mpv_quality", 1)) }
    val colorState = remember { mutableIntStateOf(KV.get("mpv_color_preset", 0)) }
    val debandState = remember { mutableStateOf(KV.get("mpv_deband", false)) }
    val motionState = remember { mutableStateOf(KV.get("mpv_motion_smooth", false)) }
    val gpuNextState = remember { mutableStateOf(KV.get("mpv_gpu_next", false)) }
    val passthroughState = remember { mutableStateOf(KV.get("mpv_hwdec_passthrough", false)) }
    val sharpenState = remember { mutableIntStateOf(KV.get("mpv_sharpen", 0)) }
    // indexOf returns -1 when the stored mode string is not in HDR_VALUES_SHEET; coerceAtLeast
    // turns that into 0, so the chip row shows the first entry, auto.
    val hdrState = remember { mutableIntStateOf(HDR_VALUES_SHEET.indexOf(KV.get("mpv_hdr_mode", "auto")).coerceAtLeast(0)) }
    val statsState = remember { mutableStateOf(KV.get("mpv_stats", false)) }
    // A-B 循环进度：0 未设置，1 已设 A 点，2 循环中
    val abLoopState = remember { mutableIntStateOf(0) }
    // An empty string hides the tip row; each new message replaces the previous one.
    val tipState = remember { mutableStateOf("") }
    val onMessage = remember { { text: String -> tipState.value = text } }

    SheetLabelRow(stringResource(R.string.mpv_buffer)) {
        SheetChipRow(
            labels = BUFFER_LABELS_SHEET,
            selected = bufferState.intValue,
            onSelect = { i ->
                bufferState.intValue = i
                KV.put("mpv_buffer", i)
                onMessage(ctx.getString(R.string.mpv_need_restart))
            },
        )
    }
    // Choosing a color preset resets brightness, contrast, saturation, gamma and hue to 0 in KV
    // before applyColorOptions, so the preset starts from neutral manual values.
    SheetLabelRow(stringResource(R.string.mpv_color_preset)) {
        SheetChipRow(
            labels = COLOR_LABELS_SHEET,
            selected = colorState.intValue,
            onSelect = { i ->
                colorState.intValue = i
                KV.put("mpv_color_preset", i)
                KV.put("mpv_brightness", 0)
                KV.put("mpv_contrast", 0)
                KV.put("mpv_saturation", 0)
                KV.put("mpv_gamma", 0)
                KV.put("mpv_hue", 0)
                MpvConfig.applyColorOptions()
                applyRuntime()
            },
        )
    }
    // applyPreset can rewrite quality, deband and sharpen in KV, so those three states are
    // reloaded afterwards; other states, such as passthrough, are not refreshed here.
    SheetLabelRow(stringResource(R.string.mpv_preset)) {
        SheetChipRow(
            labels = PRESET_LABELS_SHEET,
            selected = presetState.intValue,
            onSelect = { i ->
                presetState.intValue = i
                KV.put("mpv_preset", i)
                MpvConfig.applyPreset(ctx, i)
                qualityState.intValue = KV.get("mpv_quality", 1)
                debandState.value = KV.get("mpv_deband", false)
                sharpenState.intValue = KV.get("mpv_sharpen", 0)
                onMessage(ctx.getString(R.string.mpv_need_restart))
            },
        )
    }
    SheetLabelRow(stringResource(R.string.mpv_quality)) {
        SheetChipRow(
            labels = QUALITY_LABELS_SHEET,
            selected = qualityState.intValue,
            onSelect = { i ->
                qualityState.intValue = i
                KV.put("mpv_quality", i)
                onMessage(ctx.getString(R.string.mpv_need_restart))
            },
        )
    }
    // 去色带与硬解直通互斥，开启一个时关闭另一个
    val onDebandChange = remember(ctx) {
        { v: Boolean ->
            debandState.value = v
            KV.put("mpv_deband", v)
            // Enabling deband while passthrough is on clears passthrough in both state and KV,
            // then shows the conflict message; turning deband off never touches passthrough.
            if (v && passthroughState.value) {
                passthroughState.value = false
                KV.put("mpv_hwdec_passthrough", false)
                onMessage(ctx.getString(R.string.mpv_deband_passthrough_conflict))
            }
            applyRuntime()
        }
    }
    SheetSwitchRow(stringResource(R.string.mpv_deband), debandState.value, onDebandChange)
    // Motion smoothing is saved and applied at runtime with no restart notice.
    SheetSwitchRow(stringResource(R.string.mpv_motion_smooth), motionState.value) { v ->
        motionState.value = v
        KV.put("mpv_motion_smooth", v)
        applyRuntime()
    }
    val onPassthroughChange = remember(ctx) {
        { v: Boolean ->
            passthroughState.value = v
            KV.put("mpv_hwdec_passthrough", v)
            // Mirrors the deband rule. Here, though, no runtime apply is made, and the restart
            // notice is always shown, joined to the conflict message with a newline when deband
            // had to be switched off.
            if (v && debandState.value) {
                debandState.value = false
                KV.put("mpv_deband", false)
                onMessage(ctx.getString(R.string.mpv_deband_passthrough_conflict) + "\n" + ctx.getString(R.string.mpv_need_restart))
            } else {
                onMessage(ctx.getString(R.string.mpv_need_restart))
            }
        }
    }
    SheetSwitchRow(stringResource(R.string.mpv_passthrough), passthroughState.value, onPassthroughChange)
    val onGpuNextChange = remember(ctx) {
        { v: Boolean ->
            gpuNextState.value = v
            // The gpu-next choice is only saved; it needs a restart to matter.
            KV.put("mpv_gpu_next", v)
            onMessage(ctx.getString(R.string.mpv_need_restart))
        }
    }
    SheetSwitchRow(stringResource(R.string.mpv_gpu_next), gpuNextState.value, onGpuNextChange)
    SheetLabelRow(stringResource(R.string.mpv_sharpen)) {
        SheetChipRow(
            labels = SHARPEN_LABELS_SHEET,
            selected = sharpenState.intValue,
            onSelect = { i ->
                sharpenState.intValue = i
                KV.put("mpv_sharpen", i)
                MpvConfig.applyShaderOption(ctx)
                onMessage(ctx.getString(R.string.mpv_need_restart))
            },
        )
    }
    // Selecting an HDR chip stores HDR_VALUES_SHEET[i], for example index 2 saves "hable", and
    // then applies it at runtime.
    SheetLabelRow(stringResource(R.string.mpv_hdr)) {
        SheetChipRow(
            labels = HDR_LABELS_SHEET,
            selected = hdrState.intValue,
            onSelect = { i ->
                hdrState.intValue = i
                KV.put("mpv_hdr_mode", HDR_VALUES_SHEET[i])
                applyRuntime()
            },
        )
    }
    // This handler does not write KV; the stats state is passed only to MpvConfig.toggleStats.
    SheetSwitchRow(stringResource(R.string.mpv_tool_stats), statsState.value) { v ->
        statsState.value = v
        MpvConfig.toggleStats(v)
    }
    // 工具行：逐帧 / 截图 / A-B 循环
    SheetLabelRow(stringResource(R.string.mpv_group_tools)) {
        // Sends the mpv frame-step command for a single-frame advance.
        SheetButton(
            label = stringResource(R.string.mpv_tool_frame_step),
            onClick = { MpvPlayer.runCommand("frame-step") },
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.width(playerDim(R.dimen.vs_12)))
        SheetButton(
            label = stringResource(R.string.mpv_tool_screenshot),
            onClick = {
                MpvPlayer.runCommand("screenshot")
                onMessage(ctx.getString(R.string.mpv_tool_screenshot_done))
            },
            modifier = Modifier.weight(1f),
        )
    }
    SheetLabelRow(stringResource(R.string.mpv_tool_ab)) {
        // The button label follows the local A-B step, which is not read back from the player, so
        // a freshly composed sheet always starts at 0.
        val label = when (abLoopState.intValue) {
            0 -> stringResource(R.string.mpv_tool_ab_off)
            1 -> stringResource(R.string.mpv_tool_ab_a_set)
            else -> stringResource(R.string.mpv_tool_ab_looping)
        }
        SheetButton(
            label = label,
            onClick = {
                when (abLoopState.intValue) {
                    0 -> {
                        // Positions are converted from milliseconds to seconds for mpv; for
                        // example, 83500 ms becomes "83.5". B is cleared at the same time so any
                        // older end point no longer applies.
                        MpvPlayer.runCommand("set", "ab-loop-a", (MpvPlayer.currentPositionMs() / 1000.0).toString())
                        MpvPlayer.runCommand("set", "ab-loop-b", "no")
                        abLoopState.intValue = 1
                    }
                    1 -> {
                        // The second press stores the current position as B, and the loop then
                        // runs between A and B.
                        MpvPlayer.runCommand("set", "ab-loop-b", (MpvPlayer.currentPositionMs() / 1000.0).toString())
                        abLoopState.intValue = 2
                    }
                    else -> {
                        // The third press clears both points and returns the cycle to its unset
                        // state.
                        MpvPlayer.runCommand("set", "ab-loop-a", "no")
                        MpvPlayer.runCommand("set", "ab-loop-b", "no")
                        abLoopState.intValue = 0
                    }
                }
            },
            modifier = Modifier.weight(1f),
        )
    }
    SheetLabelRow(stringResource(R.string.mpv_settings)) {
        SheetButton(
            label = stringResource(R.string.mpv_open_full),
            onClick = { state.onOpenFull() },
            modifier = Modifier.weight(1f),
        )
    }
    // 自定义按钮，点击按短按触发
    val customButtons = remember { MpvConfigStore.customButtons(ctx) }
    // The custom button list is remembered without a key, so it is loaded once per composition of
    // the sheet; each button gets its own row and is fired as a short press.
    for (button in customButtons) {
        SheetLabelRow(button.title) {
            SheetButton(
                label = button.triggerLabel(),
                onClick = { MpvConfigStore.triggerCustomButton(button, "short") },
                modifier = Modifier.weight(1f),
            )
        }
    }
    // The spacer and tip are composed only while there is a message to show.
    if (tipState.value.isNotEmpty()) {
        Spacer(Modifier.height(playerDim(R.dimen.vs_12)))
        SheetTipText(tipState.value)
    }
    Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
}

/** 标签行右侧带开关 */
@Composable
private fun SheetSwitchRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    SheetLabelRow(label) {
        // The weighted spacer takes up the free width, pushing the switch to the right edge of the
        // label row.
        Spacer(Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.tvControlFocus(playerDim(R.dimen.vs_24)),
        )
    }
}
