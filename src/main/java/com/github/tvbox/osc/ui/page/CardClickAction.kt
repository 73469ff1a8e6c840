/*
 * Binds one video to the click callback as a no-argument action.
 */
package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.bean.Movie

class CardClickAction(
    private val onCardClick: (Movie.Video) -> Unit,
    private val video: Movie.Video,
) : () -> Unit {
    override fun invoke() {
        onCardClick(video)
    }
}
