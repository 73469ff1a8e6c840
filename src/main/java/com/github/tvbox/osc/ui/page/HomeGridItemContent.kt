/*
 * Produces the per-index content lambda for a home video grid, rendering each entry as a stacked
 * VodCard. Click and long-click handlers are remembered, so they are rebuilt only when the
 * callback or the item changes.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.ui.components.VodCard
import com.github.tvbox.osc.ui.components.VodCardStyle

/**
 * Reading selectedSortIdState.value inside the lambda makes the focus assignment follow tab
 * changes. An index outside items throws.
 */
internal fun homeGridItemContent(
    items: List<Movie.Video>,
    onCardClick: (Movie.Video) -> Unit,
    onCardLongClick: (Movie.Video) -> Unit,
    tabId: String,
    firstCardRequester: FocusRequester,
    selectedSortIdState: MutableState<String>,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    VodCard(
        video = item,
        onClick = remember(onCardClick, item) { { onCardClick(item) } },
        onLongClick = remember(onCardLongClick, item) { { onCardLongClick(item) } },
        style = VodCardStyle.Stacked,
        // Only the first card of the currently selected tab receives the initial focus.
        focusRequester = if (index == 0 && tabId == selectedSortIdState.value) {
            firstCardRequester
        } else {
            null
        },
    )
}
