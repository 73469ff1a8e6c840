/*
 * Adapts an index-and-chapter key function into an index-only key lookup.
 */
package com.github.tvbox.osc.reader

private class ChapterItemKey(
    private val key: (Int, ReaderRepository.Chapter) -> Any,
    private val items: List<ReaderRepository.Chapter>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key(p1, items[p1])
}
