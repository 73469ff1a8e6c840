/*
 * Shows a grid of videos in one of two ways, chosen by the mode string. In "search" mode it shows
 * a list decoded from the videosJson argument. In other modes it asks PartitionListVM to load a
 * category and shows a loading state, an empty state or paged results. The screen collects the
 * view model's ui state and its one-off action messages, and sends card clicks either straight to
 * detail or through the view model. VideoGrid asks for further pages in two ways: a full-width
 * item at the end of the grid, and a layout watcher that fires when the last visible card nears
 * the end.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.ui.WindowSize
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.FilterSheet
import com.github.tvbox.osc.ui.components.LoadState
import com.github.tvbox.osc.ui.components.LoadStateBox
import com.github.tvbox.osc.ui.components.VodCard
import com.github.tvbox.osc.ui.components.VodCardMenu
import com.github.tvbox.osc.ui.components.glassTopBarSurface
import com.github.tvbox.osc.ui.components.rememberVodCardMenuState
import com.github.tvbox.osc.ui.page.PartitionListVM
import com.github.tvbox.osc.ui.page.openVodCardOrDetail
import com.github.tvbox.osc.ui.page.dispatchVodCardClick
import com.github.tvbox.osc.ui.page.shouldPrefetchNextPage
import com.github.tvbox.osc.ui.tv.tvClickable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

@Composable
fun PartitionListScreen(mode: String, title: String, sortJson: String?, videosJson: String?) {
    val context = LocalContext.current
    val vm: PartitionListVM = viewModel()
    var filterVisible by remember { mutableStateOf(false) }
    val ui by vm.ui.collectAsState()
    val cardMenu = rememberVodCardMenuState()
    // Keyed on sortJson, so the SortData is decoded and passed to initIfNeed again only when that
    // string changes. Search mode skips this, because its data arrives through videosJson instead.
    LaunchedEffect(sortJson) {
        if (mode != "search" && sortJson != null) {
            vm.initIfNeed(Gson().fromJson(sortJson, MovieSort.SortData::class.java))
        }
    }
    // Keyed on the view model, so one collector runs for the life of this composition and turns
    // each action message into a short toast.
    LaunchedEffect(vm) {
        vm.actionMessages.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    // Remembered per videosJson string, so Gson parses the list only when the string changes, not
    // on every recomposition. A null string gives an empty list. The TypeToken carries the generic
    // List element type that a plain class literal would lose.
    val videosList = remember(videosJson) {
        if (videosJson == null) {
            emptyList()
        } else {
            Gson().fromJson<List<Movie.Video>>(
                videosJson,
                object : TypeToken<List<Movie.Video>>() {}.type
            )
        }
    }
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainer
    AppTopBarScaffold(
        title = {
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineSmall
            )
        },
        containerColor = backgroundColor,
        navigationIcon = {
            BarActionBox(
                R.drawable.ic_arrow_left,
                stringResource(R.string.common_back)
            ) {
                (context as? Activity)?.finish()
            }
        },
        actions = {
            if (mode == "partition") {
                // The filter button turns primary when at least one filter is selected. For
                // example, a count of 2 gives primary, while a count of 0 or a null sort gives
                // onSurface.
                val selectedCount = vm.sort?.filterSelectCount() ?: 0
                BarActionBox(
                    R.drawable.ic_filter,
                    stringResource(R.string.common_filter),
                    tint = if (selectedCount > 0)
                        MaterialTheme.colorScheme.primary
                    else
                        MaterialTheme.colorScheme.onSurface,
                ) {
                    // This only sets local state. The sheet further down appears only if vm.sort
                    // is also non-null.
                    filterVisible = true
                }
            }
        },
    ) { contentPadding, _ ->
        when {
            // Search mode takes this branch whatever the ui state is, and it has paging turned
            // off. Clicks go straight to openVodCardOrDetail rather than through vm.runAction.
            // VideoGrid adds 28dp on top, so the net top inset is contentPadding plus 8dp.
            mode == "search" -> VideoGrid(
                videosList!!,
                onCardClick = { video ->
                    openVodCardOrDetail(context, video)
                },
                onCardLongClick = { video -> cardMenu.show(video) },
                onLoadMore = {},
                loadMore = false,
                topPadding = contentPadding - 20.dp
            )

            // Loading and Empty are checked before the default branch, so any other state value
            // falls through to the paged grid below.
            ui.state == PartitionListVM.State.Loading -> LoadStateBox(
                LoadState.Loading,
                "",
                "",
                "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = contentPadding)
            )

            ui.state == PartitionListVM.State.Empty -> LoadStateBox(
                LoadState.Empty,
                stringResource(R.string.common_empty_content),
                "",
                "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = contentPadding)
            )

            else -> VideoGrid(
                ui.videos,
                onCardClick = { video ->
                    dispatchVodCardClick(context, video) { target ->
                        vm.runAction(target)
                    }
                },
                onCardLongClick = { video -> cardMenu.show(video) },
                onLoadMore = { vm.loadMore() },
                loadMore = true,
                topPadding = contentPadding - 20.dp
            )
        }
    }
    // Placed outside the scaffold, so the menu for a long-pressed card can show in every mode,
    // including search.
    VodCardMenu(cardMenu)
    // The sheet passes the chosen filters to applyFilter, and dismissing it clears filterVisible.
    if (filterVisible) vm.sort?.let { s ->
        FilterSheet(
            s,
            onDismiss = { filterVisible = false },
            onApply = { selected -> vm.applyFilter(selected) }
        )
    }
}

/**
 * Draws a pill-shaped top-bar button with an icon and a label that share one tint. The description
 * string is used both as the visible label and as the icon's content description.
 */
