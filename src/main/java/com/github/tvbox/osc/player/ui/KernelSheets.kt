/*
 * Builds a player dialog sheet for the current playback kernel's settings. It shows IJK controls
 * when state.kernelType is 1 and Exo controls otherwise. Initial values are read from KV storage.
 * Each chip or switch handler writes its new value to KV at once, updates its remembered Compose
 * state and sets a shared saveMsg, which appears as a tip at the bottom of the sheet. Only a
 * decode change is reported back through state.onDecodeChanged. The button row hands control to
 * state.onOpenFull.
 */
package com.github.tvbox.osc.player.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.state.KernelSettingSheetState
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.KV

/**
 * Wraps the settings panel in PlayerDialog and passes onDismiss straight through, so closing the
 * dialog is left to the caller.
 */
@Composable
fun KernelSettingSheet(state: KernelSettingSheetState, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss) {
        kernelSettingsPanel(state)
    }
}

@Composable
private fun kernelSettingsPanel(state: KernelSettingSheetState) {
    val ctx = LocalContext.current
    // Only kernelType 1 counts as IJK; every other value gets the Exo title, decode key and
    // cache-size row.
    val isIjk = state.kernelType == 1

    SheetPanel(
        playerDim(R.dimen.vs_520),
        scrollable = true
    ) {
        kernelSettingsColumn(isIjk, state, ctx, this)
    }
}

@Composable
private fun kernelSettingsColumn(
    isIjk: Boolean,
    state: KernelSettingSheetState,
    ctx: Context,
    scope: ColumnScope
) {
    with(scope) {
        Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
        SheetTitle(stringResource(if (isIjk) R.string.kernel_settings_ijk else R.string.kernel_settings_exo))
        Spacer(Modifier.height(playerDim(R.dimen.vs_12)))

        // The remembered decode value is read from KV only when this composable first enters
        // composition. It holds one of the two label strings that onDecodeSelected writes, and it
        // falls back to the hardware label when nothing is stored.
        val decode = remember { mutableStateOf(if (isIjk) KV.get("ijk_codec", "硬解码") else KV.get("exo_decode", "硬解码")) }
        // One message is shared by all rows, so the latest change decides the tip text; while it
        // is empty the tip is hidden.
        val saveMsg = remember { mutableStateOf("") }
        val decodeOpts = listOf(stringResource(R.string.player_decode_hard), stringResource(R.string.player_decode_soft))

        SheetLabelRow(stringResource(R.string.settings_play_decode)) {
            decodeChipRow(decodeOpts, isIjk, state, ctx, decode, saveMsg, this)
        }

        if (isIjk) {
            val cachePlay = remember { mutableStateOf(KV.get("ijk_cache_play", false)) }
            SheetLabelRow(stringResource(R.string.ijk_cache_play)) {
                cachePlaySwitchRow(ctx, cachePlay, saveMsg, this)
            }
        } else {
            // Exo cache sizes are in MB and default to 512; the list order must match the chip
            // labels built from it in cacheSizeChipRow.
            val cacheOpts = listOf(128, 256, 512, 1024, 2048)
            val cacheValue = remember { mutableIntStateOf(KV.get("exo_cache_size_mb", 512)) }
            SheetLabelRow(stringResource(R.string.exo_cache_size)) {
                cacheSizeChipRow(cacheOpts, ctx, cacheValue, saveMsg, this)
            }
        }

        SheetLabelRow(stringResource(R.string.kernel_current)) {
            kernelCurrentLabel(isIjk, this)
        }

        SheetLabelRow(stringResource(R.string.settings_title)) {
            openFullButtonRow(state, this)
        }

        if (saveMsg.value.isNotEmpty()) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_12)))
            SheetTipText(saveMsg.value)
        }
        Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
    }
}

