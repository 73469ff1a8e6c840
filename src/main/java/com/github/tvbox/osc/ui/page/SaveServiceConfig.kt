package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.plugin.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the edit dialog saves a config.
 *   1. Off the main thread: ServiceManager.get(ctx).put(updated) inside
 *      runCatching, giving a success flag.
 *   2. Back on the caller: build the status hint, store it and bump the
 *      refresh key so the list reloads.
 */
internal suspend fun saveServiceConfig(
    wasRunning: Boolean,
    updated: ServiceManager.ServiceConfig,
    context: Context,
    hint: MutableState<String?>,
    refreshKey: MutableState<Int>,
) {
    val ok = withContext(Dispatchers.IO) {
        // runCatching turns an exception from put into ok = false, so a failed save shows a hint
        // instead of ending the coroutine.
        runCatching {
            ServiceManager.get(context).put(updated)
        }.isSuccess
    }
    // Failure is checked first; wasRunning only chooses between the two success messages and has
    // no effect on the save.
    val msg = if (!ok) {
        "\u4fdd\u5b58\u5931\u8d25"
    } else if (wasRunning) {
        "\u5df2\u4fdd\u5b58\u300c" +
            updated.name +
            "\u300d\u3002\u670d\u52a1\u6b63\u5728\u8fd0\u884c\uff0c\u9700\u300c\u505c\u6b62\u670d\u52a1\u300d\u518d\u300c\u542f\u52a8\u670d\u52a1\u300d\u624d\u751f\u6548"
    } else {
        "\u5df2\u4fdd\u5b58\u300c" +
            updated.name +
            "\u300d\uff0c\u4e0b\u6b21\u542f\u52a8\u751f\u6548"
    }
    hint.value = msg
    // The key is bumped even after a failed save, so the list reloads either way.
    refreshKey.value = refreshKey.value + 1
}
