/*
 * Suspending loader that fetches one chapter's novel page from the repository by source key.
 */
package com.github.tvbox.osc.reader

import kotlinx.coroutines.CoroutineScope

internal class ChapterPageLoader(
    private val sourceKey: String,
    private val chapter: ReaderRepository.Chapter
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        ReaderRepository.loadNovelPage(sourceKey, chapter)
}
