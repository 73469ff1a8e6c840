package com.github.tvbox.osc.reader

import unnamed.xw

internal class ChapterPageLoader(
    private val sourceKey: String,
    private val chapter: ReaderRepository.Chapter
) {
    /**
     * The scope argument is ignored; the page depends only on the source and chapter.
     */
    suspend operator fun invoke(scope: xw) =
        ReaderRepository.loadNovelPage(sourceKey, chapter)
}
