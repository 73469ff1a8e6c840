/*
 * Handles a tap on one search result by raising the loading flag and then asking DanmakuApi to
 * load that item, with a DanmuSearchResultCallback that later posts success or failure back
 * through the same handler.
 */
package com.github.tvbox.osc.player.ui

import android.os.Handler
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.api.DanmakuApi
import com.github.tvbox.osc.bean.DanmuSearchResult
import com.github.tvbox.osc.player.state.DanmuSearchSheetState

/**
 * DanmuSearchSheet 条目 onClick 回调的 Lambda。
 */
class DanmuSearchItemClick(
    private val item: DanmuSearchResult,
    private val loading: MutableState<Boolean>,
    private val mainHandler: Handler,
    private val dismiss: () -> Unit,
    private val sheet: DanmuSearchSheetState,
    private val tip: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Set before the request starts; only the error path turns it back off, while success
        // dismisses the sheet instead.
        loading.value = true
        DanmakuApi.loadSearchResult(
            item,
            DanmuSearchResultCallback(mainHandler, dismiss, sheet, loading, tip),
        )
    }
}
