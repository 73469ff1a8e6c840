/*
 * Renders the offline cache page from a DownloadViewModel. DownloadScreen collects the view
 * model's groups, loading and expanded flows, then shows a spinner, an empty message or a list of
 * per-video cards. Each expanded card lists a TaskRow for every episode task in that group. User
 * actions go back to the view model as calls such as pauseAll, toggleExpand, pause, resume, remove
 * and removeVod. Deleting a whole video first stores the group in the pendingDelete state, which
 * opens a confirmation dialog. Finished episodes open the detail screen for local playback.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.github.tvbox.osc.R
import com.github.tvbox.osc.download.DownloadManager
import com.github.tvbox.osc.download.DownloadTask
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.util.EpisodeNames

@Composable
private fun RowScope.drawPlayLocalLabel() {
    Text(text = stringResource(R.string.download_play_local))
}

@Composable
private fun RowScope.drawDeleteLabel() {
    Text(
        text = stringResource(R.string.download_delete),
        color = MaterialTheme.colorScheme.error,
    )
}

@Composable
private fun RowScope.drawPauseAllLabel() {
    Text(text = stringResource(R.string.download_pause_all))
}

@Composable
private fun RowScope.drawDeleteErrorLabel() {
    Text(
        text = stringResource(R.string.download_delete),
        color = MaterialTheme.colorScheme.error,
    )
}

@Composable
private fun RowScope.drawCancelLabel() {
    Text(text = stringResource(R.string.common_cancel))
}

@Composable
private fun RowScope.drawResumeLabel() {
    Text(text = stringResource(R.string.download_resume))
}

@Composable
private fun drawCacheTitle() {
    Text(
        text = stringResource(R.string.download_cache_page),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun drawDeleteTitle() {
    Text(text = stringResource(R.string.download_delete))
}

@Composable
private fun RowScope.drawDeleteWarningLabel() {
    Text(
        text = stringResource(R.string.download_delete),
        color = MaterialTheme.colorScheme.error,
    )
}

@Composable
private fun RowScope.drawPauseLabel() {
    Text(text = stringResource(R.string.download_pause))
}

/**
 * 缓存管理页: 按视频分组列出离线任务, 可全部暂停, 单集暂停/继续/删除/本地播放, 整部删除 (先确认).
 */
@Composable
fun DownloadScreen(vm: DownloadViewModel = viewModel()) {
    val context = LocalContext.current
    // Keyed on vm, so attach runs when the screen enters composition with this view model, and
    // again only if a different view model instance is passed in.
    LaunchedEffect(vm) { vm.attach(context) }
    val groups = vm.groups.collectAsState()
    val loading by vm.loading.collectAsState()
    // Holds the vodIds whose cards are open; a card checks whether its vodId is in this set when
    // deciding to list its tasks.
    val expanded = vm.expanded.collectAsState()
    // The group waiting for the delete confirmation, or null when no dialog is shown.
    val pendingDelete = remember { mutableStateOf<DownloadManager.VodGroup?>(null) }
    Column(
        Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            drawCacheTitle()
            Spacer(Modifier.weight(1f))
            // The pause-all action appears only while at least one group reports itself active;
            // with no groups, or none active, the header shows just the title.
            if (groups.value.any { it.active }) {
                TextButton(onClick = { vm.pauseAll() }) { drawPauseAllLabel() }
            }
        }
        when {
            // Order matters: loading takes priority over content, so a reload shows the spinner
            // even when groups are known, and the empty message appears only once loading is
            // false.
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            groups.value.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.download_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            else -> LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keyed by vodId so each card keeps its identity and remembered state when groups
                // are reordered, added or removed.
                items(groups.value, key = { it.vodId }) { g ->
                    VodGroupCard(g, g.vodId in expanded.value, vm, context, pendingDelete)
                }
            }
        }
    }
    // The dialog sits outside the Column so it overlays the whole screen, and it is shown whenever
    // a card has placed a group in pendingDelete.
    val target = pendingDelete.value
    if (target != null) {
        // Confirm deletes the whole video through removeVod and then clears the state; dismissing
        // or cancelling only clears it and leaves every task untouched. A null vodName shows as an
        // empty name in the message.
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            title = { drawDeleteTitle() },
            text = { Text(stringResource(R.string.download_delete_vod_message, target.vodName ?: "")) },
            confirmButton = {
                TextButton(onClick = {
                    vm.removeVod(target.vodId)
                    pendingDelete.value = null
                }) { drawDeleteWarningLabel() }
            },
            dismissButton = { TextButton(onClick = { pendingDelete.value = null }) { drawCancelLabel() } },
        )
    }
}

