package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.ui.components.VodCard
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * One category on Home's overview: its name with "more" (the full list), then a row of its titles
 * that asks for the next page when scrolled to its end; a spinner, a retry or the empty text while
 * there are none.
 */
@Composable
fun PartitionSection(
    title: String,
    state: HomeViewModel.PartitionState,
    videos: List<Movie.Video>,
    onLoadMore: () -> Unit,
    onVodClick: (Movie.Video) -> Unit,
    onVodLongClick: (Movie.Video) -> Unit,
    onViewMore: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Row(
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            TextButton(onClick = onViewMore, modifier = Modifier.tvControlFocus(20.dp)) {
                Text(stringResource(R.string.home_view_more))
            }
        }
        when (state) {
            HomeViewModel.PartitionState.Ready -> LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                itemsIndexed(videos, key = { index, video -> "${index}_${video.id}" }) { _, video ->
                    VodCard(
                        video = video,
                        onClick = remember(onVodClick, video) { CardClickAction(onVodClick, video) },
                        onLongClick = remember(onVodLongClick, video) { CardLongClickAction(onVodLongClick, video) },
                        modifier = Modifier.width(112.dp),
                    )
                }
                // Composed once the row is scrolled to its end; runs again after each page.
                item { LaunchedEffect(videos.size) { onLoadMore() } }
            }

            HomeViewModel.PartitionState.Loading -> Box(
                Modifier.fillMaxWidth().height(168.dp),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }

            HomeViewModel.PartitionState.Error -> Box(
                Modifier.fillMaxWidth().height(168.dp),
                contentAlignment = Alignment.Center,
            ) {
                TextButton(onClick = onRetry, modifier = Modifier.tvControlFocus(20.dp)) {
                    Text(stringResource(R.string.common_retry))
                }
            }

            HomeViewModel.PartitionState.Empty -> HomeGridHint(stringResource(R.string.common_empty_content))
        }
    }
}

/** A filter value chip of a Home category. */
@Composable
fun HomeFilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(text) },
        modifier = modifier.tvControlFocus(8.dp),
        leadingIcon = leadingIcon,
    )
}

/**
 * A filter chip's click: the category's picked values with this filter set to the chip's value
 * (the "" value, "all", drops the filter) go to onPick. The chip already picked does nothing.
 */
fun pick(
    sort: MovieSort.SortData,
    selectedKey: String,
    filter: MovieSort.SortFilter,
    onPick: (Map<String, String>) -> Unit,
    entry: Map.Entry<String, String>,
) {
    if (entry.key == selectedKey) return
    val selected = HashMap(sort.filterSelect)
    if (entry.key.isEmpty()) selected.remove(filter.key) else selected[filter.key] = entry.key
    onPick(selected)
}

/** A line of text in place of a list's titles (nothing there, a category that has none). */
@Composable
fun HomeGridHint(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
    )
}
