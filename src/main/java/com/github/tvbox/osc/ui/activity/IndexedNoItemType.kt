/*
 * Reports null as every index's type, while still reading the item so that an out-of-range index
 * throws.
 */
package com.github.tvbox.osc.ui.activity

class IndexedNoItemType(private val items: List<Any?>) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}
