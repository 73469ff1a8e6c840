/*
 * Fetches a book's detail for one source through the reader repository.
 */
package com.github.tvbox.osc.reader

private suspend fun loadBookDetail(sourceKey: String, bookId: String, bookName: String): ReaderRepository.BookDetail =
    ReaderRepository.loadDetail(sourceKey, bookId, bookName)
