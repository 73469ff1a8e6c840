/*
 * Routes the outcome of loading one search result to runnables posted on the given handler. A
 * failure goes to DanmuSearchErrorRunnable with the loading and tip states, and a success goes to
 * DanmuSearchSuccessRunnable with dismiss and the sheet.
 */
package com.github.tvbox.osc.player.ui

import android.os.Handler
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.api.DanmakuApi
import com.github.tvbox.osc.player.state.DanmuSearchSheetState

/**
 * DanmakuApi.loadSearchResult 回调的 SAM 匿名类。
 */
class DanmuSearchResultCallback(
    private val mainHandler: Handler,
    private val dismiss: () -> Unit,
    private val sheet: DanmuSearchSheetState,
    private val loading: MutableState<Boolean>,
    private val tip: MutableState<String>,
) : DanmakuApi.SearchResultCallback {
    override fun onError(message: String?) {
        mainHandler.post(DanmuSearchErrorRunnable(message, loading, tip))
    }

    override fun onSuccess(danmu: String?) {
        mainHandler.post(DanmuSearchSuccessRunnable(dismiss, danmu, sheet))
    }
}
