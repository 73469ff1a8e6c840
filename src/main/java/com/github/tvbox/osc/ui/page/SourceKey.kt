/*
 * Turns an index into a key by passing both the index and its source to the key function.
 */
package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.bean.SourceBean

internal class SourceKey(private val key: (Int, SourceBean) -> Any, private val items: List<SourceBean>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
