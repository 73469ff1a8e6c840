/*
 * Builds the Home tab on top of HomeViewModel. HomePage chooses between a no-site screen, the view
 * model's loading or error box, and the tab pager. HomeTabs maps pager page 0 to an overview list
 * and page n to partitions[n - 1], which HomeGridLayout shows, while SourceSwitcher is a bottom
 * sheet listing the config's sites. The site list comes from ApiConfig and is re-read when
 * AppBootstrap's state changes; the current site, the home state and the partitions are collected
 * from the view model's flows. Card click, long press and the shared card menu state are created
 * here and passed down, so every tab opens titles and menus the same way.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.activity.ConfigManageActivity
import com.github.tvbox.osc.ui.activity.SearchActivity
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.SourceBean
import com.github.tvbox.osc.ui.components.AVBoxBottomSheet
import com.github.tvbox.osc.ui.components.LoadState
import com.github.tvbox.osc.ui.components.LoadStateBox
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.components.SearchField
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.components.VodCardMenu
import com.github.tvbox.osc.ui.components.VodCardMenuState
import com.github.tvbox.osc.ui.components.rememberVodCardMenuState
import com.github.tvbox.osc.ui.tv.rememberIsTelevision
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvControlFocus
import kotlinx.coroutines.launch

/**
 * The Home tab: the current site's name (a tap switches the site) and its categories as tabs; the
 * first tab lists every category as a row with "more", the others show one category as a grid
 * with its filter chips. A card opens its title, a long press its menu.
 */
