/*
 * Long-click action that hands its captured video to the long-click callback.
 */
package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.bean.Movie

internal class VideoLongClickAction(
    private val onCardLongClick: (Movie.Video) -> Unit,
    private val video: Movie.Video,
) : () -> Unit {
    override fun invoke() {
        onCardLongClick(video)
    }
}
