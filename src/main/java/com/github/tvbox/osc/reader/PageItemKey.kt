/*
 * Adapts an index-and-page key function into an index-only key lookup.
 */
package com.github.tvbox.osc.reader

private class PageItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key(p1, items[p1])
}
