/*
 * Runs a row action on the IO dispatcher, then resets busy and progress, shows the returned
 * message and increments refreshKey.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runRowAction(
    progressPct: MutableState<Int>,
    progressMsg: MutableState<String?>,
    context: Context,
    row: PluginRow,
    busy: MutableState<Boolean>,
    hint: MutableState<String?>,
    refreshKey: MutableState<Int>,
) {
    val msg = withContext(Dispatchers.IO) {
        RowActionMessage.rowActionMessage(context, row, progressPct, progressMsg)
    }
    // These resets run only after the action returns; an exception thrown from it skips them.
    busy.value = false; progressPct.value = -1; progressMsg.value = ""; hint.value = msg
    refreshKey.value = refreshKey.value + 1
}
