/*
 * Renders one category page of Home from a HomeViewModel.Partition. First comes a full-width row
 * of chips for each of the sort's filters. Then one block is chosen by the partition's state: a
 * spinner, an error hint with retry, an empty hint, or the video cards followed by a loading
 * footer. Every user action goes back into the view model: picking a chip calls filterPartition,
 * retry calls retryPartition, and two separate effects ask for the next page while hasMore is set.
 * The grid's width decides the column count, and that count is also handed to the prefetch effect.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.ui.WindowSize
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * One category tab of Home: a row of value chips per filter of the site, then the titles as a
 * grid of stacked cards that loads the next page near its end; a spinner, a retry or a hint while
 * there are none.
 */
@Composable
internal fun HomeGridLayout(
    partition: HomeViewModel.Partition,
    vm: HomeViewModel,
    onCardClick: (Movie.Video) -> Unit,
    onCardLongClick: (Movie.Video) -> Unit,
    selectedSortIdState: MutableState<String>,
    firstCardRequester: FocusRequester,
    bottomPadding: Dp,
) {
    val sort = partition.sort
    val filters = sort.filters
    val videos = partition.videos
    // BoxWithConstraints exposes maxWidth, so the column count follows the width this page
    // actually gets rather than the screen's. For example, a 400dp wide page passes 368 to
    // WindowSize.gridColumns, together with 3.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // 32.dp is the start and end content padding.
        val gridColumns = WindowSize.gridColumns((maxWidth - 32.dp).value.toInt(), 3)
        // The grid state is remembered with this page's composition and is also passed to the
        // prefetch effect at the end, alongside the column count.
        val tabGridState = rememberLazyGridState()
        LazyVerticalGrid(
            columns = GridCells.Fixed(gridColumns),
            modifier = Modifier.fillMaxSize(),
            state = tabGridState,
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = bottomPadding + 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Filters come first as full-width items, so each filter takes a whole grid line.
            // Their filter_ prefix cannot clash with video keys, which begin with a digit, and
            // Compose requires keys to be unique within one lazy layout.
            @Suppress("UNCHECKED_CAST")
            items(
                filters.size,
                key = ItemKeyFunction({ "filter_" + (it as MovieSort.SortFilter).key }, filters) as (Int) -> Any,
                span = SpanProvider({ scope, _, _ -> GridItemSpan(scope.maxLineSpan) }, filters),
                contentType = ItemContentTypeFunction(NullKeyFunction, filters),
            ) { index ->
                val filter = filters[index]
                // The filter's value map is turned into a list so chips can be addressed by index;
                // chips appear in the map's iteration order.
                val entries = filter.values.entries.toList()
                // There is one callback per filter row. It passes this partition and the new
                // selection map to vm.filterPartition.
                val onPick: (Map<String, String>) -> Unit = { selected -> vm.filterPartition(partition, selected) }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Chip keys are the value map's keys, which are distinct within one map. The
                    // picked value of this filter is looked up by filter.key, and orEmpty covers a
                    // filter with no entry.
                    items(
                        entries.size,
                        key = ItemKeyFunction({ "value_" + (it as Map.Entry<*, *>).key }, entries) as (Int) -> Any,
                        contentType = ItemContentTypeFunction(NullKeyFunction, entries),
                    ) { i ->
                        FilterChipItemContent(entries, sort.filterSelect[filter.key].orEmpty(), sort, filter, onPick)(this, i)
                    }
                }
            }
            // Exactly one state block is added after the filter rows, so the filters stay on
            // screen and usable while titles are loading, have failed or are empty.
            when (partition.state) {
                HomeViewModel.PartitionState.Loading -> item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }

                // The error text is formatted with the category name, and retry hands this same
                // partition back to the view model.
                HomeViewModel.PartitionState.Error -> item(span = { GridItemSpan(maxLineSpan) }) {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        HomeGridHint(stringResource(R.string.home_load_failed, sort.name.orEmpty()))
                        TextButton(onClick = { vm.retryPartition(partition) }, modifier = Modifier.tvControlFocus(20.dp)) {
                            retryLabel()
                        }
                    }
                }

                // With values picked the filter found nothing; without, the category itself is empty.
                HomeViewModel.PartitionState.Empty -> item(span = { GridItemSpan(maxLineSpan) }) {
                    if (sort.filterSelectCount() > 0) gridEmptyHint() else categoryEmptyHint()
                }

                HomeViewModel.PartitionState.Ready -> {
                    // Video keys put the position before the id, so two entries sharing an id
                    // still get distinct keys. For example, index 4 with id abc gives 4_abc.
                    @Suppress("UNCHECKED_CAST")
                    items(
                        videos.size,
                        key = ItemKeyProvider({ i, v -> "${i}_${(v as Movie.Video).id}" }, videos) as (Int) -> Any,
                        contentType = homeGridItemType(videos),
                        itemContent = homeGridItemContent(
                            videos, onCardClick, onCardLongClick, sort.id.orEmpty(), firstCardRequester, selectedSortIdState,
                        ),
                    )
                    // The footer is only added while more pages remain. When hasMore turns false
                    // the footer leaves the grid, and its LaunchedEffect is cancelled with it.
                    if (partition.hasMore) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            // The end of the grid was reached; runs again after each page.
                            LaunchedEffect(videos.size) { loadMoreIfHasMore(vm, partition) }
                            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }
        // This is the same condition as the footer, so the two load-more effects are active
        // together. This one restarts whenever videos.size changes, that is, after each page is
        // appended.
        if (partition.state == HomeViewModel.PartitionState.Ready && partition.hasMore) {
            // Asks for the next page once the last rows come into view, before the end is reached.
            LaunchedEffect(tabGridState, videos.size) { prefetchLoadMore(vm, partition, tabGridState, gridColumns) }
        }
    }
}

@Composable
private fun RowScope.retryLabel() {
    Text(stringResource(R.string.common_retry))
}

@Composable
private fun LazyGridItemScope.gridEmptyHint() {
    HomeGridHint(stringResource(R.string.common_empty_content))
}

@Composable
private fun LazyGridItemScope.categoryEmptyHint() {
    // Unlike the other hints, this text is written in place rather than taken from string
    // resources.
    HomeGridHint("这个分类没有内容。可能是该站点这个分类暂时用不了，换个分类试试，或在顶部换一个源。")
}

// Placeholder slot that renders nothing.
private val emptySlot: @Composable () -> Unit = {}
