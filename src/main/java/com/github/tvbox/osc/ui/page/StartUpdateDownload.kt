/*
 * Download progress, the final stage and any APK still waiting for permission are written into
 * caller-owned Compose states, so the screen reacts while this function suspends.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.github.tvbox.osc.R
import com.github.tvbox.osc.util.AppUpdater
import com.github.tvbox.osc.util.UpdateInfo

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 下载 APK 并触发安装；缺少「安装未知应用」权限时跳系统授权页并记录待安装文件。 */
internal suspend fun startUpdateDownload(
    context: Context,
    info: UpdateInfo,
    updateProgress: MutableState<Int>,
    updateStage: MutableState<UpdateStage>,
    pendingApk: MutableState<File?>,
) {
    val apk = withContext(Dispatchers.IO) {
        AppUpdater.download(context, info.url) { updateProgress.value = it }
    }
    // A null file means the download failed, so the stage becomes failed and nothing is installed.
    if (apk == null) {
        updateStage.value = UpdateStage.DownloadFailed
        return
    }
    // The stage resets to idle before either install branch runs.
    updateStage.value = UpdateStage.Idle
    if (AppUpdater.canInstall(context)) {
        AppUpdater.installApk(context, apk)
        Toast.makeText(context, R.string.update_install_start, Toast.LENGTH_SHORT).show()
    } else {
        // Remembers the downloaded file in caller state while the system permission page is open.
        pendingApk.value = apk
        AppUpdater.openInstallPermission(context)
        Toast.makeText(context, R.string.update_install_permission, Toast.LENGTH_LONG).show()
    }
}
