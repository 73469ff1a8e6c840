/*
 * Receives the outcome of a danmaku name search and moves it onto the handler's thread before
 * touching Compose state. Both paths clear the loading flag and replace the result list, and they
 * differ only in how the tip is set. The companion helpers take all state as parameters, so each
 * posted lambda only forwards the callback's fields.
 */
package com.github.tvbox.osc.player.ui

import android.content.Context
import android.os.Handler
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.DanmakuApi
import com.github.tvbox.osc.bean.DanmuSearchResult

/**
 * DanmuSearchSheet 内 search 的 DanmakuApi.SearchListCallback 回调的 SAM 匿名类。
 */
class DanmuSearchListCallback(
    private val mainHandler: Handler,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val results: MutableState<List<DanmuSearchResult>>,
    private val tip: MutableState<String>,
) : DanmakuApi.SearchListCallback {
    override fun onError(message: String?) {
        mainHandler.post { handleError(message, loading, results, tip) }
    }

    companion object {
        private fun handleError(
            message: String?,
            loading: MutableState<Boolean>,
            results: MutableState<List<DanmuSearchResult>>,
            tip: MutableState<String>,
        ) {
            loading.value = false
            // Cleared on failure so results from an earlier search do not stay listed beside the
            // error message.
            results.value = kotlin.collections.emptyList<DanmuSearchResult>()
            // A null message gives an empty tip.
            tip.value = message ?: ""
        }

        private fun handleSuccess(
            items: List<DanmuSearchResult>?,
            context: Context,
            loading: MutableState<Boolean>,
            results: MutableState<List<DanmuSearchResult>>,
            tip: MutableState<String>,
        ) {
            loading.value = false
            results.value = items ?: kotlin.collections.emptyList<DanmuSearchResult>()
            // Null and empty both count as not found: for example, an empty list shows the
            // not-found string, while three results leave the tip as it was.
            if (items == null || items.isEmpty()) {
                val notFound = context.getString(R.string.toast_danmu_not_found)
                tip.value = notFound
            }
        }
    }

    override fun onSuccess(items: List<DanmuSearchResult>?) {
        mainHandler.post { handleSuccess(items, context, loading, results, tip) }
    }
}
