/*
 * Fetches a row's log on the IO dispatcher, then writes the row title and the log into Compose
 * state.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadRowLog(
    row: PluginRow,
    context: Context,
    logTitle: MutableState<String?>,
    logText: MutableState<String?>,
) {
    val log = withContext(Dispatchers.IO) {
        fetchRowLog(context, row)
    }
    logTitle.value = row.title
    // An empty or whitespace-only log gets a fixed placeholder text instead.
    logText.value = if (log.isBlank()) "（暂无日志）" else log
}
