/*
 * Renders one home-page partition section by reading its title, load state and videos from the
 * list at the given index. Each section callback is wired to the view model, the card menu or the
 * partition list screen. Video taps go through handleCardClick, and long presses open the card
 * menu for that video.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.github.tvbox.osc.ui.activity.PartitionListActivity
import com.github.tvbox.osc.ui.components.VodCardMenuState

@Composable
internal fun LazyItemScope.PartitionItem(
    items: List<HomeViewModel.Partition>,
    index: Int,
    vm: HomeViewModel,
    context: Context,
    vodMenu: VodCardMenuState,
) {
    // The callbacks read items[index] when they run, not when composed. A null sort name
    // shows as an empty title.
    PartitionSection(
        title = items[index].sort.name ?: "",
        state = items[index].state,
        videos = items[index].videos,
        onLoadMore = { vm.loadMorePartition(items[index]) },
        onVodClick = { video -> handleCardClick(vm, video, context) },
        onVodLongClick = { video -> vodMenu.show(video) },
        onViewMore = { PartitionListActivity.startForPartition(context, items[index].sort) },
        onRetry = { vm.retryPartition(items[index]) },
    )
}
