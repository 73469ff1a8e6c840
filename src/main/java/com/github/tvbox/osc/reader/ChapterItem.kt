/*
 * Renders one row of a chapter catalog inside a lazy list, sharing the selected chapter index and
 * catalog visibility with the rest of the reader through mutable states. Tapping a row closes the
 * catalog and selects that chapter, and the selected row is drawn bold in the theme's primary
 * color.
 */
package com.github.tvbox.osc.reader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class ChapterItem(
    private val items: List<ReaderRepository.Chapter>,
    private val fg: Color,
    private val chapterIndex: MutableState<Int>,
    private val showCatalog: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content(i: Int) {
        // The comparison reads the shared state, so the highlight moves as soon as the index
        // changes.
        val cur = i == chapterIndex.value
        // An empty title falls back to a label built from i + 1, so index 0 is shown as 1.
        val title = items[i].title.ifEmpty { "第 ${i + 1} 话" }
        Text(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showCatalog.value = false
                    chapterIndex.value = i
                }
                .padding(horizontal = 20.dp, vertical = 12.dp),
            color = if (cur) MaterialTheme.colorScheme.primary else fg,
            fontWeight = if (cur) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