@Composable
fun HomePage(model: HomeViewModel, contentPadding: PaddingValues) {
    val context = LocalContext.current
    val boot by AppBootstrap.state.collectAsState()
    // The config is read again whenever the boot state changes (a retry may load another one).
    val sites = remember(boot) { ApiConfig.get().sourceBeanList.toList() }
    // This is kept as a State rather than delegated, so SourceSwitcher can read
    // currentSource.value itself and see later changes.
    val currentSource = model.currentSource.collectAsState()
    val homeState by model.homeState.collectAsState()
    val partitions by model.partitions.collectAsState()
    val vodMenu = rememberVodCardMenuState()
    var switcherVisible by remember { mutableStateOf(false) }
    // Both collectors are keyed on the model. They start once and are cancelled when HomePage
    // leaves the composition or receives another model; RefreshToastCollector also gets the model
    // itself.
    LaunchedEffect(model) { model.messages.collect(ToastCollector(context)) }
    LaunchedEffect(model) { model.actionMessages.collect(RefreshToastCollector(context, model)) }
    val direction = LocalLayoutDirection.current
    // The status bar height is added to the top here because MainScreen's Scaffold passes zero
    // window insets. The bottom padding is not applied to this Column; it is passed down as
    // bottomPadding, so lists scroll under the navigation area and still end above it.
    val top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Column(
        Modifier
            .fillMaxSize()
            .padding(
                start = contentPadding.calculateStartPadding(direction),
                end = contentPadding.calculateEndPadding(direction),
                top = contentPadding.calculateTopPadding() + top,
            ),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            val interactionSource = remember { MutableInteractionSource() }
            // The site title is only clickable when the config has sites. With none there is
            // nothing to switch to, and the dropdown arrow is hidden as well.
            Row(
                Modifier
                    .weight(1f)
                    .tvClickable(interactionSource, 12.dp, enabled = sites.isNotEmpty()) { switcherVisible = true },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Falls back to the app name while there is no current site.
                Text(
                    currentSource.value?.name ?: stringResource(R.string.app_name),
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (sites.isNotEmpty()) {
                    Icon(
                        Icons.Filled.ArrowDropDown,
                        contentDescription = stringResource(R.string.home_switch_source),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
            // The way into search.
            TopBarActionBox(R.drawable.ic_search, stringResource(R.string.search_open), { SearchActivity.start(context) })
        }
        // With an empty site list there is nothing to load. The page offers adding a subscription
        // or retrying the boot instead.
        if (sites.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        stringResource(R.string.home_no_site),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    TextButton(onClick = { ConfigManageActivity.start(context) }, modifier = Modifier.tvControlFocus(20.dp)) {
                        addSubscribeLabel()
                    }
                    TextButton(onClick = { AppBootstrap.retry() }, modifier = Modifier.tvControlFocus(20.dp)) {
                        retryLabel()
                    }
                }
            }
        } else {
            // Binding homeState to state lets the smart cast to Error reach state.msg, which a
            // delegated property would not allow. Retry in the error box reloads the partitions
            // through the view model, not the boot.
            when (val state = homeState) {
                HomeViewModel.HomeState.Loading -> LoadStateBox(LoadState.Loading, "", "", "", Modifier.fillMaxSize())
                is HomeViewModel.HomeState.Error -> LoadStateBox(
                    LoadState.Error,
                    "",
                    stringResource(R.string.home_load_failed, state.msg),
                    stringResource(R.string.common_retry),
                    Modifier.fillMaxSize(),
                    onRetry = { model.refreshPartitions() },
                )
                // Ready with an empty partition list shows the empty box instead of a pager
                // holding only the overview page.
                HomeViewModel.HomeState.Ready -> if (partitions.isEmpty()) {
                    LoadStateBox(LoadState.Empty, stringResource(R.string.common_empty_content), "", "", Modifier.fillMaxSize())
                } else {
                    // A new site starts again on its first tab.
                    key(currentSource.value?.key) {
                        HomeTabs(model, partitions, vodMenu, contentPadding.calculateBottomPadding())
                    }
                }
            }
        }
    }
    // The card menu and the site switcher are drawn outside the Column, so they lie over the whole
    // page. The menu shows whichever video a long press handed to vodMenu.show.
    VodCardMenu(vodMenu)
    // switcherVisible is set by tapping the site title and cleared by the sheet's onDismiss.
    if (switcherVisible) {
        SourceSwitcher(sites, currentSource, model, onDismiss = { switcherVisible = false })
    }
}

/** The overview tab and one tab per category, in a pager under the tab row. */
@Composable
private fun HomeTabs(
    model: HomeViewModel,
    partitions: List<HomeViewModel.Partition>,
    vodMenu: VodCardMenuState,
    bottomPadding: Dp,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The pager has one page more than there are partitions. For example, with 4 categories there
    // are 5 pages, and page 2 shows partitions[1].
    val pagerState = rememberPagerState(pageCount = { partitions.size + 1 })
    // rememberUpdatedState lets the long-running page collector and the pager key lambda read the
    // newest list without being restarted or recreated.
    val latest by rememberUpdatedState(partitions)
    // The id of the category on screen ("" on the overview); only its grid's first card takes the TV focus.
    val selectedSortIdState = remember { mutableStateOf("") }
    val firstCardRequester = remember { FocusRequester() }
    val firstCardFocusDone = remember { mutableStateOf(false) }
    val isTelevision = rememberIsTelevision()
    // Keyed on pagerState only, so this runs for the life of the pager. On page 0, getOrNull(-1)
    // is null and the id becomes empty; the same happens for a page past the end of the list.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            selectedSortIdState.value = latest.getOrNull(page - 1)?.sort?.id.orEmpty()
        }
    }
    val selected = partitions.getOrNull(pagerState.currentPage - 1)
    // Restarts when the shown category or its load state changes, for example from Loading to
    // Ready, so firstCardFocus runs again with the new state. There is a single firstCardFocusDone
    // shared by every tab.
    LaunchedEffect(selected?.sort?.id, selected?.state) {
        firstCardFocus(isTelevision, selected, firstCardFocusDone, firstCardRequester)
    }
    // Remembered lambdas keep the same instance across recompositions unless their keys change, so
    // the grid keeps getting the same callbacks.
    val onCardClick: (Movie.Video) -> Unit = remember(model, context) { { video -> handleCardClick(model, video, context) } }
    val onCardLongClick: (Movie.Video) -> Unit = remember(vodMenu) { { video -> vodMenu.show(video) } }
    // Tab 0 is the overview title and is followed by one tab per category name, matching the
    // pager's page numbers. A tap animates the pager, and the pager's current page drives the
    // highlight.
    PrimaryScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        edgePadding = 8.dp,
        containerColor = Color.Transparent,
        divider = {},
    ) {
        (listOf(stringResource(R.string.home_tab_all)) + partitions.map { it.sort.name.orEmpty() }).forEachIndexed { index, title ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(title, maxLines = 1) },
            )
        }
    }
    // The overview page has an empty key and each category page is keyed by its sort id, so a page
    // keeps its state when categories are added or removed around it.
    HorizontalPager(pagerState, Modifier.fillMaxSize(), key = { if (it == 0) "" else "sort_" + latest[it - 1].sort.id }) { page ->
        if (page == 0) {
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 8.dp, bottom = bottomPadding + 16.dp),
            ) {
                // The overview lists every partition once, keyed by its sort id, and PartitionItem
                // draws each row with the model and the shared card menu.
                items(
                    partitions.size,
                    key = PartitionKey({ "sort_" + it.sort.id }, partitions),
                    contentType = PartitionContentType(PartitionNullKey, partitions),
                ) { index ->
                    PartitionItem(partitions, index, model, context, vodMenu)
                }
            }
        } else {
            // All category pages share one focus requester and one selected-id state. The grid
            // receives its own sort id to compare against that state.
            HomeGridLayout(
                partitions[page - 1],
                model,
                onCardClick,
                onCardLongClick,
                selectedSortIdState,
                firstCardRequester,
                bottomPadding,
            )
        }
    }
}

