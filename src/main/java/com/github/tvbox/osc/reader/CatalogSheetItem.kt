/*
 * Renders one chapter row of the catalog list as a lazy-list item, highlighting the row whose
 * index equals currentIndex and passing the tapped row's index to onPick.
 */
package com.github.tvbox.osc.reader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class CatalogSheetItem(
    private val items: List<ReaderRepository.Chapter>,
    private val currentIndex: Int,
    private val fg: Color,
    private val onPick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val ch = items[i]
        // Only the row at currentIndex is active. For example, with currentIndex 3, row 3 is drawn
        // in the primary color and bold, and every other row uses fg at normal weight.
        val active = i == currentIndex
        Text(
            ch.title,
            modifier = Modifier.fillMaxWidth().clickable { onPick(i) }
                .padding(horizontal = 20.dp, vertical = 12.dp),
            color = if (active) MaterialTheme.colorScheme.primary else fg,
            fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
