package com.github.tvbox.osc.ui.page

import android.content.Context
import com.github.tvbox.osc.bean.Movie

/** A card's click: opens the title (the detail page, or the reader for a comic or novel site). */
fun openVodCardOrDetail(context: Context, video: Movie.Video) {
    jumpToDetail(context, video.id, video.sourceKey, video.name, video.pic, false)
}
