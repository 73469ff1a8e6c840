/*
 * Renders the settings screen for one player kernel, showing IJK rows when index is 1 and Exo rows
 * otherwise. Four Compose states are filled from KV on the first composition and then kept with
 * remember. Each row reads one state. Its callback first updates that state, then writes the same
 * value to KV under the matching key. The decode choice is stored as one of two fixed text values
 * and mapped to a menu position, while the Exo cache size is stored as an Int number of megabytes
 * and mapped through EXO_CACHE_SIZES.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsOptionMenuRow
import com.github.tvbox.osc.ui.components.SettingsRow
import com.github.tvbox.osc.ui.components.SettingsSwitchRow
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.util.KV

/**
 * Kernel Settings Page -- 内核设置二级页。
 *
 * 仅展示 IJK 或 EXO 的内核特有配置。
 *
 * Settings:
 * - [index] == 1 (IjkPlayer):
 *   - `ijk_codec`: KV key `ijk_codec`, values: 硬解码 | 软解码
 *   - `ijk_cache_play` (Switch): KV key `ijk_cache_play`, Boolean.
 * - any other [index] (ExoPlayer):
 *   - `exo_decode`: KV key `exo_decode`, values: 硬解码 | 软解码
 *   - `exo_cache_size_mb`: KV key `exo_cache_size_mb`, values: 128/256/512/1024/2048 MB.
 *
 * Initial values are read from KV once and remembered; KV writes happen only in the
 * onSelect / onCheckedChange callbacks triggered by user action.
 */

// KV keys and stored values.
private const val IJK_CODEC_KEY = "ijk_codec"
/**
 * The hard-decode text is the fallback when nothing is stored. It is also the value written for
 * any menu choice other than position 1. These stored texts appear as the row subtitle exactly as
 * stored, apart from the localized menu labels.
 */
private const val IJK_CODEC_DEFAULT = "硬解码"
private const val IJK_CODEC_SOFT = "软解码"
private const val IJK_CACHE_KEY = "ijk_cache_play"
private const val EXO_DECODE_KEY = "exo_decode"
private const val EXO_DECODE_DEFAULT = "硬解码"
private const val EXO_DECODE_SOFT = "软解码"
private const val EXO_CACHE_SIZE_KEY = "exo_cache_size_mb"
/**
 * Fallback used when no size has been read; it is one of EXO_CACHE_SIZES, so it selects the third
 * menu entry.
 */
private const val EXO_CACHE_SIZE_DEFAULT = 512

/**
 * The order fixes the menu positions: position i in the cache menu stores EXO_CACHE_SIZES[i], so
 * picking position 3 writes 1024. The labels and the stored values both come from this one list,
 * which keeps them aligned.
 */
private val EXO_CACHE_SIZES = listOf(128, 256, 512, 1024, 2048)

