/*
 * Looks up a book's stored reader entry, and the result may be null.
 */
package com.github.tvbox.osc.reader

private suspend fun loadSavedEntry(sourceKey: String, bookId: String): ReaderStore.Entry? =
    ReaderStore.get(sourceKey, bookId)
