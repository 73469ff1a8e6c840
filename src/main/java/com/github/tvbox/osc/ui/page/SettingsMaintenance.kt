/*
 * Builds the maintenance group from two rows. The cache row shows SettingsViewModel's cache size
 * text and clears the cache on click. The update row follows a local UpdateStage: a click sets
 * Checking and launches runUpdateCheck. An Available stage opens a dialog whose download button
 * resets progress, sets Downloading and launches startUpdateDownload with the progress, stage and
 * pending-APK holders. On each resume, the cache size is re-read, and an APK left in pendingApk is
 * installed once AppUpdater.canInstall reports the permission.
 */
package com.github.tvbox.osc.ui.page

import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.BuildConfig
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsRow
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.AppUpdater
import kotlinx.coroutines.launch
import java.io.File

/**
 * The Settings tab's last group: the cache size with clearing it, and the update check → APK
 * download → install (through the unknown-sources permission page when needed).
 */
@Composable
fun SettingsMaintenanceGroup(viewModel: SettingsViewModel = viewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by viewModel.state
    // Stage and progress are held with remember, not in the view model, so they start again at
    // Idle and 0 whenever this group re-enters composition.
    val updateStage = remember { mutableStateOf<UpdateStage>(UpdateStage.Idle) }
    val updateProgress = remember { mutableIntStateOf(0) }
    // An APK waiting for the install permission; installed when the user comes back with it granted.
    val pendingApk = remember { mutableStateOf<File?>(null) }

    // Runs each time the lifecycle reaches ON_RESUME, including the return from the
    // install-permission page, which is when a waiting APK can finally be installed.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refreshCacheSize()
        val apk = pendingApk.value
        if (apk != null && AppUpdater.canInstall(context)) {
            // Cleared before installing, so a later resume does not start the same install a
            // second time.
            pendingApk.value = null
            AppUpdater.installApk(context, apk)
        }
    }

    SettingsGroup(title = stringResource(R.string.settings_group_about)) {
        SettingsCard(SettingsCardPosition.FIRST) {
            SettingsRow(
                title = stringResource(R.string.settings_cache),
                value = state.cacheSizeText,
                onClick = {
                    viewModel.clearCache {
                        // The toast is shown from the callback given to clearCache, not right
                        // after the call.
                        Toast.makeText(context, R.string.settings_cache_cleared, Toast.LENGTH_SHORT).show()
                    }
                },
            )
        }
        SettingsCard(SettingsCardPosition.LAST) {
            SettingsRow(
                title = stringResource(R.string.settings_update),
                subtitle = stringResource(R.string.settings_update_version, BuildConfig.VERSION_NAME),
                value = when (updateStage.value) {
                    // Idle shows no value text. Every other stage maps to one string, and
                    // Downloading formats updateProgress into its text.
                    UpdateStage.Idle -> null
                    UpdateStage.Checking -> stringResource(R.string.update_checking)
                    UpdateStage.Latest -> stringResource(R.string.update_latest)
                    UpdateStage.CheckFailed -> stringResource(R.string.update_check_failed)
                    UpdateStage.DownloadFailed -> stringResource(R.string.update_download_failed)
                    is UpdateStage.Available -> stringResource(R.string.update_available)
                    is UpdateStage.Downloading -> stringResource(R.string.update_downloading, updateProgress.intValue)
                },
                onClick = {
                    when (updateStage.value) {
                        // While checking or downloading, or while the dialog of a found update shows.
                        UpdateStage.Checking, is UpdateStage.Downloading, is UpdateStage.Available -> Unit
                        else -> {
                            // The stage is set to Checking before the coroutine starts, so a
                            // second click falls into the ignored branch above. Only Idle, Latest
                            // and the two failed stages start a new check.
                            updateStage.value = UpdateStage.Checking
                            // The scope comes from rememberCoroutineScope, so the check is
                            // cancelled if this group leaves composition.
                            scope.launch { runUpdateCheck(context, updateStage) }
                        }
                    }
                },
            )
        }
    }

    // The dialog exists only while the stage is Available. Dismissing it returns the stage to
    // Idle, so the next row click checks again.
    val available = updateStage.value as? UpdateStage.Available
    if (available != null) {
        AVBoxAlertDialog(
            onDismissRequest = { updateStage.value = UpdateStage.Idle },
            title = { Text(stringResource(R.string.update_available)) },
            text = { Text(stringResource(R.string.update_available_message, available.info.versionCode)) },
            confirmButton = {
                val dismissThen = LocalSheetDismissThen.current
                TextButton(
                    onClick = {
                        dismissThen {
                            // Progress is zeroed before the stage becomes Downloading, so the row
                            // never shows a number left over from an earlier download.
                            updateProgress.intValue = 0
                            updateStage.value = UpdateStage.Downloading(available.info)
                            scope.launch {
                                // startUpdateDownload receives the state holders themselves, not
                                // their values, so it can move progress and stage and fill
                                // pendingApk while it runs.
                                startUpdateDownload(context, available.info, updateProgress, updateStage, pendingApk)
                            }
                        }
                    },
                    modifier = Modifier.tvControlFocus(20.dp),
                ) { Text(stringResource(R.string.update_download)) }
            },
            dismissButton = {
                val dismiss = LocalSheetDismiss.current
                TextButton(onClick = dismiss) { Text(stringResource(R.string.common_cancel)) }
            },
        )
    }
}
