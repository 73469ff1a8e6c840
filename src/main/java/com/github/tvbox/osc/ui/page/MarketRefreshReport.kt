/*
 * Ends a market refresh by clearing busy, setting a hint based on the outcome and incrementing
 * refreshKey.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

import com.github.tvbox.osc.plugin.PluginManager

internal suspend fun reportMarketRefresh(
    ok: Boolean,
    context: Context,
    busy: MutableState<Boolean>,
    hint: MutableState<String?>,
    refreshKey: MutableState<Int>,
) {
    busy.value = false
    // On success the hint includes the size of market() as read at this moment.
    hint.value =
        if (ok) {
            "市场已刷新：${PluginManager.get(context).market().size} 条"
        } else {
            "市场刷新失败：用内置清单"
        }
    refreshKey.value = refreshKey.value + 1
}
