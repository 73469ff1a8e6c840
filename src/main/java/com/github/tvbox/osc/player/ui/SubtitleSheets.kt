/*
 * Subtitle overlays for the player. SubtitleSheet offers built-in, local and online subtitle
 * sources, plus a text size stepper and a style choice. Size and style are read from and saved to
 * KV under the two keys here, and the sheet state's callbacks tell the page what changed. The size
 * helpers step by 2 within 10 to 40, and the style helpers report the chosen style and then a
 * saved hint. SubtitleSearchSheet searches through SubtitleViewModel, listening to its
 * searchResult LiveData while shown, and lists either subtitle packages page by page or the files
 * inside one package.
 */
package com.github.tvbox.osc.player.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import android.content.Context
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.player.state.SubtitleSearchSheetState
import com.github.tvbox.osc.player.state.SubtitleSheetState
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.viewmodel.SubtitleViewModel
import unnamed.SubtitleSheetAction

/** 设置里的字幕字号（sp）与样式（0 描边，1 底框） */
const val SUBTITLE_TEXT_SIZE = "subtitle_text_size"
const val SUBTITLE_STYLE = "subtitle_style"

/**
 * 字幕来源：内置字幕、本地文件、在线搜索；下面是字号与样式。[subtitleShown]：画面上已有字幕，
 * 改字号时才让页面重画它（否则加载字幕时按存下的字号）。
 */
@Composable
fun SubtitleSheet(state: SubtitleSheetState, onDismiss: () -> Unit, subtitleShown: Boolean = false) {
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
            val context = LocalContext.current
            // Both values start from what was saved, defaulting to size 16 and style 0 when
            // nothing is stored, and are read only when the sheet first composes.
            val size = remember { mutableStateOf(KV.get(SUBTITLE_TEXT_SIZE, 16)) }
            val style = remember { mutableIntStateOf(KV.get(SUBTITLE_STYLE, 0)) }
            SheetLabelRow(stringResource(R.string.subtitle_size)) {
                // The two actions differ only in the last argument, 0 for the smaller button and 1
                // for the bigger one. Both get the same size state that the number between the
                // buttons shows.
                val smaller = SubtitleSheetAction(subtitleShown, state, size, 0)
                val bigger = SubtitleSheetAction(subtitleShown, state, size, 1)
                SheetButton(stringResource(R.string.subtitle_size_smaller), { smaller.invoke() })
                Text(" ${size.value} ")
                SheetButton(stringResource(R.string.subtitle_size_bigger), { bigger.invoke() })
            }
            SheetLabelRow(stringResource(R.string.subtitle_style)) {
                val labels = listOf(stringResource(R.string.subtitle_style_outline), stringResource(R.string.subtitle_style_box))
                // The chip state is set first, so the new selection shows at once. Index 0 then
                // reports the outline style and any other index reports the box style, each with
                // its saved hint.
                SheetChipRow(labels, style.intValue) { i ->
                    style.intValue = i
                    if (i == 0) showStyleOneSavedHint(state, context) else showStyleTwoSavedHint(state, context)
                }
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
        }
    }
}

/**
 * Each size change moves by this many sp, so 16 goes to 14 or 18.
 */
private const val SUBTITLE_SIZE_STEP = 2

/** 字号减一档（不小于 10），存下；[visible] 时让页面重画字幕 */
fun decreaseSubtitleSize(visible: Boolean, state: SubtitleSheetState, size: MutableState<Int>): Any =
    changeSubtitleSize(visible, state, size, (size.value - SUBTITLE_SIZE_STEP).coerceAtLeast(10))

/** 字号加一档（不大于 40），存下；[visible] 时让页面重画字幕 */
fun increaseSubtitleSize(visible: Boolean, state: SubtitleSheetState, size: MutableState<Int>): Any =
    changeSubtitleSize(visible, state, size, (size.value + SUBTITLE_SIZE_STEP).coerceAtMost(40))

