/*
 * Suspending loader that fetches a book's detail from the repository by source key, book id and
 * name.
 */
package com.github.tvbox.osc.reader

import kotlinx.coroutines.CoroutineScope

internal class DetailLoader(
    private val sourceKey: String,
    private val bookId: String,
    private val bookName: String
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        ReaderRepository.loadDetail(sourceKey, bookId, bookName)
}
