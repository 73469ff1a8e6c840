/*
 * Click action that hands its captured video to the card-click callback.
 */
package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.bean.Movie

internal class VideoClickAction(
    private val onCardClick: (Movie.Video) -> Unit,
    private val video: Movie.Video,
) : () -> Unit {
    override fun invoke() {
        onCardClick(video)
    }
}
