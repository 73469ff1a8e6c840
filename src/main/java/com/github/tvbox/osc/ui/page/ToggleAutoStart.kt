package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the auto-start switch of a plugin row changes.
 *   1. Off the main thread: enableAutoStart(Context, PluginRow, Boolean)
 *      stores the new auto-start flag for the row's service.
 *   2. Back on the caller: build the status hint, store it and bump the
 *      refresh key so the list reloads.
 */
internal suspend fun toggleAutoStart(
    row: PluginRow,
    want: Boolean,
    context: Context,
    hint: MutableState<String?>,
    refreshKey: MutableState<Int>,
) {
    // enableAutoStart runs on Dispatchers.IO; the caller resumes on its own dispatcher, so the
    // state writes below happen there.
    val done = withContext(Dispatchers.IO) { enableAutoStart(context, row, want) }
    // A false result is checked before want, so a failed change never reports the requested state.
    val msg = if (!done) {
        "\u8bbe\u7f6e\u5931\u8d25\uff1a\u627e\u4e0d\u5230\u670d\u52a1 " + row.id
    } else if (want) {
        "\u5df2\u5f00\u542f\u300c" +
            row.title +
            "\u300d\u7684\u81ea\u52a8\u542f\u52a8\uff0c\u4e0b\u6b21\u6253\u5f00\u5f52\u96f6box \u4f1a\u81ea\u52a8\u8fd0\u884c"
    } else {
        "\u5df2\u5173\u95ed\u300c" +
            row.title +
            "\u300d\u7684\u81ea\u52a8\u542f\u52a8"
    }
    hint.value = msg
    // The key is bumped on every call, failure included, so the list always reloads.
    refreshKey.value = refreshKey.value + 1
}
