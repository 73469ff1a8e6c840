/*
 * Builds a lazy-list row key by passing the index and its item to key.
 */
package com.github.tvbox.osc.ui.activity

internal class EpgSheetItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
