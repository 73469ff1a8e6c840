/*
 * Adapts a key function of index and item to an index-only lookup.
 */
package com.github.tvbox.osc.ui.page

class ItemKeyProvider(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(i, items[i])
    }
}
