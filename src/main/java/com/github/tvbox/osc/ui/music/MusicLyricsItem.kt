/*
 * Renders one lyric line in a lazy list. The line at the `current` index gets the primary colour,
 * bold weight and the larger title style. Clicking a line passes its timeMs to onSeekLine. One
 * instance serves the whole list, and invoke runs once per item index.
 */
package com.github.tvbox.osc.ui.music

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.ui.tv.tvClickable

/** lazy 歌词复用项：当前行高亮 + 点击跳播。 */
internal class MusicLyricsItem(
    private val items: List<LyricLine>,
    private val current: Int,
    private val onSeekLine: (Long) -> Unit,
) {
    /**
     * idx must lie within items, or items[idx] throws. A current value outside the list, such as
     * -1, simply leaves every line unhighlighted.
     */
    @Composable
    operator fun LazyItemScope.invoke(idx: Int) {
        val line = items[idx]
        val isCurrent = idx == current
        // Remembered per item composition, so each line keeps its own interaction source across
        // recompositions; tvClickable receives it together with the 8.dp value.
        val lineInteractionSource = remember { MutableInteractionSource() }
        // Text is centred and limited to two lines, and longer lyrics end in an ellipsis.
        Text(
            line.text,
            modifier = Modifier
                .fillMaxWidth()
                .tvClickable(lineInteractionSource, 8.dp, onClick = { onSeekLine(line.timeMs) })
                .padding(vertical = 6.dp),
            color = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = if (isCurrent) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
        )
    }
}
