package com.github.tvbox.osc.ui.page

// Every grid item has the default (null) content type; the item is still looked up by index.
internal fun homeGridItemType(
    items: List<com.github.tvbox.osc.bean.Movie.Video>,
): (Int) -> Any? = { index ->
    items[index]
    null
}
