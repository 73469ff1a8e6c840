/*
 * Collects a flow of nullable list indices and, while the sheet is in search mode, asks the view
 * model for another search page using the current word and page values.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.viewmodel.SubtitleViewModel
import kotlinx.coroutines.flow.FlowCollector

class SubtitleLoadMoreCollector(
    private val viewModel: SubtitleViewModel,
    private val canLoadMoreState: MutableState<Boolean>,
    private val modeState: MutableState<String>,
    private val itemsState: MutableState<List<Subtitle>>,
    private val wordState: MutableState<String>,
    private val pageState: MutableIntState,
) : FlowCollector<Int?> {
    // Requests the next page of archive results once the visible index nears the end of the list
    override suspend fun emit(index: Int?) {
        if (canLoadMoreState.value && modeState.value == "search" && itemsState.value.isNotEmpty()) {
            val firstItem = itemsState.value.firstOrNull()
            // The first item decides the list kind, so only archive results page further. With 20
            // items, an index of 17 or more triggers a request, and a null index never does.
            if (firstItem != null && firstItem.isZip && index != null && index >= itemsState.value.size - 3) {
                // Cleared before the request so that later emissions do nothing until this flag is
                // set true again, which prevents duplicate page requests.
                canLoadMoreState.value = false
                viewModel.searchResult(wordState.value, pageState.value)
            }
        }
    }
}