@Composable
fun KernelSettingsScreen(
    index: Int,
    onBack: () -> Unit,
) {
    // Only index 1 selects the IJK rows; any other value, including 0 or a negative number, falls
    // through to the Exo rows.
    val isIjk = index == 1

    // Initial values are read from KV once and remembered.
    var ijkCodec by remember { mutableStateOf(KV.get(IJK_CODEC_KEY, IJK_CODEC_DEFAULT)) }
    // Both kernels' values are read even though only one set is shown. remember has no keys, so KV
    // is not read again after the first composition.
    var exoDecode by remember { mutableStateOf(KV.get(EXO_DECODE_KEY, EXO_DECODE_DEFAULT)) }
    var ijkCachePlay by remember { mutableStateOf(KV.get(IJK_CACHE_KEY, false)) }
    // A stored size that is not in EXO_CACHE_SIZES is kept here unchanged; the cache row below
    // decides how to show it.
    var exoCacheSizeMb by remember { mutableStateOf(KV.get(EXO_CACHE_SIZE_KEY, EXO_CACHE_SIZE_DEFAULT)) }

    // Position 0 is the hard label and position 1 the soft label; the selectedIndex and onSelect
    // mappings below depend on this order.
    val decodeOptions = listOf(stringResource(R.string.player_decode_hard), stringResource(R.string.player_decode_soft))

    // The title repeats the index == 1 test instead of using isIjk; both pick the same kernel.
    AppTopBarScaffold(
        title = {
            Text(
                text = if (index == 1) stringResource(R.string.kernel_settings_ijk) else stringResource(R.string.kernel_settings_exo),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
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
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keeps the content clear of the top bar.
            Spacer(Modifier.height(8.dp + topPadding))

            // Hard / soft decode selector for the current kernel.
            SettingsGroup(title = stringResource(R.string.settings_play_decode)) {
                SettingsCard(SettingsCardPosition.SINGLE) {
                    if (isIjk) {
                        // Any stored codec text other than the soft value, including an unknown
                        // one, shows as position 0. The state is assigned before KV.put, so the
                        // write and the next recomposition both see the new value.
                        SettingsOptionMenuRow(
                            title = stringResource(R.string.settings_play_decode),
                            options = decodeOptions,
                            selectedIndex = if (ijkCodec == IJK_CODEC_SOFT) 1 else 0,
                            onSelect = { selected ->
                                ijkCodec = if (selected == 1) IJK_CODEC_SOFT else IJK_CODEC_DEFAULT
                                KV.put(IJK_CODEC_KEY, ijkCodec)
                            },
                            subtitle = ijkCodec,
                        )
                    } else {
                        // Uses the same mapping as the IJK row but the separate exo_decode key, so
                        // each kernel keeps its own decode choice.
                        SettingsOptionMenuRow(
                            title = stringResource(R.string.settings_play_decode),
                            options = decodeOptions,
                            selectedIndex = if (exoDecode == EXO_DECODE_SOFT) 1 else 0,
                            onSelect = { selected ->
                                exoDecode = if (selected == 1) EXO_DECODE_SOFT else EXO_DECODE_DEFAULT
                                KV.put(EXO_DECODE_KEY, exoDecode)
                            },
                            subtitle = exoDecode,
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // IjkPlayer: cache play Switch (key = ijk_cache_play).
            if (isIjk) {
                SettingsGroup(title = null) {
                    SettingsCard(SettingsCardPosition.SINGLE) {
                        // Each toggle writes the Boolean straight to ijk_cache_play; a missing
                        // value is read as false on entry.
                        SettingsSwitchRow(
                            title = stringResource(R.string.ijk_cache_play),
                            checked = ijkCachePlay,
                            onCheckedChange = { checked ->
                                ijkCachePlay = checked
                                KV.put(IJK_CACHE_KEY, checked)
                            },
                        )
                    }
                }
                // Both branches end with the same 16.dp gap, so the kernel card below sits at the
                // same distance either way.
                Spacer(Modifier.height(16.dp))
            } else {
                // ExoPlayer: cache size selector (key = exo_cache_size_mb).
                SettingsGroup(title = null) {
                    SettingsCard(SettingsCardPosition.SINGLE) {
                        // indexOf gives -1 for a stored size that is not in the list, and maxOf
                        // raises it to 0. For example, a stored 300 highlights 128 MB while the
                        // subtitle still reads 300 MB until the user picks an entry. onSelect
                        // indexes the list directly, so selected must be a position in options,
                        // which are built from the same list.
                        SettingsOptionMenuRow(
                            title = stringResource(R.string.exo_cache_size),
                            options = EXO_CACHE_SIZES.map { "$it MB" },
                            selectedIndex = maxOf(EXO_CACHE_SIZES.indexOf(exoCacheSizeMb), 0),
                            onSelect = { selected ->
                                exoCacheSizeMb = EXO_CACHE_SIZES[selected]
                                KV.put(EXO_CACHE_SIZE_KEY, exoCacheSizeMb)
                            },
                            subtitle = "$exoCacheSizeMb MB",
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
            }

            // Shows which kernel these settings belong to.
            SettingsGroup(title = null) {
                SettingsCard(SettingsCardPosition.SINGLE) {
                    // This row only displays; it has no callback and writes nothing to KV. Its
                    // label uses the same isIjk test as the rows above.
                    SettingsRow(
                        title = stringResource(R.string.kernel_current),
                        subtitle = if (isIjk) stringResource(R.string.player_ijk) else stringResource(R.string.player_exo),
                    )
                }
            }

            // Leaves 64.dp of empty scroll space after the last card.
            Spacer(Modifier.height(64.dp))
        }
    }
}
