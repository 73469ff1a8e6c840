package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the export button of a plugin row is pressed.
 *   1. Off the main thread: exportService(ctx, row.id, row.title) returns
 *      the message to show.
 *   2. The message replaces the status hint.
 */
internal suspend fun exportServiceWithHint(
    context: Context,
    row: PluginRow,
    hint: MutableState<String?>,
) {
    // Only the returned message comes back from Dispatchers.IO.
    val result = withContext(Dispatchers.IO) {
        exportService(context, row.id, row.title)
    }
    // The message is shown as returned and replaces any earlier hint.
    hint.value = result
}
