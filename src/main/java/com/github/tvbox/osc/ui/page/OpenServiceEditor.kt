package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.plugin.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the edit button of a plugin row is pressed.
 *   1. Off the main thread: ServiceManager.get(context).get(row.id), which
 *      may be null.
 *   2. If no config was found, the hint reports the missing service.
 *      Otherwise editRunning takes row.running and editConfig takes the
 *      loaded config, which opens the edit dialog.
 */
internal suspend fun openServiceEditor(
    row: PluginRow,
    context: Context,
    hint: MutableState<String?>,
    editRunning: MutableState<Boolean?>,
    editConfig: MutableState<ServiceManager.ServiceConfig?>,
) {
    val cfg = withContext(Dispatchers.IO) {
        ServiceManager.get(context).get(row.id)
    }
    // A null config returns here with editRunning and editConfig untouched, so no dialog opens.
    if (cfg == null) {
        hint.value = "\u627e\u4e0d\u5230\u670d\u52a1 " + row.id
        return
    }
    // editRunning is set before editConfig, so the running flag already holds this row's value
    // when editConfig opens the dialog.
    editRunning.value = row.running
    editConfig.value = cfg
    return
}
