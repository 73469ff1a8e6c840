/*
 * Loads one chapter's comic page through the reader repository.
 */
package com.github.tvbox.osc.reader

private suspend fun fetchComicPage(sourceKey: String, ch: ReaderRepository.Chapter): ReaderRepository.ComicPage =
    ReaderRepository.loadComicPage(sourceKey, ch)
