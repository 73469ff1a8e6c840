/*
 * Checks whether the last visible grid item warrants prefetching the next page, and returns false
 * when no item is visible.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo

suspend fun shouldPrefetchLastItem(
    info: LazyGridLayoutInfo,
    gridColumns: Int,
): Boolean {
    val last = info.visibleItemsInfo.lastOrNull() ?: return false
    return shouldPrefetchNextPage(last.index, info.totalItemsCount, gridColumns)
}
