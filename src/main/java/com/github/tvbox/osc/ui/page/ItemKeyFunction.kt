/*
 * Maps a list index to the key computed for that item.
 */
package com.github.tvbox.osc.ui.page

internal class ItemKeyFunction(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
