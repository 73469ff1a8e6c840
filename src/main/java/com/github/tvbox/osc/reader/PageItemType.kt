package com.github.tvbox.osc.reader

/**
 * Content-type lookup for the page list; every page gets the same type.
 */
private class PageItemType(
    private val items: List<String>,
) : (Int) -> Any? {
    // The content type is always null; the lookup still checks the index.
    override fun invoke(p1: Int): Any? = items[p1]?.let { null }
}
