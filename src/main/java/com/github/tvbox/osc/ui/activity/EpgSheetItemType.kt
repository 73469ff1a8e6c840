/*
 * Gives each guide row's content type, which is null for every index, whether the item is null or
 * not.
 */
package com.github.tvbox.osc.ui.activity

internal class EpgSheetItemType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
