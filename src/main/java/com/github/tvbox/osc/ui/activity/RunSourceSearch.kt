/*
 * Searches every given source in parallel, with the view model's semaphore capping how many run at
 * once. Each source is done when its search call returns and its deferred in `pendingSearchDone`
 * is completed, or after 30 seconds. If `tokenStr` is still current afterwards, it clears the
 * searching flag and may load the next fallback candidate.
 */
package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.bean.SourceBean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun DetailViewModel.runSourceSearch(
        sources: List<SourceBean>, title: String, tokenStr: String) {
    coroutineScope {
        sources
            .map { sourceBean ->
                async {
                    // Acquired outside the try, so a release only follows a successful acquire.
                    semaphore.acquire()
                    try {
                        val done = CompletableDeferred<Unit>()
                        // `put` returns any older deferred for this key, and completing it frees
                        // that older waiter.
                        pendingSearchDone.put(sourceBean.key, done)?.complete(Unit)
                        try {
                            // On timeout this yields null, and the source simply counts as
                            // finished.
                            withTimeoutOrNull(30_000) {
                                withContext(Dispatchers.IO) {
                                    searchCaller.getSearch(sourceBean.key, title, tokenStr)
                                }
                                done.await()
                            }
                        } finally {
                            // The two-argument remove deletes the entry only while it still maps
                            // to this deferred, so a newer search's entry survives.
                            pendingSearchDone.remove(sourceBean.key, done)
                        }
                    } finally {
                        semaphore.release()
                    }
                }
            }
            .awaitAll()
    }
    // Only clear the loading flag and trigger fallback if this search still belongs to the
    // current token.
    if (tokenStr == currentTokenStr()) {
        sourcesSearching.value = false
        if (fallbackAutoSwitch && !fallbackLoadingCandidate) loadNextFallbackCandidate()
    }
}