@Composable
private fun BarActionBox(
    iconRes: Int,
    description: String,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The glass surface and the clickable come before the padding, so the background and the touch
    // or focus area span the whole 40dp-high pill, padding included.
    val buttonModifier = Modifier
        .height(40.dp)
        .glassTopBarSurface(CircleShape, MaterialTheme.colorScheme.surfaceBright)
        .tvClickable(interactionSource, 20.dp, onClick = onClick)
        .padding(horizontal = 10.dp)
    Row(
        modifier = buttonModifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = description,
            modifier = Modifier.size(22.dp),
            tint = tint
        )
        Text(description, color = tint, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * Shows a fixed-column lazy grid of VodCards and, when loadMore is true, calls onLoadMore to ask
 * for more. The column count follows the width available.
 */
@Composable
private fun VideoGrid(
    data: List<Movie.Video>,
    onCardClick: (Movie.Video) -> Unit,
    onCardLongClick: (Movie.Video) -> Unit,
    onLoadMore: () -> Unit = {},
    loadMore: Boolean = false,
    topPadding: Dp = 0.dp
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Subtracts the 32dp of horizontal content padding before asking for a column count. For
        // example, a 400dp-wide box passes 368 to gridColumns, with 3 as the second argument.
        val columns = WindowSize.gridColumns(
            (this.maxWidth - 32.dp).value.toInt(), 3
        )
        // The scroll state is read below by the prefetch watcher, which needs the same instance
        // the grid uses.
        val state = rememberLazyGridState()
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 16.dp + 12.dp + topPadding,
                end = 16.dp,
                bottom = 8.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each key joins the index, id and name, so repeated ids across pages still give
            // unique keys. Because the index is part of the key, appended items keep stable keys.
            itemsIndexed(
                data, key = { index, video -> "${index}_${video.id}_${video.name}" }) { _, item ->
                VodCard(
                    video = item,
                    onClick = { onCardClick(item) },
                    onLongClick = { onCardLongClick(item) })
            }
            if (loadMore) {
                // A full-width end item spans one whole row. Once it is composed, that is once it
                // scrolls into view, it calls onLoadMore. Keying on data.size makes it ask again
                // after each page arrives, if it is still on screen.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    LaunchedEffect(data.size) { onLoadMore() }
                }
            }
        }
        if (loadMore) {
            // Restarts each time the list size changes. first() suspends until
            // shouldPrefetchNextPage accepts the current layout, then onLoadMore runs once and the
            // effect ends until the next size change. A layout with no visible items counts as
            // false, so the effect keeps waiting.
            LaunchedEffect(state, data.size) {
                // Wait until the last visible item is close enough to the end, then request the next page.
                snapshotFlow { state.layoutInfo }.first { info ->
                    val lastVisibleItem = info.visibleItemsInfo.lastOrNull() ?: return@first false
                    shouldPrefetchNextPage(
                        lastVisibleItemIndex = lastVisibleItem.index,
                        totalItems = info.totalItemsCount,
                        columns = columns
                    )
                }
                // Runs only after the condition above has passed, so at most one call per list
                // size comes from this watcher.
                onLoadMore()
            }
        }
    }
}
