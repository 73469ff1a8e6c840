/*
 * Renders one entry of the playback queue in a lazy list. isCurrent compares the item index with
 * state.queueIndex, which is read on each composition, so the highlight follows the player state.
 * A click first sets the caller-owned queueVisible state to false and then reports the index
 * through onSelectQueue. Only the current entry gets primary colour, bold text and a trailing play
 * icon.
 */
package com.github.tvbox.osc.ui.music

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.tv.tvClickable

/** lazy 队列面板复用项：当前曲目强调 + 点击切歌。 */
internal class MusicQueueItem(
    private val items: List<String>,
    private val state: MusicPlayerState,
    private val onSelectQueue: (Int) -> Unit,
    private val queueVisible: MutableState<Boolean>,
) {
    /**
     * idx must be a valid index into items. Items are labels, so an empty string is allowed and
     * falls back to a numbered title.
     */
    @Composable
    operator fun LazyItemScope.invoke(idx: Int) {
        val label = items[idx]
        val isCurrent = idx == state.queueIndex
        // Each row remembers its own interaction source for tvClickable, so rows do not share
        // state.
        val itemInteractionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .tvClickable(itemInteractionSource, 8.dp, onClick = {
                    queueVisible.value = false
                    onSelectQueue(idx)
                })
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Empty labels show R.string.music_song_index with a 1-based number; for example, idx
            // 0 formats as 1. Because of weight(1f) the text takes the remaining width, which
            // keeps the icon at the row's end.
            Text(
                label.ifEmpty { stringResource(R.string.music_song_index, idx + 1) },
                style = MaterialTheme.typography.bodyLarge,
                color = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            if (isCurrent) {
                // The icon is decorative, with a null content description, and only the current
                // row shows it.
                Icon(
                    Icons.Filled.PlayArrow,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}
