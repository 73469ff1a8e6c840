package com.github.tvbox.osc.reader

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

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
