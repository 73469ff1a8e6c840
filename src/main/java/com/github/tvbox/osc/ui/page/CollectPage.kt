/*
 * Shows the user's collected videos as a poster grid and can switch to a bookshelf view.
 * CollectPage collects the items, loading and placement-animation flows from CollectViewModel as
 * Compose state. It then shows a loading indicator, an empty placeholder, or a lazy grid of
 * CollectCard tiles. Tapping a card opens its detail page. Long-pressing a card stores it as the
 * pending delete target, whose confirmation calls deleteOne, and the top-bar delete action opens a
 * dialog that calls deleteAll. A scroll signal from the model brings the grid back to its first
 * item.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.tv.tvCombinedClickable

@OptIn(androidx.compose.material3.ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun CollectPage(
    model: com.github.tvbox.osc.ui.page.CollectViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Resolved against the current layout direction, so in right-to-left layouts this is the
    // right-hand inset. It is added to the grid's start padding and subtracted from the width used
    // to estimate the column count.
    val start = contentPadding.calculateStartPadding(androidx.compose.ui.platform.LocalLayoutDirection.current)
    val bottomPadding = contentPadding.calculateBottomPadding()
    val context = androidx.compose.ui.platform.LocalContext.current
    // collectAsState recomposes the page whenever any of these flows emits.
    val items by model.items.collectAsState()
    val loading by model.loading.collectAsState()
    val placementAnim by model.placementAnim.collectAsState()
    // These use plain remember, so an open dialog resets when the activity is recreated, while tab
    // uses rememberSaveable and survives.
    var showClear by remember { mutableStateOf(false) }
    // A non-null value is what shows the single-item delete dialog, and setting it back to null
    // dismisses it.
    var deleteTarget by remember { mutableStateOf<com.github.tvbox.osc.cache.VodCollect?>(null) }
    var tab by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf(0) } // 0 = 收藏, 1 = 书架

    val listState = androidx.compose.foundation.lazy.grid.rememberLazyGridState()
    // Keyed on the model, so the collector restarts only when a different model instance is
    // passed. The items delegate reads the current state each time a signal arrives, and an empty
    // list skips the scroll.
    androidx.compose.runtime.LaunchedEffect(model) {
        model.scrollSignal.collect {
            if (items.isNotEmpty()) listState.animateScrollToItem(0)
        }
    }
    // The early return leaves the top bar, the grid and both delete dialogs below out of
    // composition while the bookshelf is shown.
    if (tab == 1) {
        androidx.compose.foundation.layout.Box(modifier = Modifier.fillMaxSize()) {
            com.github.tvbox.osc.reader.BookshelfPage { entry ->
                com.github.tvbox.osc.ui.activity.ReaderActivity.start(context, entry.sourceKey, entry.bookId, entry.name, entry.contentType)
            }
            // Declared after BookshelfPage inside the same Box, so it draws on top of it.
            // statusBarsPadding keeps it below the status bar.
            androidx.compose.material3.TextButton(
                onClick = { tab = 0 },
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 8.dp, end = 8.dp)
            ) { Text("返回收藏") }
        }
        return
    }
    com.github.tvbox.osc.ui.components.AppTopBarScaffold(
        title = { },
        actions = {
            androidx.compose.material3.TextButton(onClick = { tab = 1 }) { Text("我的书架") }
            ManageActionIcon(R.drawable.ic_delete, stringResource(R.string.collect_clear)) { showClear = true }
        },
        startPadding = start
    ) { topInset, _ ->
        when {
            // Loading is checked first, so a previous non-empty list is hidden while a load runs.
            // The empty state appears only once loading is false.
            loading -> androidx.compose.foundation.layout.Box(
                Modifier.fillMaxSize().padding(top = topInset),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                androidx.compose.material3.ContainedLoadingIndicator(modifier = Modifier.size(64.dp))
            }

            items.isEmpty() -> com.github.tvbox.osc.ui.components.LoadStateBox(
                com.github.tvbox.osc.ui.components.LoadState.Empty,
                stringResource(R.string.collect_empty),
                "",
                "",
                Modifier.fillMaxSize().padding(top = topInset),
                emptyIconRes = R.drawable.ic_empty_record
            )

            else -> androidx.compose.foundation.layout.BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                // 按剩余内容宽度估算列数。
                val columns = com.github.tvbox.osc.ui.WindowSize.gridColumns(
                    (maxWidth.value - 32f - start.value).toInt(),
                    2,
                )
                // The column count comes from maxWidth minus 32, which matches the 16dp start and
                // end padding, minus the start inset. For example, 400dp wide with an 80dp inset
                // passes 288 to gridColumns.
                androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
                    columns = androidx.compose.foundation.lazy.grid.GridCells.Fixed(columns),
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = 16.dp + start,
                        end = 16.dp,
                        top = 8.dp + topInset,
                        bottom = 8.dp + bottomPadding,
                    ),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
                ) {
                    // Keying on id lets animateItem follow each card across reorders and removals.
                    // Lazy grids require these keys to be unique. When placementAnim is false, the
                    // null placementSpec turns off move animation, while fade-in and fade-out
                    // still run.
                    items(items, key = { it.id }) { item ->
                        CollectCard(
                            collect = item,
                            modifier = Modifier.animateItem(
                                fadeInSpec = androidx.compose.animation.core.spring(stiffness = 400f),
                                placementSpec = if (placementAnim) androidx.compose.animation.core.spring(stiffness = 400f) else null,
                                fadeOutSpec = androidx.compose.animation.core.spring(stiffness = 400f),
                            ),
                            onClick = {
                                jumpToDetail(context, item.vodId, item.sourceKey, item.name, item.pic, true)
                            },
                            onLongClick = { deleteTarget = item },
                        )
                    }
                }
            }
        }
    }

    // Confirm only calls the model. Closing the dialog is left to onDismiss, which clears the
    // flag.
    if (showClear) {
        ConfirmDeleteDialog(
            title = stringResource(R.string.collect_clear),
            message = stringResource(R.string.collect_clear_message),
            onConfirm = { model.deleteAll() },
            onDismiss = { showClear = false },
        )
    }
    // A null name is replaced by the common_unnamed string in the message.
    deleteTarget?.let { target ->
        ConfirmDeleteDialog(
            title = stringResource(R.string.detail_uncollect),
            message = stringResource(R.string.collect_uncollect_message, target.name ?: stringResource(R.string.common_unnamed)),
            onConfirm = { model.deleteOne(target) },
            onDismiss = { deleteTarget = null },
        )
    }
}

/**
 * 收藏网格卡片：2:3 海报 + 底部渐变 + 标题
 */
@Composable
private fun CollectCard(
    collect: com.github.tvbox.osc.cache.VodCollect,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Remembered per card so that focus and press state persist across recompositions and are
    // shared with tvCombinedClickable.
    val interactionSource = remember { MutableInteractionSource() }
    // aspectRatio derives the height from the column width, so a card 150dp wide is 225dp tall.
    // Clipping before the click modifier trims the image and overlays to the same 16dp corners
    // that are passed as cornerRadius.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(16.dp))
            .tvCombinedClickable(interactionSource, cornerRadius = 16.dp, focusedScale = 1.03f, onLongClick = onLongClick, onClick = onClick),
    ) {
        // Crop fills the 2:3 box and trims posters that have other ratios.
        AsyncImage(
            model = collect.pic,
            contentDescription = collect.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Clear over the top half, then darkening to 75% black at the bottom edge so that the
        // white title stays readable over any poster.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.5f to Color.Transparent,
                        1f to Color.Black.copy(alpha = 0.75f),
                    )
                )
        )
        // A null name renders as empty text. Titles longer than two lines end with an ellipsis.
        Text(
            text = collect.name ?: "",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(androidx.compose.ui.Alignment.BottomStart)
                .padding(12.dp),
        )
    }
}
