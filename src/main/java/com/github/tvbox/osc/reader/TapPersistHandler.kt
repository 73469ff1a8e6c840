package com.github.tvbox.osc.reader

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TapPersistHandler(
    private val scope: CoroutineScope,
    private val detailState: MutableState<ReaderRepository.BookDetail?>,
    private val chapterIndexState: MutableState<Int>,
    private val sourceKey: String,
    private val bookId: String,
    private val scrollState: ScrollState
) : PointerInputEventHandler {
    // A long press saves the current reading progress.
    override suspend operator fun PointerInputScope.invoke() {
        // Only long presses trigger a save. The state holders are passed rather than their values,
        // so persist reads them at press time.
        detectTapGestures(onLongPress = {
            persist(scope, detailState, chapterIndexState, sourceKey, bookId, scrollState)
        })
    }
}

/**
 * Saves the novel's progress (chapter and scroll position) on IO, as the reader's own persist does;
 * nothing before the catalog is loaded or when the index names no chapter.
 */
internal fun persist(
    scope: CoroutineScope,
    detailState: MutableState<ReaderRepository.BookDetail?>,
    chapterIndexState: MutableState<Int>,
    sourceKey: String,
    bookId: String,
    scrollState: ScrollState
) {
    val d = detailState.value ?: return
    val idx = chapterIndexState.value
    val ch = d.chapters.getOrNull(idx) ?: return
    scope.launch(Dispatchers.IO) {
        ReaderStore.saveProgress(sourceKey, bookId, d.name, "novel", idx, ch.title, scrollState.value, d.chapters.size, d.cover)
    }
}
