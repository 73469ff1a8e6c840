/*
 * Binds one video to the long-click callback as a no-argument action that forwards it.
 */
package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.bean.Movie

class CardLongClickAction(
    private val onCardLongClick: (Movie.Video) -> Unit,
    private val video: Movie.Video,
) : () -> Unit {
    override fun invoke() {
        onCardLongClick(video)
    }
}
