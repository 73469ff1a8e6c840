/*
 * Renders row i of the search results as a SheetButton labelled with the result's name, whose
 * click handler is a DanmuSearchItemClick sharing the sheet's loading and tip states.
 */
package com.github.tvbox.osc.player.ui

import android.os.Handler
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.github.tvbox.osc.bean.DanmuSearchResult
import com.github.tvbox.osc.player.state.DanmuSearchSheetState

/**
 * DanmuSearchSheet LazyColumn item 内容的 composable Lambda。
 * 为每个搜索结果条目生成 SheetButton。
 */
class DanmuSearchItemContent(
    private val items: List<DanmuSearchResult>,
    private val mainHandler: Handler,
    private val dismiss: () -> Unit,
    private val sheet: DanmuSearchSheetState,
    private val loading: MutableState<Boolean>,
    private val tip: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        // Throws for an index outside items, so the list must be sized from this same items list.
        val item = items[i]
        val onClick =
            remember(item, mainHandler, dismiss, sheet) {
                DanmuSearchItemClick(item, loading, mainHandler, dismiss, sheet, tip)
            }
        SheetButton(item.name, onClick, null, false)
    }
}
