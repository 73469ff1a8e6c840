package com.github.tvbox.osc.ui.page

import android.content.Context
import com.github.tvbox.osc.ui.activity.DetailActivity

/**
 * Opens the detail page of a title (the one way pages open it). The detail page loads the title
 * from its site by key and id; the name, poster and flag the callers hold are not needed for that.
 */
fun jumpToDetail(
    context: Context,
    vodId: String?,
    sourceKey: String?,
    name: String?,
    pic: String?,
    fromCollect: Boolean,
) {
    DetailActivity.start(context, sourceKey.orEmpty(), vodId.orEmpty())
}
