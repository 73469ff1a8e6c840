/*
 * Draws one search-result row from a list whose items are pairs of a source name and a video.
 * Click and long-click go through small action objects that pass the row's video to the given
 * callbacks.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.github.tvbox.osc.bean.Movie

class PairItemContent(
    private val items: List<Any?>,
    private val onCardClick: (Movie.Video) -> Unit,
    private val onCardLongClick: (Movie.Video) -> Unit,
    private val selectedSource: String?,
) {
    @Composable
    fun content(scope: LazyItemScope, index: Int) {
        // Each item must be a Pair. Any other item throws ClassCastException here.
        val (source, video) = @Suppress("UNCHECKED_CAST") (items[index] as Pair<String, Movie.Video>)

        // Remember is keyed on the callback and the video, so the same action object is reused
        // across recompositions until either one changes.
        SearchResultRow(
            movie = video,
            // The source name is only shown while no single source is selected.
            sourceName = if (selectedSource == null) source else null,
            onClick = remember(onCardClick, video) { VideoClickAction(onCardClick, video) },
            onLongClick = remember(onCardLongClick, video) { VideoLongClickAction(onCardLongClick, video) },
        )
    }
}
