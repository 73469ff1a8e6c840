package com.github.tvbox.osc.reader

/**
 * Content-type lookup for the chapter list; every chapter gets the same type.
 */
private class ChapterItemType(
    private val items: List<ReaderRepository.Chapter>,
) : (Int) -> Any? {
    // The content type is always null; the lookup still checks the index.
    override fun invoke(p1: Int): Any? = items[p1]?.let { null }
}
