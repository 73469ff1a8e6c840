/*
 * Adapts a per-item content-type function to an index-based lookup into items.
 */
package com.github.tvbox.osc.ui.page

internal class ItemContentTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
