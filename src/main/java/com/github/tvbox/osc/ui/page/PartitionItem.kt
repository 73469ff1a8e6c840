package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.github.tvbox.osc.ui.activity.PartitionListActivity
import com.github.tvbox.osc.ui.components.VodCardMenuState

/**
 * Renders the partition at index with callbacks bound to the view model and context.
 */
@Composable
internal fun LazyItemScope.PartitionItem(
    items: List<HomeViewModel.Partition>,
    index: Int,
    vm: HomeViewModel,
    context: Context,
    vodMenu: VodCardMenuState,
) {
    val partitionIndex = index
    // The callbacks read items[partitionIndex] when they run, not when composed. A null sort name
    // shows as an empty title.
    PartitionSection(
        title = items[partitionIndex].sort.name ?: "",
        state = items[partitionIndex].state,
        videos = items[partitionIndex].videos,
        onLoadMore = { vm.loadMorePartition(items[partitionIndex]) },
        onVodClick = { video -> handleCardClick(vm, video, context) },
        onVodLongClick = { video -> vodMenu.show(video) },
        onViewMore = { PartitionListActivity.startForPartition(context, items[partitionIndex].sort) },
        onRetry = { vm.retryPartition(items[partitionIndex]) },
    )
}
