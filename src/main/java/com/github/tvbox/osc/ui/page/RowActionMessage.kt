/*
 * Runs performAction for a row, forwards its progress callbacks into two Compose states, and
 * returns the action's message.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

internal object RowActionMessage {
    /** 把进度回调写回 Compose state。 */
    private fun reportProgress(
        progressPct: MutableState<Int>,
        progressMsg: MutableState<String?>,
        pct: Int,
        msg: String,
    ) {
        progressPct.value = pct
        progressMsg.value = msg
    }

    /** 执行一次 row 操作并返回提示文案；busy 与进度的复位由调用方完成。 */
    suspend fun rowActionMessage(
        context: Context,
        row: PluginRow,
        progressPct: MutableState<Int>,
        progressMsg: MutableState<String?>,
    ): String {
        // The lambda adapts performAction's (pct, msg) callback to reportProgress, so each
        // callback overwrites both states.
        return performAction(context, row) { pct, msg -> reportProgress(progressPct, progressMsg, pct, msg) }
    }
}
