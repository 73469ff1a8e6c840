/*
 * Builds the History tab from a HistoryViewModel. HistoryPage collects the items, loading flag,
 * source tabs, selected source, episode totals and played percentages, then shows a loading box,
 * an empty state or a list headed by source filter chips. Each entry is a HistoryRow inside a
 * grouped SettingsCard. Tapping an entry reopens the title, and its delete button removes that
 * single record. A top-bar action raises a confirmation dialog whose confirm button runs deleteAll
 * through LocalSheetDismissThen.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.LoadState
import com.github.tvbox.osc.ui.components.LoadStateBox
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.tv.tvControlFocus

/** The History tab: watched titles newest first, filtered by source, deleted one by one or all. */
@Composable
fun HistoryPage(contentPadding: PaddingValues, model: HistoryViewModel = viewModel()) {
    val items by model.items.collectAsState()
    val loading by model.loading.collectAsState()
    val tabs by model.sourceTabs.collectAsState()
    val selected by model.selectedSource.collectAsState()
    val totals by model.episodeTotals.collectAsState()
    val percents by model.playedPercents.collectAsState()
    var showClear by remember { mutableStateOf(false) }
    // The start inset is resolved for the current layout direction and applied both to the top bar
    // and to the list's start padding, so the two stay aligned.
    val start = contentPadding.calculateStartPadding(LocalLayoutDirection.current)
    AppTopBarScaffold(
        title = { drawHistoryTitle() },
        actions = {
            TopBarActionBox(R.drawable.ic_delete, stringResource(R.string.history_clear), { showClear = true })
        },
        startPadding = start,
    ) { topPadding, _ ->
        when {
            // The loading box appears only while nothing is listed yet, so a reload over existing
            // items keeps the list on screen.
            loading && items.isEmpty() -> LoadStateBox(
                LoadState.Loading, "", "", "", Modifier.fillMaxSize().padding(top = topPadding),
            )
            // Requires both lists to be empty. When a selected source has no items but tabs exist,
            // the list branch still runs, so the chip row stays visible and the filter can be
            // changed back.
            items.isEmpty() && tabs.isEmpty() -> LoadStateBox(
                LoadState.Empty,
                stringResource(R.string.history_empty),
                "",
                "",
                Modifier.fillMaxSize().padding(top = topPadding),
                emptyIconRes = R.drawable.ic_empty_record,
            )
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 16.dp + start,
                    end = 16.dp,
                    top = topPadding + 8.dp,
                    bottom = contentPadding.calculateBottomPadding() + 16.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The fixed key keeps the chip row distinct from the item keys, and the row
                // scrolls horizontally when the chips overflow the width.
                item(key = "tabs") {
                    Row(
                        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A null selection stands for all sources, and selectSource(null) returns
                        // to it.
                        FilterChip(
                            selected = selected == null,
                            onClick = { model.selectSource(null) },
                            label = { Text(stringResource(R.string.search_filter_all)) },
                            modifier = Modifier.tvControlFocus(8.dp),
                        )
                        // Each source chip shows the source name followed by its count, e.g. a
                        // source named A with 12 entries reads "A 12".
                        tabs.forEach { tab ->
                            FilterChip(
                                selected = selected == tab.key,
                                onClick = { model.selectSource(tab.key) },
                                label = { Text("${tab.name} ${tab.count}") },
                                modifier = Modifier.tvControlFocus(8.dp),
                            )
                        }
                    }
                }
                // The same key drives item identity and the lookups into totals and percents;
                // either lookup yields null when the map has no entry for this item.
                items(items, key = { HistoryViewModel.key(it) }) { item ->
                    val key = HistoryViewModel.key(item)
                    HistoryRow(
                        item = item,
                        position = when {
                            // SINGLE is tested first because a lone item is both first and last.
                            // The other cases compare by reference, so the position depends on
                            // item identity rather than equality.
                            items.size == 1 -> SettingsCardPosition.SINGLE
                            item === items.first() -> SettingsCardPosition.FIRST
                            item === items.last() -> SettingsCardPosition.LAST
                            else -> SettingsCardPosition.MIDDLE
                        },
                        total = totals[key],
                        percent = percents[key],
                        onDelete = { model.deleteOne(item) },
                    )
                }
            }
        }
    }
    if (showClear) {
        AVBoxAlertDialog(
            onDismissRequest = { showClear = false },
            confirmButton = {
                val dismissThen = LocalSheetDismissThen.current
                TextButton(
                    modifier = Modifier.tvControlFocus(20.dp),
                    onClick = {
                        dismissThen {
                            // These steps are handed to dismissThen as a block instead of running
                            // directly in onClick.
                            showClear = false
                            model.deleteAll()
                        }
                    },
                ) { drawDeleteLabel() }
            },
            dismissButton = { drawDismissButton() },
            title = { Text(stringResource(R.string.history_clear)) },
            text = { Text(stringResource(R.string.history_clear_message)) },
        )
    }
}

@Composable
private fun HistoryRow(item: VodInfo, position: SettingsCardPosition, total: Int?, percent: Int?, onDelete: () -> Unit) {
    val context = LocalContext.current
    // position selects how this card is shaped within the grouped run of cards.
    SettingsCard(position) {
        Row(Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // A row opens the title again, where the detail page resumes its line and episode.
            Column(Modifier.weight(1f).clickable { jumpToDetail(context, item.id, item.sourceKey, item.name, item.pic, false) }) {
                // A null name falls back to the common unnamed string.
                Text(
                    item.name ?: stringResource(R.string.common_unnamed),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // listOfNotNull drops missing pieces, and an empty playNote is turned into null
                // first. For example, source S, note EP5, playIndex 4 of 12 and 37 percent gives
                // "S · EP5 · 5/12 · 37%".
                val parts = listOfNotNull(
                    item.sourceName,
                    item.playNote.takeIf { !it.isNullOrEmpty() },
                    total?.let { "${item.playIndex + 1}/$it" },
                    percent?.let { "$it%" },
                )
                Text(
                    parts.joinToString(" · "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Calls onDelete at once; removing one record has no confirmation, unlike clearing
            // all.
            TextButton(onClick = onDelete, modifier = Modifier.tvControlFocus(20.dp)) {
                Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.common_delete))
                Text(stringResource(R.string.common_delete))
            }
        }
    }
}

/**
 * Private to this file, so it does not clash with the same-named label in DownloadPageComposables,
 * and it reads common_delete rather than download_delete.
 */
@Composable
private fun RowScope.drawDeleteLabel() {
    Text(text = stringResource(R.string.common_delete))
}

@Composable
private fun drawHistoryTitle() {
    Text(
        text = stringResource(R.string.history_title),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun drawDismissButton() {
    // Cancel closes through the dismiss action from LocalSheetDismiss rather than setting
    // showClear itself.
    val dismiss = LocalSheetDismiss.current
    TextButton(
        modifier = Modifier.tvControlFocus(20.dp),
        onClick = { dismiss() },
    ) { drawCancelLabel() }
}

@Composable
private fun RowScope.drawCancelLabel() {
    Text(text = stringResource(R.string.common_cancel))
}