/**
 * Updates the shown size, saves it under SUBTITLE_TEXT_SIZE, and calls onTextSizeChange only when
 * visible is true. Callers clamp the value first: 11 - 2 = 9 becomes 10, and 39 + 2 = 41 becomes
 * 40.
 */
private fun changeSubtitleSize(visible: Boolean, state: SubtitleSheetState, size: MutableState<Int>, value: Int) {
    size.value = value
    KV.put(SUBTITLE_TEXT_SIZE, value)
    if (visible) state.onTextSizeChange()
}

/** 选样式一（描边）并提示已保存 */
fun showStyleOneSavedHint(state: SubtitleSheetState, context: Context): Any =
    selectStyle(state, context, 0, R.string.subtitle_style_outline)

/** 选样式二（底框）并提示已保存 */
fun showStyleTwoSavedHint(state: SubtitleSheetState, context: Context): Any =
    selectStyle(state, context, 1, R.string.subtitle_style_box)

/**
 * The style index is reported before the hint. The hint text is the saved-style message with the
 * style's own name filled in.
 */
private fun selectStyle(state: SubtitleSheetState, context: Context, position: Int, name: Int) {
    state.onSelectStyle(position)
    state.onHint(context.getString(R.string.subtitle_style_saved, context.getString(name)))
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
        // The search word starts from the one the page passed in state.searchWord.
        val word = remember { mutableStateOf(state.searchWord) }
        // The mode is either "search" (the package list) or "zipfiles" (the files of one package).
        // The observer accepts only results that match it; anything else just clears loading.
        val mode = remember { mutableStateOf("search") }
        val items = remember { mutableStateOf<List<Subtitle>>(emptyList()) }
        // This is the next page of package results. A search asks for page 1, and each accepted
        // package result adds one, so it is 2 after the first page.
        val page = remember { mutableIntStateOf(1) }
        val canLoadMore = remember { mutableStateOf(false) }
        val loading = remember { mutableStateOf(false) }
        // A fresh search returns to the package view at page 1 and shows the progress bar until
        // the observer receives an answer.
        val search = {
            mode.value = "search"
            page.intValue = 1
            loading.value = true
            viewModel.searchResult(word.value, 1)
        }
        // observeForever is not tied to a lifecycle. The observer is attached here, and it is
        // handed with the view model to SubtitleSearchObserverDisposable, the effect's dispose
        // result.
        DisposableEffect(viewModel) {
            val observer = Observer<Any> { value ->
                val data = value as SubtitleViewModel.SubtitleData
                loading.value = false
                val list = data.subtitleList.orEmpty()
                if (mode.value == "search" && data.isZip) {
                    // isNew replaces the list; otherwise the page is appended, so 20 items plus a
                    // next page of 20 gives 40. An empty page turns canLoadMore off.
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
        // The sheet opens with results when the page passed a non-blank word; otherwise it waits
        // for the user to search.
        LaunchedEffect(Unit) { if (word.value.isNotBlank()) search() }
        SheetPanel(playerDim(R.dimen.vs_520)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
            SheetTitle(stringResource(R.string.subtitle_search_title))
            SheetSearchRow(word, loading.value) { search() }
            val list = items.value
            val content = SubtitleSearchItemContent(list, viewModel, handler, state, dismiss, mode, loading)
            val listState = rememberLazyListState()
            LaunchedEffect(listState) {
                // snapshotFlow emits the last visible row index only when that index changes, and
                // null while the list is empty. The collector receives the shared paging state.
                snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                    .collect(SubtitleLoadMoreCollector(viewModel, canLoadMore, mode, items, word, page))
            }
            LazyColumn(
                Modifier.padding(horizontal = playerDim(R.dimen.vs_30)).heightIn(max = playerDim(R.dimen.vs_410)),
                state = listState,
            ) {
                // Each row is drawn by the content built above, which is given the item scope and
                // the index.
                items(list.size) { i -> content(this, i) }
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
        }
    }
}