@Composable
private fun decodeChipRow(
    decodeOpts: List<String>,
    isIjk: Boolean,
    state: KernelSettingSheetState,
    ctx: Context,
    decode: MutableState<String>,
    saveMsg: MutableState<String>,
    scope: RowScope
) {
    // Chip 1 is software decoding, anything else selects hardware decoding
    val decodeIndex = if (decode.value == "软解码") 1 else 0
    // Rebuilds the selected chip from decode.value, so a click shows as selected only once
    // onDecodeSelected updates that state.
    SheetChipRow(decodeOpts, decodeIndex, { index ->
        onDecodeSelected(isIjk, state, ctx, decode, saveMsg, index)
    })
}

private fun onDecodeSelected(isIjk: Boolean, state: KernelSettingSheetState, ctx: Context, decode: MutableState<String>, saveMsg: MutableState<String>, index: Int) {
    // Chip index 1 stores the software label and any other index stores the hardware label, the
    // same strings that decodeChipRow compares against.
    decode.value = if (index == 1) "软解码" else "硬解码"
    // Writes to the same key that was read at start-up for this kernel, ijk_codec for IJK and
    // exo_decode for Exo.
    KV.put(if (isIjk) "ijk_codec" else "exo_decode", decode.value)
    // KV is updated before the state callback runs, so a listener that reads KV sees the new
    // decode value.
    state.onDecodeChanged(decode.value)
    saveMsg.value = ctx.getString(R.string.player_kernel_switching)
}

@Composable
private fun RowScope.cachePlaySwitchRow(ctx: Context, cachePlay: MutableState<Boolean>, saveMsg: MutableState<String>, scope: RowScope) {
    Spacer(Modifier.weight(1f))
    Switch(
        checked = cachePlay.value,
        onCheckedChange = { onCachePlayToggled(ctx, cachePlay, saveMsg, it) },
        modifier = Modifier.tvControlFocus(playerDim(R.dimen.vs_24))
    )
}

private fun onCachePlayToggled(ctx: Context, cachePlay: MutableState<Boolean>, saveMsg: MutableState<String>, isChecked: Boolean) {
    cachePlay.value = isChecked
    // The cache-play flag is only saved; no state callback runs, and the tip asks for a restart.
    KV.put("ijk_cache_play", isChecked)
    saveMsg.value = ctx.getString(R.string.mpv_need_restart)
}

@Composable
private fun cacheSizeChipRow(cacheOpts: List<Int>, ctx: Context, cacheValue: MutableIntState, saveMsg: MutableState<String>, scope: RowScope) {
    val cacheLabels = cacheOpts.map { "$it MB" }
    // A stored size not in the list gives indexOf −1, which maxOf turns into 0. For example, a
    // stored 300 highlights the 128 MB chip, while KV keeps 300 until the user picks a size.
    val cacheIndex = maxOf(cacheOpts.indexOf(cacheValue.intValue), 0)
    SheetChipRow(cacheLabels, cacheIndex, { index ->
        onCacheSizeSelected(cacheOpts, ctx, cacheValue, saveMsg, index)
    })
}

private fun onCacheSizeSelected(cacheOpts: List<Int>, ctx: Context, cacheValue: MutableIntState, saveMsg: MutableState<String>, index: Int) {
    // The labels are mapped one-to-one from cacheOpts, so a chip index always falls inside
    // cacheOpts.
    cacheValue.intValue = cacheOpts[index]
    KV.put("exo_cache_size_mb", cacheValue.intValue)
    saveMsg.value = ctx.getString(R.string.mpv_need_restart)
}

@Composable
private fun RowScope.kernelCurrentLabel(isIjk: Boolean, scope: RowScope) {
    // Shows the kernel chosen from state.kernelType, not anything read back from the running
    // player.
    Text(
        text = stringResource(if (isIjk) R.string.player_ijk else R.string.player_exo),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = playerTextSize(R.dimen.ts_20)
    )
}

@Composable
private fun RowScope.openFullButtonRow(state: KernelSettingSheetState, scope: RowScope) {
    SheetButton(stringResource(R.string.kernel_open_full), { openFullSettings(state) }, Modifier.weight(1f))
}

private fun openFullSettings(state: KernelSettingSheetState) {
    // The sheet is not dismissed here; that is up to onOpenFull.
    state.onOpenFull()
}
