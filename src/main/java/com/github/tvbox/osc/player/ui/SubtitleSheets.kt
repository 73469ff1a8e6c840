package com.github.tvbox.osc.player.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.player.state.SubtitleSearchSheetState
import com.github.tvbox.osc.player.state.SubtitleSheetState
import com.github.tvbox.osc.viewmodel.SubtitleViewModel

/** 字幕来源：内置字幕、本地文件、在线搜索 */
@Composable
fun SubtitleSheet(state: SubtitleSheetState, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss = onDismiss) {
        SheetPanel(playerDim(R.dimen.vs_480)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
            SheetTitle(stringResource(R.string.subtitle_title))
            Spacer(Modifier.height(playerDim(R.dimen.vs_12)))
            // The page swaps or closes this sheet in each choice.
            Column(
                Modifier.fillMaxWidth().padding(horizontal = playerDim(R.dimen.vs_30)),
                verticalArrangement = Arrangement.spacedBy(playerDim(R.dimen.vs_10)),
            ) {
                if (state.hasInternal) {
                    SheetButton(stringResource(R.string.subtitle_internal), { state.onSelectInternal() }, Modifier.fillMaxWidth())
                }
                SheetButton(stringResource(R.string.subtitle_local), { state.onSelectLocal() }, Modifier.fillMaxWidth())
                SheetButton(stringResource(R.string.subtitle_remote), { state.onSelectRemote() }, Modifier.fillMaxWidth())
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
        }
    }
}

/**
 * 在线字幕搜索：先列出字幕包（滚到底自动翻页），点包列出其中的文件，点文件下载后交给
 * [SubtitleSearchSheetState.onLoadSubtitle]。
 */
@Composable
fun SubtitleSearchSheet(state: SubtitleSearchSheetState, viewModel: SubtitleViewModel, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss = onDismiss) {
        val dismiss = LocalPlayerSheetDismiss.current
        val handler = remember { Handler(Looper.getMainLooper()) }
        val word = remember { mutableStateOf(state.searchWord) }
        val mode = remember { mutableStateOf("search") }
        val items = remember { mutableStateOf<List<Subtitle>>(emptyList()) }
        val page = remember { mutableIntStateOf(1) }
        val canLoadMore = remember { mutableStateOf(false) }
        val loading = remember { mutableStateOf(false) }
        val search = {
            mode.value = "search"
            page.intValue = 1
            loading.value = true
            viewModel.searchResult(word.value, 1)
        }
        DisposableEffect(viewModel) {
            val observer = Observer<Any> { value ->
                val data = value as SubtitleViewModel.SubtitleData
                loading.value = false
                val list = data.subtitleList.orEmpty()
                if (mode.value == "search" && data.isZip) {
                    items.value = if (data.isNew) list else items.value + list
                    page.intValue += 1
                    canLoadMore.value = list.isNotEmpty()
                } else if (mode.value == "zipfiles" && !data.isZip) {
                    items.value = list
                }
            }
            viewModel.searchResult.observeForever(observer)
            SubtitleSearchObserverDisposable(viewModel, observer)
        }
        LaunchedEffect(Unit) { if (word.value.isNotBlank()) search() }
        SheetPanel(playerDim(R.dimen.vs_520)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
            SheetTitle(stringResource(R.string.subtitle_search_title))
            SheetSearchRow(word, loading.value) { search() }
            val list = items.value
            val content = SubtitleSearchItemContent(list, viewModel, handler, state, dismiss, mode, loading)
            val listState = rememberLazyListState()
            LaunchedEffect(listState) {
                snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                    .collect(SubtitleLoadMoreCollector(viewModel, canLoadMore, mode, items, word, page))
            }
            LazyColumn(
                Modifier.padding(horizontal = playerDim(R.dimen.vs_30)).heightIn(max = playerDim(R.dimen.vs_410)),
                state = listState,
            ) {
                items(list.size) { i -> content(this, i) }
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
        }
    }
}
