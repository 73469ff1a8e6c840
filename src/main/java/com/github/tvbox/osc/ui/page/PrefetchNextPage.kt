package com.github.tvbox.osc.ui.page

/**
 * Whether the grid is close enough to its end to ask for the next page: the last visible item is
 * within two rows of the last item.
 */
fun shouldPrefetchNextPage(lastVisibleItemIndex: Int, totalItems: Int, columns: Int): Boolean =
    totalItems > 0 && lastVisibleItemIndex >= totalItems - 1 - columns * 2
