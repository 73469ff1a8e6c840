/*
 * Returns a null key for each source index.
 */
package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.bean.SourceBean

internal class SourceNoKey(private val items: List<SourceBean>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The list is still indexed, so an out-of-range index throws before null is returned.
        items[index]
        return null
    }
}
