/*
 * Suspending loader that reads the saved store entry for a source key and book id.
 */
package com.github.tvbox.osc.reader

import kotlinx.coroutines.CoroutineScope

internal class SavedEntryLoader(
    private val sourceKey: String,
    private val bookId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) = ReaderStore.get(sourceKey, bookId)
}
