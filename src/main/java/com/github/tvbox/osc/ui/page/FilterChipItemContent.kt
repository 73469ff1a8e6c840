/*
 * Renders one filter chip per lazy list item. The entry at index i supplies the label from its
 * value, counts as selected when its key equals selectedKey, and gets a remembered pick action.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.github.tvbox.osc.bean.MovieSort

class FilterChipItemContent(
    private val items: List<Any?>,
    private val selectedKey: String,
    private val sort: MovieSort.SortData,
    private val filter: MovieSort.SortFilter,
    private val onPick: (Map<String, String>) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        @Suppress("UNCHECKED_CAST")
        val entry = items[i] as Map.Entry<String, String>
        val text = entry.value
        val selected = selectedKey == entry.key
        // Reuse the remembered click action unless one of its captured values changed.
        val onClick = remember(sort, selectedKey, filter, onPick, entry) {
            FilterChipPickAction(entry, sort, selectedKey, filter, onPick)
        }
        HomeFilterChip(text, selected, onClick)
    }
}
