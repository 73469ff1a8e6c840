/*
 * Builds the Compose search screen. SearchScreen collects the view model's flows and keeps local
 * state for the query, the source filter, the history list and the result layout. From these it
 * picks one of three bodies: a no-site empty box, an idle panel of history and hot or suggested
 * terms, or the results. Results go through SearchResultsContent. It shows a no-result message
 * only after running stops; otherwise it animates between a rail layout and a LazyColumn list.
 * Submitting trims the query, clears the filter, starts model.search and reloads history. Typing
 * restarts a 300 ms delayed suggestion fetch.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearWavyProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Movie.Video
import com.github.tvbox.osc.ui.activity.SearchViewModel.SourceResult
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.LoadState
import com.github.tvbox.osc.ui.components.LoadStateBox
import com.github.tvbox.osc.ui.components.SearchField
import com.github.tvbox.osc.ui.components.SettingsIconBadge
import com.github.tvbox.osc.ui.components.VodCardMenu
import com.github.tvbox.osc.ui.components.glassTopBarSurface
import com.github.tvbox.osc.ui.components.rememberVodCardMenuState
import com.github.tvbox.osc.ui.page.AppBootstrap
import com.github.tvbox.osc.ui.page.ManageActionIcon
import com.github.tvbox.osc.ui.page.openVodCardOrDetail
import com.github.tvbox.osc.ui.theme.cardContainer
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.HistoryHelper
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.SearchSettings
import com.github.tvbox.osc.util.SearchSettings.SearchLayout
import kotlinx.coroutines.delay

/**
 * One ranked hot-search entry. The rank sits in a fixed 20dp column so titles line up across rows.
 * Ranks 1 to 3 use the primary colour and later ranks use onSurfaceVariant, so rank 3 is
 * highlighted and rank 4 is not. The clip comes before tvClickable, so anything drawn after it
 * stays inside the 8dp rounded shape.
 */
