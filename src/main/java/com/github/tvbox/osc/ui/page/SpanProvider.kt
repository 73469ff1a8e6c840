/*
 * Adapts a span function that takes scope, index and item to the grid's scope-and-index span
 * callback, looking each item up in the captured list.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SpanProvider(
    private val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        i: Int,
    ): GridItemSpan {
        return span(scope, i, items[i])
    }
}
