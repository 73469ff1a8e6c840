/*
 * Computes a palette seed colour from the cover image on Dispatchers.Default, then hands the ARGB
 * int to onSeed.
 */
package com.github.tvbox.osc.ui.music

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun seedMusicCover(image: Any?, onSeed: (Int) -> Unit) {
    val argb = withContext(Dispatchers.Default) { MusicPalette.seedOf(image) }
    onSeed(argb)
}
