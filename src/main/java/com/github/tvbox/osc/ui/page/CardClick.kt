package com.github.tvbox.osc.ui.page

import android.content.Context
import com.github.tvbox.osc.bean.Movie

/**
 * A card's click where the site may serve action cards (vod_tag "action"): such a card hands its
 * id to onAction (run on the site's spider), any other card opens its title.
 */
fun dispatchVodCardClick(context: Context, video: Movie.Video, onAction: (String) -> Unit) {
    if (video.tag == "action") onAction(video.id.orEmpty()) else openVodCardOrDetail(context, video)
}

/** A Home card's click: an action card runs on the current site, any other opens its title. */
fun handleCardClick(vm: HomeViewModel, video: Movie.Video, context: Context) {
    dispatchVodCardClick(context, video) { target -> vm.runAction(target) }
}
