/*
 * Turns a list index into a key computed from that index and its item.
 */
package com.github.tvbox.osc.ui.activity

class IndexedItemKeyLookup(private val key: (Int, Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
