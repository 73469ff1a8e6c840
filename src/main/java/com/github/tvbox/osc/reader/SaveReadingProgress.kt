/*
 * Stores comic reading progress for a book: the current chapter index and title, plus the detail's
 * name, total chapter count and cover.
 */
package com.github.tvbox.osc.reader

import androidx.compose.runtime.MutableState

private suspend fun saveReadingProgress(
    sourceKey: String, bookId: String, d: ReaderRepository.BookDetail, ch: ReaderRepository.Chapter,
    chapterIndex: MutableState<Int>,
) =
    ReaderStore.saveProgress(
        sourceKey, bookId, d.name, "comic", chapterIndex.value, ch.title, 0,
        d.chapters.size, d.cover,
    )
