/*
 * Lays out the Settings tab as a scrolling column of titled groups: general, player, source and
 * danmu, followed by the maintenance group. Every row except the preferences row opens an activity
 * through that activity's start function. The preferences row instead sets a saveable flag that
 * replaces the whole tab with PreferenceSettingsScreen until it is closed. Start and bottom
 * spacing come from the caller's contentPadding, and top spacing comes from the scaffold's top
 * padding.
 */
package com.github.tvbox.osc.ui.page

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateStartPadding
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.activity.ConfigManageActivity
import com.github.tvbox.osc.ui.activity.DanmuApiActivity
import com.github.tvbox.osc.ui.activity.DanmuLoginActivity
import com.github.tvbox.osc.ui.activity.DanmuSettingsActivity
import com.github.tvbox.osc.ui.activity.DownloadActivity
import com.github.tvbox.osc.ui.activity.KernelSettingsActivity
import com.github.tvbox.osc.ui.activity.MpvSettingsActivity
import com.github.tvbox.osc.ui.activity.ParseListActivity
import com.github.tvbox.osc.ui.activity.PhpInterfacesActivity
import com.github.tvbox.osc.ui.activity.PlaySettingsActivity
import com.github.tvbox.osc.ui.activity.PluginCenterActivity
import com.github.tvbox.osc.ui.activity.PreloadSettingsActivity
import com.github.tvbox.osc.ui.activity.ThemeSettingsActivity
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsRow

/** The Settings tab: the hub every settings screen is opened from. */
@Composable
fun SettingsPage(contentPadding: PaddingValues, onPreferencesClosed: () -> Unit = {}) {
    val context = LocalContext.current
    // rememberSaveable keeps the flag through configuration changes and saved-state restore, so a
    // rotated or restored tab still shows the preferences screen.
    var showPreferences by rememberSaveable { mutableStateOf(false) }
    if (showPreferences) {
        // Back on the main tabs, a changed 音乐标签 switch shows or hides the 音乐 tab.
        val close = { showPreferences = false; onPreferencesClosed() }
        // A system back press and the screen's own back action both run close, so
        // onPreferencesClosed fires whichever way the user leaves.
        BackHandler(onBack = close)
        PreferenceSettingsScreen(onBack = close)
        // The early return skips the hub scaffold entirely while preferences are open.
        return
    }
    // The start inset is resolved against the current layout direction. It is used twice: once as
    // the scaffold's startPadding and once added to the column's 16 dp start padding.
    val start = contentPadding.calculateStartPadding(LocalLayoutDirection.current)
    AppTopBarScaffold(
        title = {
            Text(
                stringResource(R.string.settings_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
        },
        startPadding = start,
    ) { topPadding, _ ->
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp + start, end = 16.dp)
                .padding(top = topPadding + 8.dp, bottom = contentPadding.calculateBottomPadding() + 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // In each group, positions run FIRST, then any MIDDLE rows, then LAST, telling
            // SettingsCard where each card sits. A row added at the end of a group needs the
            // previous LAST changed to MIDDLE.
            SettingsGroup(title = stringResource(R.string.settings_group_general)) {
                HubRow(SettingsCardPosition.FIRST, stringResource(R.string.settings_preferences),
                    stringResource(R.string.settings_preferences_subtitle)) { showPreferences = true }
                HubRow(SettingsCardPosition.MIDDLE, stringResource(R.string.settings_theme)) {
                    ThemeSettingsActivity.start(context)
                }
                HubRow(SettingsCardPosition.LAST, stringResource(R.string.settings_download)) {
                    DownloadActivity.start(context)
                }
            }
            SettingsGroup(title = stringResource(R.string.settings_group_player)) {
                HubRow(SettingsCardPosition.FIRST, stringResource(R.string.settings_play),
                    stringResource(R.string.settings_play_subtitle)) { PlaySettingsActivity.start(context) }
                HubRow(SettingsCardPosition.MIDDLE, stringResource(R.string.kernel_settings_ijk)) {
                    // The second argument differs per row: 1 for the row titled
                    // kernel_settings_ijk and 2 for the row titled kernel_settings_exo.
                    KernelSettingsActivity.start(context, 1)
                }
                HubRow(SettingsCardPosition.MIDDLE, stringResource(R.string.kernel_settings_exo)) {
                    KernelSettingsActivity.start(context, 2)
                }
                HubRow(SettingsCardPosition.MIDDLE, stringResource(R.string.mpv_settings)) {
                    MpvSettingsActivity.start(context)
                }
                HubRow(SettingsCardPosition.LAST, stringResource(R.string.settings_preload)) {
                    PreloadSettingsActivity.start(context)
                }
            }
            SettingsGroup(title = stringResource(R.string.settings_group_source)) {
                HubRow(SettingsCardPosition.FIRST, stringResource(R.string.settings_config_manage)) {
                    ConfigManageActivity.start(context)
                }
                HubRow(SettingsCardPosition.MIDDLE, stringResource(R.string.parse_list_title)) {
                    ParseListActivity.start(context)
                }
                HubRow(SettingsCardPosition.MIDDLE, stringResource(R.string.php_iface_title)) {
                    PhpInterfacesActivity.start(context)
                }
                HubRow(SettingsCardPosition.LAST, stringResource(R.string.settings_plugin_center)) {
                    PluginCenterActivity.start(context)
                }
            }
            SettingsGroup(title = stringResource(R.string.settings_group_danmu)) {
                HubRow(SettingsCardPosition.FIRST, stringResource(R.string.danmu_setting_title)) {
                    DanmuSettingsActivity.start(context)
                }
                HubRow(SettingsCardPosition.MIDDLE, stringResource(R.string.settings_danmu_api)) {
                    DanmuApiActivity.start(context)
                }
                HubRow(SettingsCardPosition.LAST, stringResource(R.string.settings_danmu_login)) {
                    DanmuLoginActivity.start(context, null)
                }
            }
            // Called without arguments, so it gets its SettingsViewModel from the default
            // viewModel() parameter, from the nearest ViewModelStoreOwner.
            SettingsMaintenanceGroup()
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Puts one SettingsRow inside a SettingsCard at the given position. The subtitle defaults to null
 * for title-only rows, and every call above passes onClick as the trailing lambda.
 */
@Composable
private fun HubRow(position: SettingsCardPosition, title: String, subtitle: String? = null, onClick: () -> Unit) {
    SettingsCard(position) {
        SettingsRow(title = title, subtitle = subtitle, onClick = onClick)
    }
}