/** The site switcher: the config's sites, narrowed by the search text; the current one is marked. */
@Composable
private fun SourceSwitcher(
    sites: List<SourceBean>,
    currentSource: State<SourceBean?>,
    model: HomeViewModel,
    onDismiss: () -> Unit,
) {
    // Query and scroll position are remembered in SourceSwitcher. Because the switcher leaves the
    // composition when hidden, both start fresh each time it opens.
    val query = remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    AVBoxBottomSheet(onDismiss = onDismiss, title = stringResource(R.string.home_switch_source)) {
        val dismissAnimated = LocalSheetDismiss.current
        // The text is trimmed, so a query of spaces alone shows every site.
        val text = query.value.trim()
        // A site matches on its name, or on its key when the name is null, ignoring case. For
        // example, the query tv keeps a site named Home TV.
        val filtered = remember(sites, text) {
            sites.filter { text.isEmpty() || (it.name ?: it.key).contains(text, ignoreCase = true) }
        }
        // Runs once when the sheet opens. The index is taken from the unfiltered sites, which then
        // equal the filtered list because the query starts empty. It is -1 when the current site
        // is not in the config.
        LaunchedEffect(Unit) {
            scrollToSelectedItem(listState, sites.indexOfFirst { it.key == currentSource.value?.key }, query)
        }
        SearchField(
            query.value,
            { query.value = it },
            {},
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        LazyColumn(state = listState, contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
            // Rows are built from the filtered list, so an index here is a position in filtered,
            // not in sites.
            items(
                filtered.size,
                key = SourceKey({ _, s -> s.key }, filtered),
                contentType = SourceNoKey(filtered),
            ) { index ->
                SourceItem(filtered, filtered, currentSource, index, model, dismissAnimated)
            }
        }
    }
}

@Composable
private fun RowScope.retryLabel() {
    Text(stringResource(R.string.common_retry))
}
@Composable
private fun RowScope.addSubscribeLabel() {
    Text(stringResource(R.string.config_add_subscribe))
}
