/*
 * Draws one page of a lazy list, picked by index, as a zoomable image.
 */
package com.github.tvbox.osc.reader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class PageItem(
    private val items: List<String>,
) {
    @Composable
    fun LazyItemScope.Content(i: Int) {
        ZoomableImage(items[i], true)
    }
}