@Composable
private fun HotSearchHit(rank: Int, title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same interaction source, and its press and focus state, persists across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .tvClickable(interactionSource, 8.dp) { onClick() }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = rank.toString(),
            modifier = Modifier.width(20.dp),
            color =
                if (rank <= 3) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
            style = MaterialTheme.typography.labelLarge,
        )
        // Weight 1 lets the title take whatever width the rank column leaves, cut to one
        // ellipsized line.
        Text(
            text = title,
            modifier =
                Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Empty-state box that fills the screen below the top bar. Both the no-site and the no-result
 * messages use it.
 */
@Composable
private fun SearchEmptyBox(topPadding: Dp, message: String) {
    LoadStateBox(
        LoadState.Empty,
        message,
        "",
        "",
        Modifier
            .fillMaxSize()
            .padding(top = topPadding),
    )
}

/**
 * Idle panel of two stacked cards in a vertically scrolling column: search history first, then
 * suggestions or hot terms. Every chip or hit tap goes through onPickSuggestion, which
 * SearchScreen wires to submit.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchIdleContent(
    searchHistory: List<String>,
    hot: List<String>,
    suggest: List<String>,
    topPadding: Dp,
    onPickSuggestion: (String) -> Unit,
    onClearHistory: () -> Unit,
    onRemoveHistory: (String) -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // Combined with the card's 28dp top padding, this puts the first card 8dp below topPadding
        // (topPadding - 20 + 28).
        Spacer(Modifier.height(topPadding - 20.dp))
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 28.dp, end = 12.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(MaterialTheme.colorScheme.cardContainer)
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                SettingsIconBadge(R.drawable.ic_search_history, stringResource(R.string.search_history))
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.search_history),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The clear action stays in the header even when the history list is empty.
                ManageActionIcon(R.drawable.ic_delete, stringResource(R.string.search_history_clear), onClearHistory)
            }
            if (searchHistory.isEmpty()) {
                Text(
                    text = stringResource(R.string.search_history_empty),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                FlowRow(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each chip passes its keyword both to the pick callback and to the remove
                    // callback.
                    searchHistory.forEach { keyword ->
                        HistoryChip(keyword, { onPickSuggestion(keyword) }, { onRemoveHistory(keyword) })
                    }
                }
            }
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(MaterialTheme.colorScheme.cardContainer)
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // Suggestions take precedence over the hot ranking: the header switches to the suggest
            // title whenever any suggestion is present, even if hot terms exist.
            val title =
                if (suggest.isEmpty()) {
                    stringResource(R.string.search_hot_rank)
                } else {
                    stringResource(R.string.search_suggest)
                }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                SettingsIconBadge(R.drawable.ic_hot_search, title)
                Spacer(Modifier.width(12.dp))
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            if (suggest.isNotEmpty()) {
                FlowRow(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Suggestion chips get a no-op remove callback, so removing from them changes
                    // nothing.
                    suggest.forEach { s ->
                        HistoryChip(s, { onPickSuggestion(s) }, {})
                    }
                }
            } else if (hot.isEmpty()) {
                // The placeholder appears only when there are no suggestions and no hot terms.
                Text(
                    text = stringResource(R.string.search_hot_empty),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // Two hot titles per row, ranked row by row.
                Column(Modifier.padding(top = 8.dp)) {
                    // Rank is rowIndex * 2 + i + 1. With five titles the rows are ranks 1 and 2,
                    // then 3 and 4, then 5 alone.
                    hot
                        .chunked(2)
                        .forEachIndexed { rowIndex, pair ->
                            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                pair.forEachIndexed { i, title ->
                                    HotSearchHit(
                                        rank = rowIndex * 2 + i + 1,
                                        title = title,
                                        onClick = { onPickSuggestion(title) },
                                        modifier = Modifier.weight(1f),
                                    )
                                }
                                // On an odd-sized last row the spacer takes the second half, so
                                // the lone hit keeps half width instead of stretching across the
                                // row.
                                if (pair.size == 1) Spacer(Modifier.weight(1f))
                            }
                        }
                }
            }
        }
    }
}

/**
 * List layout: one SearchResultRow per source, optionally preceded by a leading item with a
 * progress bar and source filter chips. A null selectedSource shows every source. Otherwise only
 * results whose sourceKey equals it are shown.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun SearchListResults(
    results: List<SourceResult>,
    running: Boolean,
    selectedSource: String?,
    onSelectSource: (String?) -> Unit,
    listState: androidx.compose.foundation.lazy.LazyListState,
    topPadding: Dp,
    onClickVideo: (Video) -> Unit,
    onLongVideo: (Video) -> Unit,
) {
    val context = LocalContext.current
    // If the selected key matches no entry in results, filtered is empty and only the leading item
    // remains.
    val filtered = selectedSource?.let { src -> results.filter { it.sourceKey == src } } ?: results
    LazyColumn(
        Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = topPadding - 4.dp, bottom = 12.dp),
    ) {
            // The leading item exists only while searching or when more than one source has
            // results. Filter chips need at least two sources, because with one source the All
            // chip and that source's chip would show the same rows.
            if (running || results.size > 1) {
                 item(key = "search_leading") {
                     Column {
                         if (running) {
                             LinearWavyProgressIndicator(
                                 modifier =
                                     Modifier
                                         .fillMaxWidth()
                                         .padding(horizontal = 16.dp, vertical = 12.dp),
                             )
                         }
                         if (results.size > 1) {
                             // The row gets 12dp of top padding only when no progress bar sits
                             // above it, since the bar already carries 12dp of vertical padding.
                             LazyRow(
                                 modifier = Modifier.padding(top = if (running) 0.dp else 12.dp),
                                 contentPadding = PaddingValues(horizontal = 16.dp),
                                 horizontalArrangement = Arrangement.spacedBy(8.dp),
                             ) {
                                 // All is selected exactly when no source filter is set, and
                                 // tapping it clears the filter.
                                 item(key = "filter_all") {
                                     FilterChip(
                                         selected = selectedSource == null,
                                         onClick = { onSelectSource(null) },
                                         label = { Text(stringResource(R.string.search_filter_all)) },
                                         modifier = Modifier.tvControlFocus(20.dp),
                                         shape = RoundedCornerShape(20.dp),
                                     )
                                 }
                                 // Tapping the chip of the selected source toggles back to null,
                                 // which means all sources. The label shows the source name with
                                 // its video count, for example a source with 7 videos reads
                                 // name(7). The filter_ prefix keeps these keys apart from
                                 // filter_all.
                                 items(results, key = { "filter_${it.sourceKey}" }) { r ->
                                     FilterChip(
                                         selected = selectedSource == r.sourceKey,
                                         onClick = {
                                             onSelectSource(
                                                 if (selectedSource == r.sourceKey) null else r.sourceKey,
                                             )
                                         },
                                         label = {
                                             Text(
                                                 "${r.sourceName}(${r.videos.size})",
                                                 maxLines = 1,
                                             )
                                         },
                                     )
                                 }
                             }
                         }
                     }
                 }
            }
            // Keyed by sourceKey so each row keeps its item identity when the filter or incoming
            // results reorder the list.
            itemsIndexed(filtered, key = { _, result -> result.sourceKey }) { _, result ->
                SearchResultRow(result, onClickVideo, onLongVideo, context)
            }
    }
}

/**
 * Chooses between the no-result message and the two result layouts. Sources without videos are
 * dropped before the emptiness check and before the list layout. The rail layout still receives
 * the full results list.
 */
@Composable
private fun SearchResultsContent(
    results: List<SourceResult>,
    running: Boolean,
    selectedSource: String?,
    onSelectSource: (String?) -> Unit,
    layout: SearchLayout,
    listState: androidx.compose.foundation.lazy.LazyListState,
    query: String,
    exactMatch: Boolean,
    topPadding: Dp,
    onClickVideo: (Video) -> Unit,
    onLongVideo: (Video) -> Unit,
) {
    val nonEmpty = results.filter { it.videos.isNotEmpty() }
    // While running, an all-empty result set still shows the layouts, so the progress bar stays
    // visible until the search ends. exactMatch only picks which no-result string is shown with
    // the query.
    if (nonEmpty.isEmpty() && !running) {
        SearchEmptyBox(
            topPadding = topPadding,
            message =
                if (exactMatch) {
                    stringResource(R.string.search_no_exact_result, query)
                } else {
                    stringResource(R.string.search_no_result, query)
                },
        )
        return
    }
    // Both rail states are remembered here, outside AnimatedContent, so rail scroll positions
    // survive switching layouts back and forth. They are created after the early return, so they
    // reset whenever the no-result message replaces the results.
    val railListState = rememberLazyListState()
    val listSourcesState = rememberLazyListState()
    // Entering the vertical layout slides the new content in from a quarter width to the right and
    // the old one out a quarter width to the left. With an 800 px width, that is a 200 px offset.
    // Leaving it mirrors both directions. All four slide and fade animations share a
    // stiffness-1500 spring.
    AnimatedContent(
        targetState = layout,
        transitionSpec = {
            val intoVertical = targetState == SearchLayout.Vertical
            (
                slideInHorizontally(spring(stiffness = 1500f)) { if (intoVertical) it / 4 else -it / 4 } +
                    fadeIn(spring(stiffness = 1500f))
                ) togetherWith
                (
                    slideOutHorizontally(spring(stiffness = 1500f)) { if (intoVertical) -it / 4 else it / 4 } +
                        fadeOut(spring(stiffness = 1500f))
                    )
        },
        label = "searchResultLayout",
    ) { currentLayout ->
        if (currentLayout == SearchLayout.Vertical) {
            // The rail gets the unfiltered results, including sources with no videos, plus the
            // filter state and both of its own list states.
            RailResults(
                results,
                running,
                selectedSource,
                onSelectSource,
                topPadding,
                railListState,
                listSourcesState,
                onClickVideo,
                onLongVideo,
            )
        } else {
            // The list gets only sources that returned videos, so the filter chips and counts
            // never list an empty source.
            SearchListResults(
                results = nonEmpty,
                running = running,
                selectedSource = selectedSource,
                onSelectSource = onSelectSource,
                listState = listState,
                topPadding = topPadding,
                onClickVideo = onClickVideo,
                onLongVideo = onLongVideo,
            )
        }
    }
}

/** Android [SearchActivity] UI（Compose/M3E）。 */
@Composable
fun SearchScreen(model: SearchViewModel = viewModel()) {
    // A non-Activity context makes activity null. The intent title lookup and the back action's
    // finish are then skipped through the safe calls.
    val context = LocalContext.current
    val activity = context as? Activity
    val results by model.results.collectAsState()
    val running by model.running.collectAsState()
    val hot by model.hotSearch.collectAsState()
    val suggest by model.suggest.collectAsState()
    // The local query is the field text. searchedTitle from the model is kept separately for the
    // no-result message.
    var query by remember { mutableStateOf("") }
    var selectedSource by remember { mutableStateOf<String?>(null) }
    // History starts from the stored search_history list, with an empty list as the default. It is
    // reloaded after each submit and each single removal.
    var history by remember { mutableStateOf(KV.get("search_history", ArrayList<String>())) }
    val searchedTitle by model.searchedTitle.collectAsState()
    val exactMatch by model.exactMatch.collectAsState()
    val sitesEmpty by model.sitesEmpty.collectAsState()
    val cardMenu = rememberVodCardMenuState()
    var searchLayout by remember { mutableStateOf(SearchSettings.resultLayout()) }

    // Blank or whitespace-only input is ignored. Otherwise the trimmed text is written back to the
    // field, so "  film " becomes "film". The source filter is cleared so a key from the previous
    // search cannot hide the new results. History is reloaded after model.search so the idle panel
    // shows the stored list as it is at that point.
    fun submit(rawQuery: String) {
        val q = rawQuery.trim()
        if (q.isEmpty()) return
        query = q
        hideIme(activity)
        selectedSource = null
        model.search(q)
        history = KV.get("search_history", ArrayList())
    }

    // Runs once when the screen enters composition. It first reloads checked sources if they are
    // stale. Then, if the launching intent carries a non-empty title extra, it fills the field and
    // searches directly. That path skips submit's trimming, filter reset and history reload.
    LaunchedEffect(Unit) {
        if (SearchViewModel.isCheckedSourcesStale()) {
            SearchViewModel.loadCheckedSources()
        }
        val t = activity?.intent?.getStringExtra("title")
        if (!t.isNullOrEmpty()) {
            query = t
            model.search(t)
        }
    }

    // Changing query cancels the running effect and starts a new one, so the 300 ms delay acts as
    // a debounce. Typing "ab" and then "abc" within 300 ms fetches suggestions only for "abc". A
    // blank query clears suggestions at once. Setting query in submit or from the intent also
    // triggers a fetch for that term.
    LaunchedEffect(query) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            model.clearSuggest()
        } else {
            delay(300)
            model.fetchSuggest(trimmed)
        }
    }

    val boot by AppBootstrap.state.collectAsState()
    // Re-runs whenever the bootstrap state changes. Checked sources are reloaded only once it
    // reaches Ready and they are still stale, which covers a stale check made before bootstrap
    // finished.
    LaunchedEffect(boot) {
        if (boot is AppBootstrap.Boot.Ready && SearchViewModel.isCheckedSourcesStale()) {
            SearchViewModel.loadCheckedSources()
        }
    }

    // Remembered at screen level, so the list scroll position survives the results area being
    // swapped out for the idle or empty views.
    val listState = rememberLazyListState()
    // Switching layouts clears the source filter. The effect also runs on first composition, when
    // the filter is already null.
    LaunchedEffect(searchLayout) {
        selectedSource = null
    }

    // The search field's third callback submits the current field text. The trailing content holds
    // the layout toggle.
    AppTopBarScaffold(
        title = {
            SearchField(
                query,
                { query = it },
                { submit(query) },
                Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp),
            ) {
                // The new layout is applied to local state and also saved through SearchSettings,
                // so it is the initial value the next time the screen starts.
                LayoutSwitchAction(searchLayout) { next ->
                    searchLayout = next
                    SearchSettings.setResultLayout(next)
                }
            }
        },
        navigationIcon = {
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                Modifier
                    .height(40.dp)
                    .glassTopBarSurface(CircleShape, MaterialTheme.colorScheme.surfaceBright)
                    .tvClickable(interactionSource, 20.dp) { activity?.finish() }
                    .padding(horizontal = 10.dp),
                Arrangement.spacedBy(4.dp),
                Alignment.CenterVertically,
            ) {
                // Back icon and label share one clickable pill that finishes the activity.
                Icon(
                    painterResource(R.drawable.ic_arrow_left),
                    stringResource(R.string.common_back),
                    Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                Text(stringResource(R.string.common_back), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
            }
        },
    ) { topPadding, _ ->
        if (results.isEmpty() && !running && sitesEmpty) {
            // The no-site message wins only when there are no results, nothing is running and the
            // model reports no sites. Any result entry or a running search leads to the results
            // branch, even if every source is empty.
            SearchEmptyBox(topPadding = topPadding, message = stringResource(R.string.search_no_site))
        } else if (results.isEmpty() && !running) {
            // Clearing resets the local history to an empty list directly, while removing a single
            // keyword reloads the stored list afterwards.
            SearchIdleContent(
                searchHistory = history,
                hot = hot,
                suggest = suggest,
                topPadding = topPadding,
                onPickSuggestion = { submit(it) },
                onClearHistory = {
                    HistoryHelper.clearSearchHistory()
                    history = ArrayList()
                },
                onRemoveHistory = { keyword ->
                    HistoryHelper.removeSearchHistory(keyword)
                    history = KV.get("search_history", ArrayList())
                },
            )
        } else {
            // The no-result message uses searchedTitle from the model rather than the field text,
            // so editing the field afterwards does not change the term it names.
            SearchResultsContent(
                results = results,
                running = running,
                selectedSource = selectedSource,
                onSelectSource = { selectedSource = it },
                layout = searchLayout,
                listState = listState,
                query = searchedTitle,
                exactMatch = exactMatch,
                topPadding = topPadding,
                onClickVideo = { openVodCardOrDetail(context, it) },
                onLongVideo = { cardMenu.show(it) },
            )
        }
    }
    // Drawn outside the scaffold. A long press on a result card opens it through cardMenu.show.
    VodCardMenu(cardMenu)
}
