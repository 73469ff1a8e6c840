/*
 * Builds lazy-list item keys by passing each index and its chapter to key.
 */
package com.github.tvbox.osc.reader

internal class CatalogSheetKey(
    private val key: (Int, ReaderRepository.Chapter) -> Any,
    private val items: List<ReaderRepository.Chapter>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
