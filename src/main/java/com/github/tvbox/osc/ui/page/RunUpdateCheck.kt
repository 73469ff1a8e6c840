/*
 * Fetches the newest release info on the IO dispatcher and maps the result into the shared update
 * stage.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

import com.github.tvbox.osc.util.AppUpdater

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runUpdateCheck(context: Context, updateStage: MutableState<UpdateStage>) {
    val info = withContext(Dispatchers.IO) { AppUpdater.fetchLatest() }
    updateStage.value = when {
        info == null -> UpdateStage.CheckFailed
        // Equal version codes count as up to date; only a strictly higher code is offered as an
        // update.
        info.versionCode <= AppUpdater.currentVersionCode(context) -> UpdateStage.Latest
        else -> UpdateStage.Available(info)
    }
}