@Composable
private fun VodGroupCard(
    g: DownloadManager.VodGroup,
    isExpanded: Boolean,
    vm: DownloadViewModel,
    context: Context,
    pendingDelete: MutableState<DownloadManager.VodGroup?>,
) {
    Card(Modifier.fillMaxWidth()) {
        // Tapping anywhere on the header row except the delete button adds this video to the
        // expanded set or removes it.
        Row(
            Modifier.fillMaxWidth().clickable { vm.toggleExpand(g.vodId) }
                .padding(start = 16.dp, end = 8.dp, top = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(
                    g.vodName ?: "",
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Shows finished versus total episodes and the combined size, e.g. 3 of 10 done
                // with 1610612736 bytes passes 3, 10 and "1.50 GB" to the format string.
                Text(
                    stringResource(R.string.download_group_count, g.doneCount, g.totalCount, formatSize(g.totalBytes)),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Nothing is deleted here; the button only stores the group so that DownloadScreen
            // opens the confirmation dialog.
            TextButton(onClick = { pendingDelete.value = g }) { drawDeleteLabel() }
        }
        // The group bar hides once doneCount reaches totalCount, e.g. at 10 of 10.
        if (g.doneCount < g.totalCount) {
            LinearProgressIndicator(
                progress = { g.progress() },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 8.dp),
            )
        }
        if (isExpanded) {
            // The manager changes each task in place, so the row is keyed on what it shows.
            g.tasks.forEach { t -> key(t.id, t.state, t.downloaded) { TaskRow(t, vm, context) } }
        }
    }
}

@Composable
private fun TaskRow(t: DownloadTask, vm: DownloadViewModel, context: Context) {
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, bottom = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // episodeIndex is zero-based, so index 0 is labelled as episode 1.
                Text(
                    EpisodeNames.displayKeepingSource(t.episodeName, t.episodeIndex + 1),
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // taskStatus renders state 4 with its failed text, so that line is drawn in the
                // error colour and may wrap to two lines to fit the error message.
                Text(
                    taskStatus(t),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (t.state == 4) MaterialTheme.colorScheme.error
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // One action per state: queued and running offer pause, paused and failed offer
            // resume, done offers local playback, and any other state shows no action button.
            when (t.state) {
                0, 1 -> TextButton(onClick = { vm.pause(t.id) }) { drawPauseLabel() }
                2, 4 -> TextButton(onClick = { vm.resume(t.id) }) { drawResumeLabel() }
                3 -> TextButton(onClick = { playLocal(context, t) }) { drawPlayLocalLabel() }
            }
            Spacer(Modifier.width(4.dp))
            // Per-episode delete calls remove at once, without the confirmation used for a whole
            // video.
            TextButton(onClick = { vm.remove(t.id) }) { drawDeleteErrorLabel() }
        }
        // The bar is limited to running and paused, the two states whose status text includes a
        // percentage.
        if (t.state == 1 || t.state == 2) {
            LinearProgressIndicator(progress = { t.progress() }, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun taskStatus(t: DownloadTask): String {
    // Truncates rather than rounds, so a progress of 0.999 reads as 99 percent.
    val percent = (t.progress() * 100).toInt()
    // Any state outside 0 to 3 falls through to the failed text, and a null error is shown as an
    // empty string.
    return when (t.state) {
        0 -> stringResource(R.string.download_state_queued)
        1 -> stringResource(R.string.download_state_running, percent, formatSize(t.downloaded))
        2 -> stringResource(R.string.download_state_paused, percent)
        3 -> stringResource(R.string.download_state_done, formatSize(t.downloaded))
        else -> stringResource(R.string.download_state_failed, t.error ?: "")
    }
}

/**
 * Uses binary units and Locale.ROOT, so the decimal separator is always a dot. For example,
 * 3670016 bytes is 3.5 times 2^20 and prints "3.5 MB", while anything under 1024 bytes, such as
 * 500, prints "0 KB".
 */
private fun formatSize(bytes: Long): String = when {
    bytes >= 1L shl 30 -> String.format(java.util.Locale.ROOT, "%.2f GB", bytes / (1L shl 30).toDouble())
    bytes >= 1L shl 20 -> String.format(java.util.Locale.ROOT, "%.1f MB", bytes / (1L shl 20).toDouble())
    else -> String.format(java.util.Locale.ROOT, "%.0f KB", bytes / 1024.0)
}

/** 本地播放: 打开这部片的详情页并播这一集, 播放器按 DownloadManager.localFileFor 取已下好的文件. */
private fun playLocal(context: Context, t: DownloadTask) {
    // episodeIndex is passed as stored, zero-based, unlike the one-based label in TaskRow, and a
    // missing sourceKey or vodId is passed as an empty string.
    DetailActivity.start(context, t.sourceKey ?: "", t.vodId ?: "", t.episodeIndex)
}
