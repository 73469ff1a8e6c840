/*
 * Draws one entry of the source rail from a list of SearchViewModel.SourceResult items. An entry
 * shows as pending while its state is Pending and as selected when its sourceKey equals
 * selectedSource.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SourceItemContent(
    private val items: List<Any?>,
    private val selectedSource: String?,
    private val onSelectSource: (String) -> Unit,
) {
    @Composable
    fun content(scope: LazyItemScope, index: Int) {
        // An item that is not a SourceResult throws ClassCastException.
        val result = items[index] as SearchViewModel.SourceResult

        SearchRailItem(
            sourceName = result.sourceName,
            pending = result.state == SearchViewModel.ResultState.Pending,
            selected = selectedSource == result.sourceKey,
            onClick = remember(onSelectSource, result) { SourceSelectAction(onSelectSource, result) })
    }
}
