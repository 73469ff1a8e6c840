package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

/**
 * If the calling coroutine is cancelled while waiting, nothing is loaded.
 */
suspend fun prefetchLoadMore(
    vm: HomeViewModel,
    tabPartition: HomeViewModel.Partition,
    tabGridState: LazyGridState,
    gridColumns: Int,
) {
    // Wait until the grid is scrolled near its end, then load the next page once.
    snapshotFlow { tabGridState.layoutInfo }.first { shouldPrefetchLastItem(it, gridColumns) }
    vm.loadMorePartition(tabPartition)
}
