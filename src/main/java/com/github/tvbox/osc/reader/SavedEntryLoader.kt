package com.github.tvbox.osc.reader

import unnamed.xw

internal class SavedEntryLoader(
    private val sourceKey: String,
    private val bookId: String
) {
    /**
     * The scope argument is ignored; the lookup uses only the source and book keys.
     */
    suspend operator fun invoke(scope: xw) = ReaderStore.get(sourceKey, bookId)
}
