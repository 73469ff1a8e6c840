package com.github.tvbox.osc.ui.page

import android.content.Context
import com.github.tvbox.osc.reader.ReaderRepository
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.ReaderActivity

/**
 * Opens a title (the one way pages open it): a site that declares comics or novels
 * (contentType "comic" / "novel") opens the book in the reader, any other the detail page, which
 * loads the title from its site by key and id.
 */
fun jumpToDetail(
    context: Context,
    vodId: String?,
    sourceKey: String?,
    name: String?,
    pic: String?,
    fromCollect: Boolean,
) {
    val key = sourceKey.orEmpty()
    val id = vodId.orEmpty()
    val type = ReaderRepository.contentTypeOf(key)
    if (type == "comic" || type == "novel") {
        ReaderActivity.start(context, key, id, name.orEmpty(), type)
    } else {
        DetailActivity.start(context, key, id)
    }
}
