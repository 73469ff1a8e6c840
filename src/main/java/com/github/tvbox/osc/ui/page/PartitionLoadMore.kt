/*
 * Asks for the next partition page only when the partition reports more.
 */
package com.github.tvbox.osc.ui.page

suspend fun loadMoreIfHasMore(vm: HomeViewModel, tabPartition: HomeViewModel.Partition) {
    if (tabPartition.hasMore) {
        vm.loadMorePartition(tabPartition)
    }
}
