/*
 * When its effect is disposed, saves novel reading progress: the current chapter index and title,
 * and the scroll position, along with the book's name, chapter count and cover.
 */
package com.github.tvbox.osc.reader

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class NovelProgressSaver(
    private val sourceKey: String,
    private val bookId: String,
    private val scrollState: ScrollState,
    private val detailState: MutableState<ReaderRepository.BookDetail?>,
    private val chapterIndexState: MutableState<Int>
) : DisposableEffectResult {
    override fun dispose() {
        val d = detailState.value
        val idx = chapterIndexState.value
        // A missing detail or an out-of-range index gives null here, so the save is skipped
        // instead of throwing.
        val ch = d?.chapters?.getOrNull(idx)
        if (d != null && ch != null) {
            ReaderStore.saveProgress(
                sourceKey, bookId, d.name, "novel", idx, ch.title,
                scrollState.value, d.chapters.size, d.cover
            )
        }
    }
}
