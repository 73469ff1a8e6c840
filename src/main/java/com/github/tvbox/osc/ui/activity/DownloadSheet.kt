/*
 * Compose bottom sheet, drawn only while the view model's downloadSheet flow is true, for picking
 * a quality and a set of episodes from the current play flag and passing them to vm.startDownload.
 * On opening, a LaunchedEffect asks vm.probeDownloadQuality for qualities, and its result decides
 * what the quality area shows. Episodes that DownloadManager already lists under vm.downloadVodId
 * are shown greyed out, and select-all and invert leave them out. State is keyed on show, so it
 * starts fresh on each opening, and the sheet closes itself only when startDownload returns more
 * than zero.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.download.DownloadManager
import com.github.tvbox.osc.download.DownloadUrlResolver
import com.github.tvbox.osc.ui.components.AVBoxBottomSheet
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.EpisodeNames

/**
 * 选集下载面板: 选择画质与集数后批量下载.
 */
@Composable
fun DownloadSheet(vm: DetailViewModel) {
    val ctx = LocalContext.current
    // When show is false the function returns before any remember call, so the state below leaves
    // composition and is rebuilt on the next opening.
    val show by vm.downloadSheet.collectAsState()
    if (!show) return
    // Nothing is drawn without vodInfo, or when the current playFlag has no episode list.
    val info = vm.vodInfo ?: return
    val flagSeries = info.seriesMap?.get(info.playFlag) ?: emptyList()
    if (flagSeries.isEmpty()) return
    // 进来默认勾选当前正在播的那集.
    val selected: SnapshotStateList<Int> = remember(show, info.playFlag) {
        mutableStateListOf<Int>().apply {
            val cur = info.playIndex
            if (cur >= 0 && cur < flagSeries.size) add(cur) else add(0)
        }
    }
    // 已下载的集 (供灰态展示 + 全选剔除), 随 downloadRevision 刷新.
    val existing = remember(show, vm.downloadRevision) {
        // The keys of byEpisode are read as episode indices into flagSeries; bumping
        // vm.downloadRevision re-reads them while the sheet is open.
        DownloadManager.get(ctx).byEpisode(vm.downloadVodId).keys
    }

    // ── 画质选择: 打开时探测当前集多画质, 单画质只提示不展示选择器 ────────
    var detecting by remember(show) { mutableStateOf(false) }
    var detectError by remember(show) { mutableStateOf<String?>(null) }
    var qualities by remember(show) { mutableStateOf<List<DownloadUrlResolver.Quality>>(emptyList()) }
    var qualityIndex by remember(show) { mutableStateOf(0) }
    // Set when Start is pressed, so a later re-run of the effect (a playFlag change) does not
    // probe again after a download began.
    var started by remember(show) { mutableStateOf(false) }
    LaunchedEffect(show, info.playFlag) {
        if (!show || started) return@LaunchedEffect
        detecting = true; detectError = null
        // Runs inside the effect's coroutine. A null result clears the error and leaves qualities
        // unchanged (empty on a fresh opening), so no quality area is shown at all.
        val r = vm.probeDownloadQuality()
        detecting = false
        when {
            r == null -> detectError = null
            r.error != null -> detectError = r.error
            else -> { qualities = r.qualities }
        }
    }

    // A title with the video name when it has one, otherwise the plain title.
    val resId = if (info.name.isNullOrEmpty()) R.string.download_title
        else R.string.download_title_episode
    val title = if (info.name.isNullOrEmpty()) stringResource(resId)
        else stringResource(resId, info.name ?: "")
    // Closing the sheet by the user goes through vm.dismissDownloadSheet.
    AVBoxBottomSheet(onDismiss = { vm.dismissDownloadSheet() }, title = title) {
        // Provided only inside the sheet.
        val sheetDismiss = LocalSheetDismiss.current
        Column(Modifier.fillMaxWidth()) {
            // ── 画质区: 自动适配, 探测中转圈 / 多画质选择 / 单画质提示 / 异常提示 ───
            when {
                // The first true branch wins: the spinner hides everything else, and the error
                // text only shows when no qualities were found.
                detecting -> Row(Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.download_detecting),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
                qualities.size > 1 -> {
                    Text(stringResource(R.string.download_quality_title),
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 6.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge)
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        itemsIndexed(qualities) { index, q ->
                            FilterChip(
                                selected = index == qualityIndex,
                                onClick = { qualityIndex = index },
                                label = { Text(q.label.ifEmpty { stringResource(R.string.detail_quality) }) },
                                modifier = Modifier.tvControlFocus(20.dp),
                                shape = RoundedCornerShape(20.dp),
                            )
                        }
                    }
                }
                qualities.size == 1 -> Text(
                    stringResource(R.string.download_quality_single),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                detectError != null -> Text(
                    detectError ?: "", modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // 全选 / 清空 / 反选 + 已选计数
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // Rebuilds the selection as every index not in existing, e.g. 5 episodes with {1,
                // 3} downloaded gives [0, 2, 4].
                TextButton(onClick = {
                    selected.clear()
                    flagSeries.indices.forEach { if (!existing.contains(it)) selected.add(it) }
                }) { Text(stringResource(R.string.all)) }
                // Clears everything, so Start becomes disabled.
                TextButton(onClick = { selected.clear() }) {
                    Text(stringResource(R.string.clear))
                }
                // The old selection is copied before clearing so it can be checked. Example: 5
                // episodes, existing {1}, selected {0} gives [2, 3, 4].
                TextButton(onClick = {
                    val old = selected.toList(); selected.clear()
                    flagSeries.indices.forEach { if (!existing.contains(it) && !old.contains(it)) selected.add(it) }
                }) { Text(stringResource(R.string.inverted)) }
                Spacer(Modifier.weight(1f))
                // Updates on every change because selected is a snapshot state list.
                Text(
                    stringResource(R.string.download_selected_count, selected.size),
                    modifier = Modifier.padding(end = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }

            // 集数网格: 按集名长度决定每行几个, 最多 4 个/行
            val maxLen = flagSeries.maxOfOrNull { (it.name ?: "").length } ?: 0
            // Uses the raw name length, not the displayed label. Example: longest name of 4
            // characters gives 4 columns, 8 gives 2, 13 gives 1; a missing name counts as 0.
            val cols = when {
                maxLen <= 4 -> 4
                maxLen <= 12 -> 2
                else -> 1
            }
            // 估算需要多少行, 网格高度上限 420dp
            val rows = (flagSeries.size + cols - 1) / cols
            val gridH = (rows * 40).dp + (maxOf(rows - 1, 0) * 8).dp
            val gridHeight = minOf(420.dp, gridH)
            // heightIn only caps the height, so a short list stays compact and a long one scrolls
            // inside the cap.
            LazyVerticalGrid(
                columns = GridCells.Fixed(cols),
                modifier = Modifier.fillMaxWidth().heightIn(max = gridHeight),
                contentPadding = PaddingValues(16.dp, 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Indices here are positions in flagSeries, the same numbers kept in selected and
                // existing.
                itemsIndexed(flagSeries) { index, ep ->
                    val isExisting = existing.contains(index)
                    val isSelected = selected.contains(index)
                    FilterChip(
                        selected = isSelected,
                        onClick = {
                            if (isSelected) selected.remove(index) else selected.add(index)
                        },
                        label = {
                            Text(
                                if (isExisting) "${EpisodeNames.displayKeepingSource(ep.name, index + 1)} ✓"
                                else EpisodeNames.displayKeepingSource(ep.name, index + 1),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                fontSize = 13.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        },
                        enabled = !isExisting,            // 已下完的灰掉
                        modifier = Modifier.fillMaxWidth()
                            .height(40.dp)
                            .tvControlFocus(20.dp),
                        shape = RoundedCornerShape(12.dp),
                        contentPadding = PaddingValues(horizontal = 6.dp),
                    )
                }
            }

            // 底部主按钮: 开始下载
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 12.dp +
                    WindowInsets.navigationBars
                        .asPaddingValues().calculateBottomPadding()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Button(
                    onClick = {
                        started = true
                        val quality = qualities.getOrNull(qualityIndex)
                        if (vm.startDownload(
                                selected.toList(),
                                quality?.label ?: "",
                                quality?.url ?: "",
                            ) > 0
                        ) sheetDismiss()
                    },
                    enabled = selected.isNotEmpty(),
                    shape = RoundedCornerShape(23.dp),
                    modifier = Modifier.fillMaxWidth().height(46.dp)
                        .tvControlFocus(23.dp),
                ) {
                    // The count appears in the text only for more than one episode.
                    Text(
                        if (selected.size > 1)
                            stringResource(R.string.download_start, selected.size)
                        else stringResource(R.string.download_start_single),
                    )
                }
            }
        }
    }
}

/** 集数显示名. */
@androidx.compose.runtime.Composable
private fun episodeLabel(vs: VodInfo.VodSeries, index: Int): String =
    EpisodeNames.displayKeepingSource(vs.name, index + 1)
